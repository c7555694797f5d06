/*
 * Fills the two text columns of a plan comparison row, one for the current plan and one for the
 * new plan, from fields that subclasses set before binding. bind picks one mode in priority order:
 * validity, monthly payment, then promotion text in simple, CVM or default form. The simple and
 * default forms go through describePlanDescription. It tries a type label plus summed same-type
 * promotions via buildPromotionSummary, and otherwise falls back to describeContentService and
 * describePlan. context is overwritten on every bind with the bound view's context, and the
 * helpers read it from there.
 */
package app.epoxy.plans;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.PlanComparisonBinding;

import com.airbnb.epoxy.EpoxyHolder;

import international.PlanValueMapper;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import com.annimon.stream.Stream;

public abstract class BasePlanDescriptionModel
        extends BaseRxController<BasePlanDescriptionModel.PlanDescriptionHolder> {
    /**
     * Picks one of two background colours; true selects color_background_primary, false
     * color_background_secondary.
     */
    boolean grayBackground;
    PlanDetails currentPlanInfo;
    PlanDetails newPlanInfo;
    List<PlanDetails> currentPlanPromotion;
    List<PlanDetails> newPlanPromotion;
    /**
     * Only consulted when showValidity and showMonthlyDesc are both false, and then it outranks
     * showCVMPromotions.
     */
    boolean simplePromotionPresentation = false;
    boolean showMonthlyDesc;
    boolean showValidity;
    String newPrice;
    /**
     * In simple mode a true flag makes the matching column show the fixed music-or-video text
     * instead of a plan description.
     */
    boolean currentContentService;
    boolean newContentService;
    PlansBundle plansBundle;
    /**
     * Selects the CVM branch, which ignores both plan fields and promotions and writes the
     * placeholder in the current column.
     */
    boolean showCVMPromotions;
    /**
     * cvmData, cvmDuration, cvmUnit and type are read only by the CVM branch; a null or
     * zero-length cvmUnit switches it from the free-data text to the discount text.
     */
    float cvmData;
    int cvmDuration;
    String cvmUnit;
    PlanType type;
    Context context;

    @Override
    public void bind(@NonNull BasePlanDescriptionModel.PlanDescriptionHolder holder) {
        super.bind(holder);
        // Stored in the field so the helper methods called below share the bound view's context.
        context = holder.binding.layout.getContext();

        holder.binding.layout.setBackgroundColor(ContextCompat.getColor(context, grayBackground ? R.color.color_background_primary : R.color.color_background_secondary));

        // Validity mode reads both plans without a null check, so currentPlanInfo and newPlanInfo
        // must be set whenever showValidity is true.
        if (showValidity) {
            int validity;
            // A zero int validity falls back to getPlanValidity; any non-zero int validity is used
            // as is.
            if (currentPlanInfo.getIntValidity() == 0) {
                validity = currentPlanInfo.getPlanValidity();
            } else {
                validity = currentPlanInfo.getIntValidity();
            }
            // A non-empty comparison string for this validity wins. Otherwise the plural label
            // uses validity as both quantity and format argument, e.g. 30 picks the plural form
            // for 30 and prints 30.
            String comparisonText = getComparisonText(context, validity);
            if (!TextUtils.isEmpty(comparisonText)) {
                holder.binding.currentPlanDescription.setText(comparisonText);
            } else {
                holder.binding.currentPlanDescription.setText(context.getResources().getQuantityString(R.plurals.scr_3260_lbl_limited_validity, validity, validity));
            }

            // Same selection for the new plan, reusing validity as the working variable.
            if (newPlanInfo.getIntValidity() == 0) {
                validity = newPlanInfo.getPlanValidity();
            } else {
                validity = newPlanInfo.getIntValidity();
            }

            String newComparisonText = getComparisonText(context, validity);
            if (!TextUtils.isEmpty(newComparisonText)) {
                holder.binding.newPlanDescription.setText(newComparisonText);
            } else
                holder.binding.newPlanDescription.setText(context.getResources().getQuantityString(R.plurals.scr_3260_lbl_limited_validity, validity, validity));
        } else if (showMonthlyDesc) {
            // Monthly mode: the current column gets a fixed label and the new column a label
            // formatted with newPrice; no plan field is read.
            holder.binding.currentPlanDescription.setText(context.getString(R.string.scr_3203_c_paid_lbl));
            holder.binding.newPlanDescription.setText(context.getString(R.string.scr_3203_b_paid_ahea_lbl, newPrice));
        } else {
            // Simple presentation is checked before CVM, so when both flags are true the simple
            // form is shown.
            if (simplePromotionPresentation) {
                if (currentContentService) {
                    holder.binding.currentPlanDescription.setText(R.string.scr_1400_included_music_or_video);
                } else {
                    // A null plan shows the placeholder rather than a description.
                    holder.binding.currentPlanDescription.setText(currentPlanInfo != null ?
                            describePlanDescription(context, currentPlanInfo,
                                    currentPlanPromotion) :
                            context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
                }
                if (newContentService) {
                    holder.binding.newPlanDescription.setText(R.string.scr_1400_included_music_or_video);
                } else {
                    holder.binding.newPlanDescription.setText(newPlanInfo != null
                            ?
                            describePlanDescription(context,
                                    newPlanInfo, newPlanPromotion) : context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
                }
            } else if (showCVMPromotions) {
                String data;

                // TextUtils.isEmpty is true for both null and zero-length, so an unset unit
                // selects the discount text.
                if (TextUtils.isEmpty(cvmUnit)) {
                    // The currency form is built up front even when the percent form replaces it
                    // below.
                    String ammount = context.getString(R.string.general_space, FormattingUtils.formatAmount(cvmData), context.getString(R.string.general_currency_short));
                    // With PERCENT_DISCOUNT the discount is formatAmount(cvmData) followed by a
                    // percent sign; any other type, including null, uses the currency amount.
                    String discount = type == PlanType.PERCENT_DISCOUNT
                            ? String.format("%s%s", FormattingUtils.formatAmount(cvmData), "%") : ammount;

                    data = context.getString(R.string.general_pack_promo_discount_description_amount, discount);
                } else {
                    // The template's placeholders receive the grouped cvmData, the unit and
                    // cvmDuration, in that order.
                    data = String.format(context.getString(R.string.scr_3210_q_label_cvm_free_data_description), FormattingUtils.formatPriceGrouped(cvmData), cvmUnit, cvmDuration);
                }
                holder.binding.newPlanDescription.setText(data);
                // This mode never describes the current plan and always shows the placeholder
                // there.
                holder.binding.currentPlanDescription.setText(context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
            } else {
                // Default mode: each column is described on its own, with the placeholder for a
                // null plan.
                holder.binding.currentPlanDescription.setText(currentPlanInfo != null
                        ?
                        describePlanDescription(context, currentPlanInfo,
                                currentPlanPromotion) : context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
                holder.binding.newPlanDescription.setText(newPlanInfo != null
                        ?
                        describePlanDescription(context,
                                newPlanInfo,
                                newPlanPromotion) : context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
            }
        }
    }

    /**
     * The already-used text wins. Unlimited promotions or Renewable charging show only the
     * included text. Otherwise the promotion duration is converted to billing cycles and written
     * as a month count, e.g. 3 cycles give the month plural for 3, a space, then the included
     * text.
     */
    private String describePlan(Context context, PlanDetails plan, int alreadyUsedId, int includedId) {
        StringBuilder description = new StringBuilder();
        if (plan.isAlreadyUsed()) {
            description.append(context.getString(alreadyUsedId));
        } else {
            if (plan.isPromotionUnlimited() || plan.getChargingType() == BundleType.Renewable) {
                description.append(context.getString(includedId));
            } else {
                int promotionLength = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());
                description.append(context.getResources().getQuantityString(
                        R.plurals.general_plural_month, promotionLength, promotionLength));
                description.append(" ");
                description.append(context.getString(includedId));
            }
        }

        return description.toString();
    }

    /**
     * Looks up the text named plan_comparison_ followed by the key, e.g. key 30 reads
     * plan_comparison_30; callers treat an empty result as missing.
     */
    private String getComparisonText(Context context, int key) {
        return LocaleStrings.getStringFromLokaliseOrResources(context, "plan_comparison_" + key);
    }

    /**
     * Starts with labelId formatted with the plan's own value, then appends the summed value of
     * same-type promotions. Example: two matching promotions that PlanValueMapper maps to 5 and 2
     * append " + ", the formatted 7 and the first promotion's unit text.
     */
    private String buildPromotionSummary(Context context, PlanDetails plan,
                                         List<PlanDetails> promotions, int labelId) {
        StringBuilder promotionValue = new StringBuilder();
        String planValue = formatPlanValue(context, plan);
        promotionValue.append(context.getString(labelId, planValue));

        // Unlimited plans get no promotion suffix, since their value is the -1 marker rather than
        // an amount.
        if (!isUnlimited(plan.getValue()) && ListUtils.isNotEmpty(promotions)) {
            List<PlanDetails> promotionsOfSameType = Stream
                    .of(promotions)
                    .filter(p -> isSamePlanType(plan, p))
                    .toList();
            if (ListUtils.isNotEmpty(promotionsOfSameType)) {
                double additionalValue =
                        Stream
                                .of(promotionsOfSameType)
                                .mapToDouble(new PlanValueMapper())
                                .sum();
                // The sum is formatted with the first matching promotion's unit, whatever units
                // the others carry.
                PlanDetails firstPromotionPlan = promotionsOfSameType.get(0);
                promotionValue.append(" + ")
                        .append(UsageValueFactory.create(additionalValue, firstPromotionPlan.getUnit()).formatted())
                        .append(" ")
                        .append(firstPromotionPlan.getUnitFormatted(context));
            }
        }

        return promotionValue.toString();
    }

    /**
     * -1 yields the unlimited label; otherwise the formatted value, with a space and the unit
     * added only for DATA and DATA_SOCIAL.
     */
    private String formatPlanValue(Context context, PlanDetails plan) {
        if (isUnlimited(plan.getValue())) {
            return context.getString(R.string.scr_1400_e_lbl_unlimited);
        }
        return plan.getValueFormatted()
                + (plan.getPlanType() == PlanType.DATA || plan.getPlanType() == PlanType.DATA_SOCIAL
                ? " " + plan.getUnitFormatted(context)
                : "");
    }

    /**
     * -1 marks an unlimited allowance, and the float comparison is exact.
     */
    private boolean isUnlimited(float plan) {
        return plan == -1;
    }

    private static boolean isSamePlanType(PlanDetails plan, PlanDetails other) {
        return other.getPlanType() == plan.getPlanType();
    }

    /**
     * Maps each listed content-service type to its already-used and included string pair; any
     * other type returns the placeholder without calling describePlan.
     */
    private String describeContentService(Context context, PlanDetails plan) {
        int alreadyUsedId;
        int includedId;
        switch (plan.getPlanType()) {
            case BLUTV_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_blu_tv_already_used;
                includedId = R.string.general_included_blu_tv;
                break;
            case STC_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_STC_tv_already_used;
                includedId = R.string.general_included_STC_tv;
                break;
            case DISCOVERY_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_discovery_plus_already_used;
                includedId = R.string.general_included_discovery_plus;
                break;
            case STARZPLAY_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_starzplay_already_used;
                includedId = R.string.general_included_starzplay;
                break;
            case OSN_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_osn_already_used;
                includedId = R.string.general_included_osn;
                break;
            case ANGHAMI_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_anghami_already_used;
                includedId = R.string.general_included_anghami_plus;
                break;
            case UFC_CONTENT_SERVICE:
                alreadyUsedId = R.string.general_ufc_already_used;
                includedId = R.string.general_included_ufc;
                break;
            default:
                return context.getString(R.string.scr_13_4_2_b_lbl_plan_placeholder);
        }
        return describePlan(context, plan, alreadyUsedId, includedId);
    }

    /**
     * A type with a label (anything but -1) gets the promotion summary when that summary is
     * non-empty; every other case falls back to the content-service text.
     */
    private String describePlanDescription(Context context, PlanDetails plan,
                                           List<PlanDetails> promotions) {
        int labelId = PlanDescriptionHelper.getPlanTypeLabelRes(plan.getPlanType());
        if (labelId != -1) {
            String promotionDescription =
                    buildPromotionSummary(context, plan, promotions, labelId);
            if (ViewUtils.isNotEmpty(promotionDescription)) {
                return promotionDescription;
            }
        }

        return describeContentService(context, plan);
    }

    /**
     * Holds the PlanComparisonBinding created from the item view in bindView, which bind relies on
     * being set.
     */
    public static class PlanDescriptionHolder extends EpoxyHolder {
        PlanComparisonBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PlanComparisonBinding.bind(itemView);
        }
    }
}
