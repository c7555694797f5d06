/*
 * Fills a two-text row, type and value, from a CurrentPlanDetails according to its service type.
 * bind takes the Context from the bound view and then calls bindNoDetails or bindDetails. The
 * helpers read both that Context and currentPlanDetails, so they work only from bind onward. Usage
 * rows show the unlimited label when any plan has the value -1. Otherwise they sum the non-booster
 * plan values in the unit of the first non-booster plan. Content-service rows show either a free
 * label or a month count taken from the first plan.
 */
package app.planitem;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TypeValueBinding2;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import com.annimon.stream.Stream;

import java.util.concurrent.atomic.AtomicReference;

import international.PlanValueMapper;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;

public abstract class PlanDetailsModel extends EpoxyModelWithHolder<PlanDetailsModel.PlanDetailsHolder> {

    /**
     * Package-private so the subclass setter can write it. When null, bind shows the no-details
     * text instead of a type and value.
     */
    CurrentPlanDetails currentPlanDetails;

    /**
     * Refreshed on every bind from the holder's root view. Every string lookup below depends on it
     * being set first.
     */
    private Context context;

    @Override
    public void bind(@NonNull PlanDetailsHolder holder) {
        super.bind(holder);
        context = holder.binding.getRoot().getContext();
        if (currentPlanDetails == null) {
            bindNoDetails(holder);
        } else {
            bindDetails(holder);
        }
    }

    private void bindNoDetails(PlanDetailsHolder holder) {
        String noDetails = context.getString(R.string.scr_3210_f_lbl_no_details);
        // Clears the value explicitly so a recycled row does not keep the value text of an earlier
        // item.
        holder.binding.valueText.setText("");
        holder.binding.typeText.setText(noDetails);
    }

    private void bindDetails(PlanDetailsHolder holder) {
        String value = "";
        String type = "";
        // A service type with no case here leaves both texts as empty strings, which still
        // overwrite the row.
        switch (currentPlanDetails.getServiceType()) {
            case VOICE_LOCAL:
                type = context.getString(R.string.scr_3210_lbl_type_national);
                value = context.getString(R.string.scr_3210_lbl_national_min_2xsms, getUsageText());
                break;
            case VOICE_INTERNATIONAL:
                type = context.getString(R.string.src_1400_c_lbl_international);
                value = context.getString(R.string.scr_3210_lbl_international_min_sms, getUsageText());
                break;
            case DATA:
                type = context.getString(R.string.scr_3210_lbl_type_data);
                // When any plan is unlimited, getUsageText returns the unlimited label, so the
                // result reads as that label followed directly by the GB unit with no space.
                value = getUsageText() + context.getString(R.string.general_plan_units_gb);
                break;
            case DATA_SOCIAL:
                type = context.getString(R.string.scr_3210_lbl_type_social_data);
                // Checks unlimited here as well so that this case can build its own text: the
                // label, a space and the unit, with no free suffix.
                if (isUnlimited()) {
                    value = context.getString(R.string.scr_3210_lbl_unlimited) + " "
                        + context.getString(R.string.general_plan_units_gb);
                } else {
                    value = getUsageText() + context.getString(R.string.general_plan_units_gb) + " "
                        + context.getString(R.string.scr_3210_lbl_free);
                }
                break;
            case VOICE_ON_NET:
                type = context.getString(R.string.scr_3210_lbl_type_on_net);
                if (isUnlimited()) {
                    value = context.getString(R.string.scr_3210_lbl_unlimited) + " "
                        + context.getString(R.string.general_plan_units_minutes_short);
                } else {
                    value = getUsageText()
                        + context.getString(R.string.general_plan_units_minutes_short) + " "
                        + context.getString(R.string.scr_3210_lbl_free);
                }
                break;
            case ANGHAMI_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_anghami);
                value = getPromotionText();
                break;
            case STARZPLAY_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_starzplay);
                value = getPromotionText();
                break;
            case OSN_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_osn);
                value = getPromotionText();
                break;
            case UFC_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_ufc);
                value = getPromotionText();
                break;
            case DISCOVERY_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_discovery_plus);
                value = getPromotionText();
                break;
            case BLUTV_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_blu_tv);
                value = getPromotionText();
                break;
            case STC_CONTENT_SERVICE:
                type = context.getString(R.string.scr_3210_lbl_type_stc);
                value = getPromotionText();
            default:
        }

        holder.binding.valueText.setText(value);
        holder.binding.typeText.setText(type);
    }

    private String getUsageText() {
        // A holder object, because the filter lambda cannot assign a local variable but can set a
        // reference it captured.
        AtomicReference<UsageUnit> availableUnit = new AtomicReference<>();
        // Any plan at -1 wins over summing, including a booster plan.
        if (isUnlimited()) {
            return context.getString(R.string.scr_3210_lbl_unlimited);
        }
        // Sums the non-booster plan values, remembering the unit of the first non-booster plan seen
        double total = Stream.of(currentPlanDetails.getCurrentPlans())
            .filter(planDetails -> captureUnitIfNotBooster(availableUnit, planDetails))
            .mapToDouble(new PlanValueMapper())
            .sum();
        // The unit stays null when the list is empty or every plan is a booster, and then the text
        // is empty. For example, with [booster, regular in unit A, regular in unit B], the unit is
        // A and the sum covers only the two regular plans.
        if (availableUnit.get() != null) {
            // The total is interpreted in the captured unit and converted by UsageValueFactory.
            // Its float value is then formatted with grouping.
            return FormattingUtils.formatPriceGrouped(UsageValueFactory.create(total, availableUnit.get()).valueFloat());
        }
        return "";
    }

    private String getPromotionText() {
        if (ListUtils.isNotEmpty(currentPlanDetails.getCurrentPlans())) {
            // Only the first plan is read; any later plans do not affect the promotion text.
            PlanDetails promotionPlan = currentPlanDetails.getCurrentPlans().get(0);
            if (promotionPlan.isPromotionUnlimited()) {
                return context.getString(R.string.scr_3210_lbl_free);
            } else {
                // The promotion duration, converted to billing cycles, is used both to choose the
                // plural form and as its format argument.
                int monthCount = PromotionPlanUtils.toBillingCycles(promotionPlan.getPromotionDuration());
                String month = context.getResources().getQuantityString(R.plurals.general_plural_month, monthCount, monthCount);
                return (month + "").toUpperCase();
            }
        }
        return "";
    }

    private boolean isUnlimited() {
        // Checks every plan, boosters included. It is true as soon as one value equals -1.
        return Stream.of(currentPlanDetails.getCurrentPlans())
            .filter(PlanDetailsModel::isUnlimitedPlan)
            .findFirst()
            .isPresent();
    }

    /**
     * This is a stream filter with a side effect. The unit comes from the first non-booster plan
     * in the list, and only non-booster plans pass on to the sum.
     */
    private static boolean captureUnitIfNotBooster(AtomicReference<UsageUnit> availableUnit, PlanDetails planDetails) {
        if (availableUnit.get() == null && planDetails.getChargingType() != BundleType.Booster) {
            availableUnit.set(planDetails.getUnit());
        }
        return planDetails.getChargingType() != BundleType.Booster;
    }

    private static boolean isUnlimitedPlan(PlanDetails planDetails) {
        // -1 is the marker for unlimited and is compared exactly as a float.
        return planDetails.getValue() == -1.0F;
    }

    public static class PlanDetailsHolder extends EpoxyHolder {
        /**
         * Set in bindView. bind reads it, so the holder must be bound to a view before the model
         * binds.
         */
        TypeValueBinding2 binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueBinding2.bind(itemView);
        }
    }
}
