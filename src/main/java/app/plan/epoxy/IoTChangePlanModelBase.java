/*
 * Drives a plan-change list item in which the user picks a local voice plan on a number ruler. The
 * item shows that plan priced together with the subscriber's current data plan, and the action
 * button passes the choice to the matching listener callback. bind loads the plan list, the
 * current data plan and the pricing tables into fields. It then fills the description and base
 * prices, sets up the ruler and wires the button. Each ruler change runs updateSelectedPrice,
 * which refreshes the button and the price views. Branching depends on the renewal status, on
 * whether a base plan exists and on whether the next renewal matches the current plans.
 */
package app.plan.epoxy;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyItemChangePlanIotBinding;

import app.feature.FeatureGate;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

@Deprecated
public abstract class IoTChangePlanModelBase extends BaseRxController<IoTChangePlanModelBase.ChangePlanHolder> {
    /**
     * These three fields are package-private so the subclass setters can assign them; productPlans
     * and currentPlansInfo must be set before bind dereferences them.
     */
    ProductPlans productPlans;
    CurrentPlansInfo currentPlansInfo;
    ChangePlanListController.ChangePlanListener changePlanListener;

    /**
     * Holds the VOICE_LOCAL plans, indexed by ruler position; for right-to-left layouts setupRuler
     * reverses it in place.
     */
    private PlanDetailsList planList;
    /**
     * One builder is reused for every click; each click overwrites its plan and price fields
     * before handing it to the listener.
     */
    private ChangePlanParametersHelper.Builder parametersHelper = ChangePlanParametersHelper.newBuilder();

    private Context context;
    /**
     * Holds the plan under the ruler's current value; it is null until setupRuler makes the first
     * pick.
     */
    private PlanDetails selectedPlan;
    /**
     * Holds the subscriber's current DATA plan, which is paired with selectedPlan for price
     * lookups; null when no such plan is found.
     */
    private PlanDetails dataPlan;
    private PlanDescriptionHelper planUtils;
    private List<PackagesPricingTable> pricingTables;
    /**
     * Holds the price for selectedPlan together with dataPlan; it is null when either plan is
     * missing.
     */
    private Price selectedPrice;

    /**
     * The order of steps matters: bindRenewalContent sets the description and base prices, then
     * setupRuler picks a plan and runs updateSelectedPrice, which may overwrite those price views,
     * and bindClick wires the button last.
     */
    @Override public void bind(@NonNull ChangePlanHolder holder) {
        super.bind(holder);
        // The context is taken from the button's view and is used later for string and color
        // lookups.
        context = holder.binding.getPlanButton.getContext();

        planUtils = new PlanDescriptionHelper();

        new PlanDescriptionHelper();
        planList = PlanDescriptionHelper.filterPlansOfType(productPlans.getPlans(), PlanType.VOICE_LOCAL);

        new PlanDescriptionHelper();
        dataPlan = PlanDescriptionHelper.findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.DATA);

        if (productPlans != null) {
            pricingTables = productPlans.getPackagePricingTable();
        }

        bindRenewalContent(holder);
        setupRuler(holder);
        bindClick(holder);
    }


    /**
     * Used when ACTIVE with a base plan and a next renewal that differs from the current plans. It
     * strikes through the current package price and shows the next-renewal total as the new price.
     */
    private void bindActiveRenewal(ChangePlanHolder holder) {
        ViewUtils.show(holder.binding.newPriceContainer);

        holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
        holder.binding.currentPrice.setStrikethrough(true);
        holder.binding.newPrice.setPrice(currentPlansInfo.getNextRenewalPackagePrice().getTotalPrice());

        String renewalDateWithSuffix = FormattingUtils.getDayOfMonthSuffix(currentPlansInfo.getNextRenewalDate());

        String monthName = FormattingUtils.getMonthName(currentPlansInfo.getNextRenewalDate());

        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_13_4_2_a_lbl_renewal_description, renewalDateWithSuffix, monthName), holder.binding.descriptionPlanText);
    }

    /**
     * Used when the next plan is paused: it fills the pause description with the renewal date and
     * strikes through the package price, leaving the new-price container as it is.
     */
    private void bindSchedulePause(ChangePlanHolder holder) {

        String renewalDateWithSuffix = FormattingUtils.getDayOfMonthSuffix(currentPlansInfo.getNextRenewalDate());

        String monthName = FormattingUtils.getMonthName(currentPlansInfo.getNextRenewalDate());

        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_13_4_2_j_lbl_schedule_pause_description, renewalDateWithSuffix, monthName), holder.binding.descriptionPlanText);

        holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
        holder.binding.currentPrice.setStrikethrough(true);
    }

    /**
     * newVal is an index into planList; the ruler's range is 0 to size-1, so the lookup stays
     * within the list.
     */
    private void onPlanPicked(ChangePlanHolder holder, NumberPickerRuler picker, int oldVal, int newVal) {
        selectedPlan = planList.get(newVal);
        updateSelectedPrice(holder);
    }

    /**
     * A pricing table that matches the pair of plan ids takes priority; otherwise the two plans'
     * totals are summed. Example: a local plan totalling 30 and a data plan totalling 20 with no
     * matching table gives new Price(50).
     */
    private void updateSelectedPrice(ChangePlanHolder holder) {
        // Animates the container show and hide calls that bindPriceView may make below.
        TransitionManager.beginDelayedTransition(holder.binding.contentLayout);

        // Reset first so that a price from an earlier pick is not shown when a plan is missing.
        selectedPrice = null;

        if (selectedPlan != null && dataPlan != null) {
            if (pricingTables != null && pricingTables.size() > 0) {
                List<Integer> planIds = new ArrayList<>();
                planIds.add(selectedPlan.getId());
                planIds.add(dataPlan.getId());
                PackagesPricingTable pricingTable = PlanDescriptionHelper.findPricingTable(pricingTables, planIds);

                if (pricingTable != null) {
                    selectedPrice = pricingTable.getPrice();
                }
            }

            if (selectedPrice == null) {
                selectedPrice = new Price(selectedPlan.getPrice().getTotalPrice() + dataPlan.getPrice().getTotalPrice());
            }
        } else {
            holder.binding.getPlanButton.setEnabled(false);
        }

        // updateActionButton enables the button unconditionally at its start, so the disable for
        // missing plans has to be repeated after it.
        updateActionButton(holder);
        if (selectedPlan == null || dataPlan == null) {
            holder.binding.getPlanButton.setEnabled(false);
        }

        // bindPriceView returns early on a null price, leaving the views as bindRenewalContent set
        // them.
        bindPriceView(holder);
    }

    /**
     * True for an active subscription with no base plan; setupRuler then keeps its default
     * starting index of 1.
     */
    private boolean isActiveWithoutBasePlan() {
        return currentPlansInfo.getRenewalStatus() == SubscriptionStatus.ACTIVE && !currentPlansInfo.isHasBasePlan();
    }

    private boolean isNextRenewalPlanChanged() {
        return !currentPlansInfo.isNextRenewalPlanSameAsCurrent();
    }

    /**
     * Decides whether the ruler may scroll. When the next renewal differs, the selected plan is
     * checked against the next-renewal plan; otherwise it is checked against the current plans.
     */
    private boolean isSelectedPlanChangeable() {
        if (selectedPlan == null) {
            return false;
        }

        if (!currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
            return PlanDescriptionHelper.isNextRenewPlan(currentPlansInfo.getCurrentPlansDetails(), selectedPlan);
        } else {
            return PlanDescriptionHelper.isCurrentPlanIn(currentPlansInfo.getCurrentPlansDetails(), selectedPlan);
        }
    }

    private boolean isSelectedPlanCurrent() {
        return PlanDescriptionHelper.isCurrentPlanIn(currentPlansInfo.getCurrentPlansDetails(), selectedPlan);
    }

    @Nullable
    private Price findCombinedPrice(PlanDetails planDetails, PlanDetails dataPlan) {
        List<Integer> planIds = new ArrayList<>();
        planIds.add(planDetails.getId());
        planIds.add(dataPlan.getId());
        if (pricingTables != null && pricingTables.size() > 0) {
            PackagesPricingTable pricingTable = PlanDescriptionHelper.findPricingTable(pricingTables, planIds);
            if (pricingTable != null) {
                return pricingTable.getPrice();
            }
        }
        return null;
    }

    private void setupRuler(ChangePlanHolder holder) {
        // Reversing in place means ruler indices, the displayed values and onPlanPicked all refer
        // to the reversed order.
        if (DeviceUtils.isRightToLeft()) {
            Collections.reverse(planList);
        }

        holder.binding.localValuesRuler.setMinValue(0);
        holder.binding.localValuesRuler.setMaxValue(planList.size() - 1);
        holder.binding.localValuesRuler.setDisplayedValues(planList.getPlansValueFormatted());
        holder.binding.localValuesRuler.setWrapSelectorWheel(false);
        holder.binding.localValuesRuler.setOnValueChangedListener((picker, oldVal, newVal) -> onPlanPicked(holder, picker, oldVal, newVal));

        // Index 1 is kept only for an active subscription without a base plan. Otherwise the index
        // comes from the matching current plan (the flag follows whether the renewal equals the
        // current plans), or is the last index when there are no current plan details.
        int currentPlanId = 1;
        if (!isActiveWithoutBasePlan()) {
            if (currentPlansInfo != null && ListUtils.isNotEmpty(currentPlansInfo.getCurrentPlansDetails())) {
                if (currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
                    currentPlanId = PlanDescriptionHelper.getMatchingPlanId(PlanType.VOICE_LOCAL, currentPlansInfo.getCurrentPlansDetails(), planList, true);
                } else {
                    currentPlanId = PlanDescriptionHelper.getMatchingPlanId(PlanType.VOICE_LOCAL, currentPlansInfo.getCurrentPlansDetails(), planList, false);
                }
            } else {
                currentPlanId = planList.size() - 1;
            }
        }

        holder.binding.localValuesRuler.setValue(currentPlanId);

        // The value is read back from the ruler rather than taken from currentPlanId, so
        // selectedPlan matches the position the ruler actually holds.
        selectedPlan = planList.get(holder.binding.localValuesRuler.getValue());

        // Computes the first price and button state straight away, before the user scrolls.
        updateSelectedPrice(holder);
    }

    /**
     * The button text comes from the renewal status. FAILED and PAUSED choose between re-activate
     * and get; ACTIVE chooses cancel for a swap, add when there is no base plan, update, resume
     * for a paused next plan, or renew.
     */
    private void updateActionButton(ChangePlanHolder holder) {
        holder.binding.getPlanButton.setEnabled(true);

        // The scroller is enabled from the changeable check; the paused-next-plan branch below
        // disables it again.
        holder.binding.localValuesRuler.setScrollerEnabled(isSelectedPlanChangeable());

        switch (currentPlansInfo.getRenewalStatus()) {
            case FAILED:
            case PAUSED:
                if (selectedPlan != null) {
                    if (isSelectedPlanCurrent()) {
                        holder.binding.getPlanButton.setText(context.getString(R.string.scr_14_0_f_action_re_activate_plan));
                    } else {
                        holder.binding.getPlanButton.setText(context.getString(R.string.scr_14_0_f_action_get_plan));
                    }
                }
                break;
            case ACTIVE:
                if (!isSelectedPlanCurrent()) {
                    if (isPlanSwap()) {
                        holder.binding.getPlanButton.setText(context.getString(R.string.src_14_0_k_lbl_action_cancel));
                    } else if (!currentPlansInfo.isHasBasePlan()) {
                        holder.binding.getPlanButton.setText(context.getString(R.string.scr_13_4_2_k_action_add_plan));
                    } else {
                        holder.binding.getPlanButton.setText(context.getString(R.string.scr_14_0_action_update));
                    }
                } else {
                    if (currentPlansInfo.getNextRenewalInfo() != null && currentPlansInfo.getNextRenewalInfo().isPlanPaused()) {
                        holder.binding.getPlanButton.setText(context.getString(R.string.scr_13_4_2_j_action_resume_plan));
                        holder.binding.localValuesRuler.setScrollerEnabled(false);
                    } else {
                        // If RENEW_PLAN_NOW is off and the current plan is selected, the button
                        // shows update but is disabled.
                        if (FeatureGate.isEnabled(FeatureFlag.RENEW_PLAN_NOW)) {
                            holder.binding.getPlanButton.setText(context.getString(R.string.scr_13_4_1_action_renew_current_plan));
                        } else {
                            holder.binding.getPlanButton.setText(context.getString(R.string.scr_14_0_action_update));
                            holder.binding.getPlanButton.setEnabled(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * For ACTIVE with a base plan, the branches are checked in order: renewal differs, next plan
     * paused, selected plan current, otherwise a new plan is picked.
     */
    private void bindPriceView(ChangePlanHolder holder) {
        if (selectedPrice == null) {
            return;
        }
        String priceFormatted = selectedPrice.getPriceFormatted();
        switch (currentPlansInfo.getRenewalStatus()) {
            case FAILED:
            case PAUSED:
                // Replaces the struck-through package price from bindPausedInfo with the selected
                // price in the brand color.
                holder.binding.currentPrice.setStrikethrough(false);
                holder.binding.currentPrice.setPrice(priceFormatted);
                holder.binding.currentPrice.setColor(ContextCompat.getColor(context, R.color.interactive_brand));
                break;
            case ACTIVE:
                if (!currentPlansInfo.isHasBasePlan()) {
                    holder.binding.currentPrice.setPrice(priceFormatted);
                    holder.binding.currentPrice.setColor(ContextCompat.getColor(context, R.color.interactive_brand));
                } else if (!currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
                    holder.binding.newPrice.setPrice(priceFormatted);

                    if (isSelectedPlanCurrent()) {
                        ViewUtils.hide(holder.binding.newPriceContainer);
                        holder.binding.currentPrice.setStrikethrough(false);
                        holder.binding.currentPrice.setColor(ContextCompat.getColor(context, R.color.interactive_brand));
                    } else {
                        ViewUtils.show(holder.binding.newPriceContainer);
                        holder.binding.currentPrice.setStrikethrough(true);
                        holder.binding.currentPrice.setColor(ContextCompat.getColor(context, R.color.foreground_1));
                    }

                    if (!isSelectedPlanChangeable()) {
                        holder.binding.newPrice.setColor(ContextCompat.getColor(context, R.color.interactive_brand));
                    } else {
                        holder.binding.newPrice.setColor(ContextCompat.getColor(context, R.color.foreground_1));
                    }
                } else if (PlanDescriptionHelper.getPauseStatus(currentPlansInfo) == PauseState.NEXT_PLAN_PAUSED) {
                    holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
                    holder.binding.currentPrice.setStrikethrough(true);
                } else if (isSelectedPlanCurrent()) {
                    ViewUtils.hide(holder.binding.newPriceContainer);
                    holder.binding.currentPrice.setStrikethrough(false);
                    holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
                } else {
                    ViewUtils.show(holder.binding.newPriceContainer);
                    holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
                    holder.binding.currentPrice.setStrikethrough(true);
                    holder.binding.newPrice.setColor(ContextCompat.getColor(context, R.color.interactive_brand));
                    holder.binding.newPrice.setPrice(priceFormatted);
                }
                break;
        }
    }

    /**
     * A swap is only possible when the next renewal differs; the helper then checks the selected
     * and data plans against the current plan details.
     */
    private boolean isPlanSwap() {
        if (currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
            return false;
        }

        return PlanDescriptionHelper.isRenewalPair(currentPlansInfo.getCurrentPlansDetails(), selectedPlan, dataPlan);
    }

    /**
     * Sets the static description once per bind. Under ACTIVE, having no base plan is checked
     * first, then a paused next plan, then a changed renewal.
     */
    private void bindRenewalContent(ChangePlanHolder holder) {
        switch (currentPlansInfo.getRenewalStatus()) {
            case FAILED:
            case PAUSED:
                bindPausedInfo(holder);
                break;
            case ACTIVE:
                if (!currentPlansInfo.isHasBasePlan()) {
                    bindNoPlan(holder);
                } else if (PlanDescriptionHelper.getPauseStatus(currentPlansInfo) == PauseState.NEXT_PLAN_PAUSED) {
                    bindSchedulePause(holder);
                } else if (!currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
                    bindActiveRenewal(holder);
                } else {
                    bindRenewalInfo(holder);
                }
                break;
        }
    }

    /**
     * The local dataPlan shadows the field. The builder's current and secondary plans come from
     * the field this.dataPlan, while the local copy is used only for the monthly price.
     */
    private void onActionClick(View v) throws Exception {
        PlanDetails basePlan;
        PlanDetails dataPlan;
        PlanDetails newPlan;
        basePlan = PlanDescriptionHelper.findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        dataPlan = PlanDescriptionHelper.findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.DATA);
        newPlan = PlanDescriptionHelper.findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL);

        // monthlyPrice stays null when either current plan is missing or no table matches, because
        // findCombinedPrice has no sum fallback.
        Price monthlyPrice = null;
        if (basePlan != null && dataPlan != null) {
            monthlyPrice = findCombinedPrice(basePlan, dataPlan);
        }

        // Locked is true when the selected plan is already among the current plans.
        parametersHelper.setBasePlan(basePlan).setCurrentPlan(this.dataPlan).setExtraPlan(selectedPlan)
                .setSecondaryPlan(this.dataPlan).setNewPlan(newPlan).setFee(selectedPrice).setMonthlyPrice(monthlyPrice).setLocked(isSelectedPlanCurrent());

        switch (currentPlansInfo.getRenewalStatus()) {
            case FAILED:
                changePlanListener.onBuyPlanSelected(parametersHelper);
                break;
            case PAUSED:
                changePlanListener.onUpgradeNowSelected(parametersHelper);
                break;
            case ACTIVE:
                if (!currentPlansInfo.isHasBasePlan()) {
                    changePlanListener.onAddPlanSelected(parametersHelper);
                } else if (isPlanSwap()) {
                    // The swap path passes only the renewable ids, not the builder.
                    changePlanListener.onPlanNameSelected(PlanDescriptionHelper.getCurrentPlansRenewableIds(currentPlansInfo));
                } else if (isSelectedPlanCurrent()) {
                    changePlanListener.onRenewPlanSelected(parametersHelper, isNextRenewalPlanChanged());
                } else {
                    changePlanListener.onUpdatePlanSelected(parametersHelper);
                }
                break;
        }
    }

    private void bindClick(ChangePlanHolder holder) {
        // onActionClick declares throws Exception, so the lambda passed to addRxClick must be able
        // to throw it.
        addRxClick(holder.binding.getPlanButton, v -> {
            onActionClick(v);
        });
    }

    /**
     * Used for ACTIVE with a base plan and an unchanged renewal; the package price is shown
     * without a strikethrough.
     */
    private void bindRenewalInfo(ChangePlanHolder holder) {
        String renewalDateWithSuffix = FormattingUtils.getDayOfMonthSuffix(currentPlansInfo.getNextRenewalDate());

        String monthName = FormattingUtils.getMonthName(currentPlansInfo.getNextRenewalDate());

        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_13_4_2_a_lbl_renewal_description, renewalDateWithSuffix, monthName), holder.binding.descriptionPlanText);

        holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
    }

    /**
     * Used for FAILED and PAUSED; unlike the other descriptions, the date comes from the pause
     * start date rather than the next renewal date.
     */
    private void bindPausedInfo(ChangePlanHolder holder) {
        String renewalDateWithSuffix = FormattingUtils.getDayOfMonthSuffix(currentPlansInfo.getPlanPauseStartDate());

        String monthName = FormattingUtils.getMonthName(currentPlansInfo.getPlanPauseStartDate());

        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_13_4_2_k_lbl_paused_description, renewalDateWithSuffix, monthName), holder.binding.descriptionPlanText);
        holder.binding.currentPrice.setPrice(currentPlansInfo.getPackagePrice().getPriceFormatted());
        holder.binding.currentPrice.setStrikethrough(true);
    }

    /**
     * Replaces the plan label and description; no price is set, so bindPriceView supplies it once
     * a price exists.
     */
    private void bindNoPlan(ChangePlanHolder holder) {
        holder.binding.planLabel.setText(R.string.scr_13_4_0_h_lbl_no_plan);
        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_13_4_0_h_lbl_no_plan_description), holder.binding.descriptionPlanText);
    }

    /**
     * binding is inflated in bindView, so it is null until Epoxy binds the item view.
     */
    public static class ChangePlanHolder extends EpoxyHolder {
        EpoxyItemChangePlanIotBinding binding;

        @Override protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemChangePlanIotBinding.bind(itemView);
        }
    }
}
