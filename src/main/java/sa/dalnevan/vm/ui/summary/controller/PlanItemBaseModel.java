/*
 * Fills one usage row of the plan summary, for minutes, data or international calls, with a type
 * label and a value label. bind takes the Context and passes loadPlanPrice, along with a callback,
 * to addDisposableCallable; the callback hands the resulting Optional free-promotion plan to
 * bindPlanDetails. bindPlanDetails sets the type label, adding the promotion's length in months
 * when a free plan exists. It then writes either an unlimited value or a value that bindUsageText
 * builds from the base plan and the summed promotions. Both planDetails and plansSummary must be
 * set, or bind writes nothing.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.TypeValueBinding3;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class PlanItemBaseModel extends BaseRxController<PlanItemBaseModel.PlanItemHolder> {

    /**
     * Taken from the value label's view in bind and used by every string and plural lookup in the
     * async callback.
     */
    private Context context;

    PlanDetails planDetails;
    PlansSummary plansSummary;
    boolean hideDivider;

    @NonNull
    private List<Promotion> getPromotions3(PlansSummary plansSummary) {
        if (plansSummary.getNumbersPlans() != null && !ListUtils.isEmpty(plansSummary.getNumbersPlans().getPromotions())) {
            return plansSummary.getNumbersPlans().getPromotions();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Without a free plan, returns the plain title. Otherwise it converts the promotion duration
     * into billing-cycle months, formats that count as a plural, fills it into the scr_1700_h_only
     * pattern and appends the result to the title in parentheses.
     */
    private String buildDurationLabel(PlanDetails freePlan, @StringRes int title) {
        if (freePlan == null) {
            return context.getString(title);
        } else {
            int months = PromotionPlanUtils.toBillingCycles(freePlan.getPromotionDuration());
            String monthsFormatted = context.getResources().getQuantityString(R.plurals.general_plural_month, months, months);
            return context.getString(title) + "(" + String.format(context.getString(R.string.scr_1700_h_only), monthsFormatted) + ")";
        }
    }

    /**
     * Work passed to addDisposableCallable: searches the numbers-plan promotions for a free plan
     * that matches this row's plan type.
     */
    private Optional loadPlanPrice() throws Exception {
        List<Promotion> promotions = getPromotions3(plansSummary);
        return PromotionPlanUtils.findFreePromotionPlan(promotions, planDetails.getPlanType());
    }

    /**
     * Callback for the loaded Optional; forwards it with the model's current planDetails.
     */
    private void bindLoadedDetails(PlanItemHolder holder, Optional freePlan) throws Exception {
        bindPlanDetails(holder, planDetails, freePlan);
    }

    private void bindPlanDetails(PlanItemHolder holder, PlanDetails plan, Optional<PlanDetails> freePlan) {
        // Each known type gets its title, extended with the free plan's duration when one was
        // found.
        switch (plan.getPlanType()) {
            case VOICE_LOCAL:
                if (freePlan.isPresent()) {
                    holder.binding.lblType.setText(buildDurationLabel(freePlan.get(), R.string.scr_1700_a_minutes_lbl));
                } else {
                    holder.binding.lblType.setText(R.string.scr_1700_a_minutes_lbl);
                }
                break;
            case DATA:
                if (freePlan.isPresent()) {
                    holder.binding.lblType.setText(buildDurationLabel(freePlan.get(), R.string.scr_1700_a_data_lbl));
                } else {
                    holder.binding.lblType.setText(R.string.scr_1700_a_data_lbl);
                }
                break;
            case VOICE_INTERNATIONAL:
                if (freePlan.isPresent()) {
                    holder.binding.lblType.setText(buildDurationLabel(freePlan.get(), R.string.general_plan_international));
                } else {
                    holder.binding.lblType.setText(R.string.general_plan_international);
                }
                break;
            default:
                // Unknown types clear both labels; the code after the switch then sets the value
                // label again.
                holder.binding.lblValue.setText("");
                holder.binding.lblType.setText("");
                break;
        }

        // A free plan or a base value of -1 means unlimited; data rows use their own unlimited
        // string.
        if (freePlan.isPresent() || plan.getValue() == -1f) {
            holder.binding.lblValue.setText(plan.getPlanType() == PlanType.DATA ?
                    R.string.scr_3261_a_lbl_unlimited_data : R.string.scr_1700_h_unlimited);
        } else {
            // The summed promotion value is cast to int, dropping any fraction; bindUsageText
            // treats -1 as an unlimited promotion.
            int promotionValue = (int) PromotionPlanUtils.sumSummaryPromotionValues(plansSummary, plan.getPlanType());
            String basePlanText = UsageValueFactory.create(plan.getValue(), plan.getUnit()).formatted();
            bindUsageText(holder, promotionValue, basePlanText, plan);
        }
    }

    /**
     * Builds the value label as HTML in three cases: promotionValue -1 gives unlimited text, and
     * with a nonzero duration also rewrites the type label. A value above 0 shows base plus
     * promotion with the total. Any other value shows the base value alone in bold.
     */
    private void bindUsageText(PlanItemHolder holder, int promotionValue, String currentPlan, PlanDetails plan) {
        StringBuilder valueText = new StringBuilder();
        if(promotionValue == -1) {
            int promotionDuration = (int) PromotionPlanUtils.getSummaryPromotionDuration(plansSummary, plan.getPlanType());
            // A duration of 0 leaves the type label as bindPlanDetails set it.
            if (promotionDuration != 0) {
                int months = PromotionPlanUtils.toBillingCycles(promotionDuration);
                String orDurationMonth = context.getResources().getQuantityString(R.plurals.general_plural_month, months, months);
                int titleRes = plan.getPlanType() == PlanType.DATA ? R.string.scr_1700_a_data_lbl
                        : plan.getPlanType() == PlanType.VOICE_INTERNATIONAL ? R.string.general_plan_international
                        : R.string.scr_1700_a_minutes_lbl;
                valueText.append(context.getString(titleRes)).append(" ").append(String.format(context.getString(R.string.scr_1700_h_only), orDurationMonth));
                HtmlTextUtils.setHtmlText(valueText.toString(), holder.binding.lblType);
                // Empties the builder so the type text is not repeated in the value label.
                valueText.setLength(0);
            }
            valueText.append(context.getString(R.string.scr_1700_h_unlimited));
        } else if(promotionValue > 0) {
            float promoValue = (float) promotionValue;
            // Example: base value 10 plus promotion 5 gives 15; UsageValueFactory converts it in
            // the plan's unit, the result is truncated to int and shown as "(base+5) = 15 unit",
            // with the total in bold.
            float basePromotionValue = plan.getValue() + promoValue;
            int converted = (int) UsageValueFactory.create(basePromotionValue, plan.getUnit()).valueFloat();

            valueText.append("(")
                    .append(currentPlan)
                    .append("+")
                    .append(promotionValue)
                    .append(") = ")
                    .append(" <b>")
                    .append(converted)
                    .append(" ")
                    .append(UsageValueFactory.createShort(plan.getValue(), plan.getUnit()).shortTypeOnly(context))
                    .append("</b>");
        } else {
            valueText.append(" <b>");
            // A base value of -1 shows unlimited text instead of a number, with data rows again
            // using their own string.
            if(plan.getValue() == -1f) {
                switch (plan.getPlanType()) {
                    case DATA:
                        valueText.append(context.getString(R.string.scr_3261_a_lbl_unlimited_data));
                        break;
                    default:
                        valueText.append(context.getString(R.string.scr_1700_h_unlimited));
                }
            } else {
                valueText.append(UsageValueFactory.create(plan.getValue(), plan.getUnit()).withShortType(context));
            }
            valueText.append("</b>");
        }
        HtmlTextUtils.setHtmlText(valueText.toString(), holder.binding.lblValue);
    }

    @Override
    public void bind(@NonNull PlanItemHolder holder) {
        super.bind(holder);
        // Both inputs are required; without them the row keeps its previous contents.
        if (planDetails == null || plansSummary == null) {
            return;
        }
        // The Context is captured before the async call so that the later callback can load
        // strings.
        context = holder.binding.lblValue.getContext();
        //bind data
        addDisposableCallable(this::loadPlanPrice, freePlan -> bindLoadedDetails(holder, freePlan));
    }

    public static class PlanItemHolder extends EpoxyHolder {

        TypeValueBinding3 binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueBinding3.bind(itemView);
        }
    }
}
