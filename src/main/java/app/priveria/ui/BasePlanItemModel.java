/*
 * Binds one plan row, a type label and a value label, of a plan summary list. On bind it takes the
 * Context from the value label. It then uses addDisposableCallable to look up a free promotion
 * plan for the row's plan type and passes the Optional result to bindPlanDetails. bindPlanValue
 * sets the type label by plan type, adding a duration note when a free promotion exists. It then
 * fills the value label with the unlimited text or, through bindUsageText, with the base amount
 * combined with summed promotion values. The context field is set in bind and read by
 * formatPlanLabel and bindUsageText, so those only work after bind has run.
 */
package app.priveria.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.TypeValueBinding3;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Optional;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class BasePlanItemModel extends BaseRxController<BasePlanItemModel.PlanItemHolder> {

    /**
     * Null until the first bind; bind sets it from the holder's view before any label text is
     * built.
     */
    private Context context;

    /**
     * When null, bind returns early and the holder's labels keep whatever an earlier binding left
     * in them.
     */
    PlanDetails planDetails;

    /**
     * Passed as given to the PromotionPlanUtils lookups; no null check happens here.
     */
    List<Promotion> promotions;

    /**
     * Wraps the row view; bindView creates the binding whose lblType and lblValue the bind methods
     * write to.
     */
    public static class PlanItemHolder extends EpoxyHolder {

        TypeValueBinding3 binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueBinding3.bind(itemView);
        }
    }

    /**
     * Runs as the callable given to addDisposableCallable and yields the free promotion plan that
     * matches this row's plan type, if one exists.
     */
    private Optional<PlanDetails> loadPlanDetails() throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(promotions, planDetails.getPlanType());
    }

    /**
     * Consumer for the callable's result; it always binds the model's own planDetails together
     * with the looked-up promotion.
     */
    private void bindPlanDetails(PlanItemHolder holder, Optional<PlanDetails> item) throws Exception {
        bindPlanValue(holder, planDetails, item);
    }

    private void bindPlanValue(PlanItemHolder holder, PlanDetails plan, Optional<PlanDetails> freePromotion) {
        // The three known plan types each set their type label, with a duration suffix when a free
        // promotion is present. Any other type blanks both labels, and the value label is filled
        // again by the step after the switch.
        switch (plan.getPlanType()) {
            case VOICE_LOCAL: {
                if (freePromotion.isPresent()) {
                    holder.binding.lblType.setText(formatPlanLabel(freePromotion.get(), R.string.scr_1700_a_minutes_lbl));
                } else {
                    holder.binding.lblType.setText(R.string.scr_1700_a_minutes_lbl);
                }
                break;
            }
            case VOICE_INTERNATIONAL: {
                if (freePromotion.isPresent()) {
                    holder.binding.lblType.setText(formatPlanLabel(freePromotion.get(), R.string.general_plan_international));
                } else {
                    holder.binding.lblType.setText(R.string.general_plan_international);
                }
                break;
            }
            case DATA: {
                if (freePromotion.isPresent()) {
                    holder.binding.lblType.setText(formatPlanLabel(freePromotion.get(), R.string.scr_1700_a_data_lbl));
                } else {
                    holder.binding.lblType.setText(R.string.scr_1700_a_data_lbl);
                }
                break;
            }
            default:
                holder.binding.lblValue.setText("");
                holder.binding.lblType.setText("");
                break;
        }

        // A free promotion always shows the unlimited text, whatever the plan's own value.
        // Otherwise the summed promotion value and the formatted base usage go to bindUsageText.
        if (freePromotion.isPresent()) {
            holder.binding.lblValue.setText(R.string.scr_1700_h_unlimited);
        } else {
            // The cast to int drops any fraction; a sum of -1 is read by bindUsageText as its
            // unlimited marker.
            int promotionValue = (int) PromotionPlanUtils.sumPromotionValues(promotions, plan.getPlanType());
            String usage =
                UsageValueFactory.create(plan.getValue(), plan.getUnit()).formatted();
            bindUsageText(holder, promotionValue, usage, plan);
        }
    }

    /**
     * Builds the type name followed directly, with no space, by a parenthesised scr_1700_h_only
     * text filled with a pluralised month count. bindPlanValue only calls this with a present
     * promotion, so the null branch returns the plain name.
     */
    private String formatPlanLabel(PlanDetails freePromotion, @StringRes int planTypeNameRes) {
        if (freePromotion == null) {
            return context.getString(planTypeNameRes);
        }

        // The count picks the plural form and is also its format argument. If toBillingCycles
        // returns 3, the month text is chosen for 3 and shows 3.
        int value = PromotionPlanUtils.toBillingCycles(freePromotion.getPromotionDuration());
        String longPromoDurationText = context.getResources().getQuantityString(
            R.plurals.general_plural_month,
            value,
            value);

        return context.getString(planTypeNameRes) + "(" + String.format(context.getString(R.string.scr_1700_h_only),longPromoDurationText) + ")";
    }

    /**
     * bind usage text with promotion plan
     */
    private void bindUsageText(PlanItemHolder holder, int promoValue, String remaining, PlanDetails plan) {

        // Collects HTML for lblValue in one of three cases: promoValue -1 (unlimited), a positive
        // promotion sum, or zero and other negatives.
        StringBuilder text = new StringBuilder();

        // a value of -1 marks an unlimited promotion
        if (promoValue == -1) {

            // A duration of 0 skips the relabel, so only the unlimited value text is set.
            final int longPromoDuration = (int)
                PromotionPlanUtils.getLastPromotionDuration(promotions, plan.getPlanType());

            if (longPromoDuration != 0) {
                int value = PromotionPlanUtils.toBillingCycles(longPromoDuration);
                String longPromoDurationText = context.getResources().getQuantityString(
                    R.plurals.general_plural_month,
                    value,
                    value);

                // Reads back the text bindPlanValue just put on lblType, so that label must be set
                // before this runs. The duration note is appended and the label is reset as HTML.
                text.append(holder.binding.lblType.getText());
                text.append(" ");
                text.append(String.format(context.getString(R.string.scr_1700_h_only), longPromoDurationText));

                // text is cleared here, so lblValue receives only the unlimited text.
                HtmlTextUtils.setHtmlText(text.toString(), holder.binding.lblType);
                text.setLength(0);
            }

            text.append(context.getString(R.string.scr_1700_h_unlimited));

        } else if (promoValue > 0) {
            // The plain plan value is overwritten at once; only the unit-converted float is added
            // to promoValue.
            float totalValue = plan.getValue();
            totalValue = UsageValueFactory.create(totalValue, plan.getUnit()).valueFloat() + promoValue;

            // Example: if valueFloat gives 5 and promoValue is 2, the text reads "(" + remaining +
            // "+2) =  <b>7 " + short unit + "</b>". The total is cut to int.
            text.append("(");
            text.append(remaining);
            text.append("+");
            text.append(promoValue);
            text.append(") = ");

            text.append(" <b>");
            text.append((int)totalValue);
            text.append(" ");
            text.append(UsageValueFactory.createSimple(plan.getValue(), plan.getUnit()).shortTypeOnly(context));
            text.append("</b>");
        } else {
            text.append(" <b>");

            // A plan value of -1.0 marks an unlimited plan. DATA gets its own text, and every
            // other type gets the generic unlimited text.
            if(plan.getValue() == -1.0F){
                switch (plan.getPlanType()){
                    case DATA:
                        text.append(context.getString(R.string.scr_3261_a_lbl_unlimited_data));
                        break;
                    case VOICE_LOCAL:
                    case VOICE_INTERNATIONAL:
                    default:
                        text.append(context.getString(R.string.scr_1700_h_unlimited));
                        break;
                }
            } else {
                text.append(UsageValueFactory.create(plan.getValue(), plan.getUnit())
                        .withShortType(context));
            }

            text.append("</b>");
        }

        // Each of the three branches reaches this line, so lblValue is always rewritten as HTML.
        HtmlTextUtils.setHtmlText(text.toString(), holder.binding.lblValue);
    }

    @Override
    public void bind(@NonNull PlanItemHolder holder) {
        // The superclass bind runs first, before any label is touched.
        super.bind(holder);

        if (planDetails == null) {
            return;
        }

        // Captured before the asynchronous lookup starts, because the binding helpers read the
        // field rather than a parameter.
        context = holder.binding.lblValue.getContext();
        // The lambda keeps this holder, so the promotion result is bound to the same row view that
        // started the lookup.
        addDisposableCallable(this::loadPlanDetails, (p) -> bindPlanDetails(holder, p));
    }
}
