/*
 * Fills an Epoxy card that describes the subscriber's current plan and its next renewal, then
 * wires the card's two buttons. bind stores the view's Context and calls bindRenewalStatus, which
 * picks one of five layouts from the renewal status, the pause state and whether the next renewal
 * plan matches the current one. bindClicks then attaches click handlers, but only when a listener
 * is set. The main button runs onActionClick, which works out the same case again at click time
 * and asks the listener to resume, reactivate, renew or upgrade, using change-plan parameters
 * built by PlanDescriptionHelper. The package-visible fields are shared state that callers must
 * fill before bind, and many branches depend on EndpointConfig.isDebugLogging().
 */
package app.plan.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PriceChangeBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.google.gson.JsonSyntaxException;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController.ChangePlanListener;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Abstract Epoxy controller; addRxClick and getBusinessConfig are inherited from BaseRxController,
 * and every bind method writes through the holder's PriceChangeBinding.
 */
@Deprecated
public abstract class PlanRenewalController extends BaseRxController<PlanRenewalController.RenewalViewHolder> {

    public static class RenewalViewHolder extends EpoxyHolder {
        /**
         * Set once in bindView; every bind method reads and writes views only through this
         * binding.
         */
        PriceChangeBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = PriceChangeBinding.bind(view);
        }
    }

    /**
     * Taken from the bound root view in bind and used by every bind method to resolve strings, so
     * it is only valid once bind has passed its null check.
     */
    private Context context;
    /**
     * Source of all plan data; getCurrentPlansInfo reads its local part, and bind does nothing at
     * all while this is null.
     */
    CurrentPlanInfoBundle currentPlanInfo;
    /**
     * Read only for its commitment duration, which gives the month-count suffix of the label in
     * the isDebugLogging branches.
     */
    Product currentProduct;
    ProductPlans productPlans;
    NumberDetails numberDetails;
    /**
     * Must be non-null before the main button is clicked in the renewal case, because
     * onActionClick calls isEmpty on it.
     */
    List<PlansBundle> bundles;
    /**
     * Its commitment duration decides whether the active-renewal text mentions remaining months.
     */
    Product nextProduct;
    /**
     * When null, the upgrade button stays hidden and a main-button click in the pending-change
     * case does nothing.
     */
    PlanChangeInfo planChangeInfo;
    ChangePlanListener listener;

    private void onChangePlanWithServicesClick(View v) throws Exception {
        // Handler for the cancel button in the isDebugLogging case; it passes the plan IDs
        // returned for currentPlanInfo.getGarviTo().
        listener.onPlanNameSelected(getCurrentPlansInfo().getCurrentPlanIDs(currentPlanInfo.getGarviTo()));
    }

    private void onChangePlanClick(View v) throws Exception {
        // Handler for the cancel button otherwise; it passes the plan IDs from the no-argument
        // overload.
        listener.onPlanNameSelected(getCurrentPlansInfo().getCurrentPlanIDs());
    }

    private void onPrimaryActionClick(View v) throws Exception {
        // Defers to onActionClick, so the action is decided from the plan state at the moment of
        // the click, not when the card was bound.
        onActionClick();
    }

    private void bindClicks(RenewalViewHolder holder) {
        // Without a listener neither button gets a handler, although the bind methods may still
        // show them.
        if (listener == null) {
            return;
        }

        if (EndpointConfig.isDebugLogging()) {
            addRxClick(holder.binding.actionCancel, this::onChangePlanWithServicesClick);
        } else {
            addRxClick(holder.binding.actionCancel, this::onChangePlanClick);
        }
        // The main button always gets the same handler; onActionClick branches internally.
        addRxClick(holder.binding.actionMain, this::onPrimaryActionClick);
    }

    private void bindRenewalStatus(RenewalViewHolder holder) {
        // Any status other than these four leaves the card's texts and buttons as they were before
        // this call.
        switch (getCurrentPlansInfo().getRenewalStatus()) {
            case SUSPEND:
                bindSuspended(holder);
                break;
            case FAILED:
            case PAUSED:
                bindFailedOrPaused(holder);
                break;
            case ACTIVE:
                // In the ACTIVE case a scheduled pause takes priority over a pending plan change,
                // and a pending change over a plain renewal; onActionClick checks in the same
                // order, so the button's label and its action agree.
                final PauseState pauseStatus = PlanDescriptionHelper.getPauseStatus(getCurrentPlansInfo());
                if (pauseStatus == PauseState.NEXT_PLAN_PAUSED) {
                    bindScheduledPause(holder);
                } else if (!getCurrentPlansInfo().isNextRenewalPlanSameAsCurrent()) {
                    bindPendingPlanChange(holder);
                } else {
                    bindActiveRenewal(holder);
                }
                break;
            default:
                break;
        }
    }

    private void bindActiveRenewal(RenewalViewHolder holder) {
        if (EndpointConfig.isDebugLogging()) {
            // The commitment duration is passed both as the quantity that picks the plural form
            // and as the number formatted into it.
            String currentPlanCommitmentPeriodLabel = context.getResources().getQuantityString(R.plurals.general_plural_month,
                    currentProduct.getCommitmentDuration(),
                    currentProduct.getCommitmentDuration());

            holder.binding.planLbl.setText(context.getString(R.string.scr_13_4_2_lbl_current_plan) + " " + currentPlanCommitmentPeriodLabel);

            String renewalDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
            String renewalMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
            ViewUtils.hide(holder.binding.currentPrice);

            // Remaining months are shown only for a next product committed to more than one month
            // that still has at least one whole period left; zero remaining months falls back to
            // the plain renewal description.
            if (nextProduct.getCommitmentDuration() > 1) {
                int remainingMonths = getRemainingMonths();
                if (remainingMonths > 0) {
                    String remainingStr = remainingMonths + "";
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_x_months_renewal_description, remainingStr, renewalDay, renewalMonth),
                            holder.binding.descriptionPlanText);
                } else {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_renewal_description, renewalDay, renewalMonth), holder.binding.descriptionPlanText);
                }
            } else {
                HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_renewal_description, renewalDay, renewalMonth), holder.binding.descriptionPlanText);
            }
            holder.binding.actionMain.setText(R.string.scr_13_4_0_c_action_renew_current);

            if (!EndpointConfig.isDebugLogging()) {
                ViewUtils.show(holder.binding.actionMain);
            } else {
                if(getCurrentPlansInfo().getNextRenewalInfo() == null) {
                    return;
                }
                // The main renew button is shown only when PlanDescriptionHelper judges the plan
                // to be renewing soon, given the business config's period validity.
                final boolean planRenewingSoon = PlanDescriptionHelper.isRenewingSoon(getCurrentPlansInfo(),
                        getBusinessConfig().getPeriodValidity());
                ViewUtils.setVisibleOrGone(holder.binding.actionMain, planRenewingSoon);
            }
            // Renewing the current plan has no cancel action, so the cancel button is hidden in
            // both branches.
            ViewUtils.hide(holder.binding.actionCancel);
        } else {
            // Six-month commitments get the six-month tab heading appended to the label; every
            // other duration shows the bare label.
            if (getCurrentPlansInfo().getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration()) {
                String planLabelWithDuration = String.format("%s %s", context.getString(R.string.scr_13_4_2_lbl_current_plan),
                        context.getString(R.string.scr_13_0_2_2_tab_heading_2));
                holder.binding.planLbl.setText(planLabelWithDuration);
            } else {
                holder.binding.planLbl.setText(context.getString(R.string.scr_13_4_2_lbl_current_plan));
            }

            String renewalDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
            String renewalMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
            ViewUtils.hide(holder.binding.currentPrice);

            // Days.daysBetween counts whole days and drops partial ones, so a fetch time and a
            // payment date 30 days and 6 hours apart give 30; PromotionPlanUtils then turns the
            // day count into billing cycles.
            int remainingDays = (Days.daysBetween(getCurrentPlansInfo().getFetchTime(), new DateTime(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate())).getDays());
            int remainingCycles = PromotionPlanUtils.toBillingCycles(remainingDays);
            // With one or more cycles left, six-month plans get a plain-text "N months remaining,
            // starts on" line built with setText, and other plans get the HTML start text; with
            // fewer than one cycle the day count is shown instead.
            if (remainingCycles >= 1) {
                if (getCurrentPlansInfo().getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration()) {
                    String monthDuration = context.getResources().getQuantityString(R.plurals.general_plural_month, remainingCycles, remainingCycles) + " ";
                    monthDuration += (context.getString(R.string.scr_3100_aj_lbl_remaining) + ", ");
                    String startsOn = context.getString(R.string.scr_3210_n_next_month_start_lbl, renewalDay, renewalMonth);
                    holder.binding.descriptionPlanText.setText(monthDuration + startsOn);
                } else {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_n_next_month_start_lbl, renewalDay, renewalMonth),
                            holder.binding.descriptionPlanText);
                }
            } else {
                HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_x_days_renewal_description, remainingDays + "", renewalDay, renewalMonth),
                        holder.binding.descriptionPlanText);
            }
            holder.binding.actionMain.setText(R.string.scr_13_4_0_c_action_renew_current);

            // Renew is offered only for plans that are not six-month plans, and for 5G numbers
            // only when a plan change is allowed; for example, a 5G number with isAllowChangePlan
            // false hides the button.
            if (getCurrentPlansInfo().getCommitmentDuration() != PlanDuration.SIX_MONTH.getDuration() && (!numberDetails.isIs5G() || getCurrentPlansInfo().isAllowChangePlan())) {
                ViewUtils.show(holder.binding.actionMain);
            } else {
                ViewUtils.hide(holder.binding.actionMain);
            }
            ViewUtils.hide(holder.binding.actionCancel);
        }
    }

    /**
     * Both branches show the paused title and description and hide the price and both buttons. The
     * isDebugLogging branch takes its date from the next renewal date, the other from the pause
     * start date.
     */
    private void bindFailedOrPaused(RenewalViewHolder holder) {
        if (EndpointConfig.isDebugLogging()) {
            String currentPlanCommitmentPeriodLabel = context.getResources().getQuantityString(R.plurals.general_plural_month,
                    currentProduct.getCommitmentDuration(),
                    currentProduct.getCommitmentDuration());

            holder.binding.planLbl.setText(context.getString(R.string.scr_3210_lbl_paused_title) + " " + currentPlanCommitmentPeriodLabel);

            String suspendDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalDate());
            String suspendMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalDate());
            HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_paused_description,
                    suspendDay, suspendMonth),
                    holder.binding.descriptionPlanText);
            ViewUtils.hide(holder.binding.currentPrice);

            ViewUtils.hide(holder.binding.actionMain);
            ViewUtils.hide(holder.binding.actionCancel);
        } else {
            holder.binding.planLbl.setText(context.getString(R.string.scr_3210_lbl_paused_title));

            String suspendDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getPlanPauseStartDate());
            String suspendMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getPlanPauseStartDate());
            HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_paused_description,
                    suspendDay, suspendMonth),
                    holder.binding.descriptionPlanText);
            ViewUtils.hide(holder.binding.currentPrice);


            // Both buttons end up hidden, so a paused or failed plan offers no action from this
            // card.
            ViewUtils.hide(holder.binding.actionCancel);
            ViewUtils.hide(holder.binding.actionMain);
            ViewUtils.hide(holder.binding.actionCancel);
        }

    }

    /**
     * The suspension start is a Joda value converted with toDate for the formatters; the
     * reactivate button leads through onActionClick to listener.onSuspendPlan.
     */
    private void bindSuspended(RenewalViewHolder holder) {
        holder.binding.planLbl.setText(context.getString(R.string.scr_3210_lbl_paused_title));

        String suspendDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getPlanSuspension().getStartDate().toDate());
        String suspendMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getPlanSuspension().getStartDate().toDate());
        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_paused_description,
                suspendDay, suspendMonth),
                holder.binding.descriptionPlanText);
        ViewUtils.hide(holder.binding.currentPrice);

        holder.binding.actionMain.setText(R.string.scr_3210_action_reactivate);
        ViewUtils.show(holder.binding.actionMain);
        ViewUtils.hide(holder.binding.actionCancel);
    }

    /**
     * Shows the current package price struck through next to the discounted price of the next
     * renewal, and always shows the cancel button, whose handler asks the listener to select a
     * plan.
     */
    private void bindPendingPlanChange(RenewalViewHolder holder) {
        if (EndpointConfig.isDebugLogging()) {
            String currentPlanCommitmentPeriodLabel = context.getResources().getQuantityString(R.plurals.general_plural_month,
                    currentProduct.getCommitmentDuration(),
                    currentProduct.getCommitmentDuration());

            // general_space receives the label and the month-count text as its two format
            // arguments.
            holder.binding.planLbl.setText(context.getString(R.string.general_space, context.getString(R.string.scr_13_4_2_lbl_current_plan), currentPlanCommitmentPeriodLabel));

            ViewUtils.show(holder.binding.newPriceContainer);
            ViewUtils.show(holder.binding.currentPrice);
            holder.binding.currentPrice.setPrice(getCurrentPlansInfo().getPackagePrice().getPriceFormatted());
            holder.binding.currentPrice.setStrikethrough(true);
            holder.binding.newPrice.setPrice(getCurrentPlansInfo().getNextRenewalInfo().getDiscountedPrice().getPriceFormatted());

            String renewalDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalDate());
            String renewalMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalDate());
            HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_renewal_description,
                    renewalDay, renewalMonth),
                    holder.binding.descriptionPlanText);
            ViewUtils.show(holder.binding.actionCancel);

            // In this branch the main button appears only for an upgrade, and its click reaches
            // listener.onUpgradeNowSelected.
            if (planChangeInfo != null && planChangeInfo.isUpgradePlan()) {
                ViewUtils.show(holder.binding.actionMain);
                holder.binding.actionMain.setText(R.string.scr_13_4_0_d_action_start_next_month_plan);
            } else {
                ViewUtils.hide(holder.binding.actionMain);
            }
        } else {
            if (getCurrentPlansInfo().getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration()) {
                String planLabelWithDuration = String.format("%s %s", context.getString(R.string.scr_13_4_2_lbl_current_plan),
                        context.getString(R.string.scr_13_0_2_2_tab_heading_2));
                holder.binding.planLbl.setText(planLabelWithDuration);
            } else {
                holder.binding.planLbl.setText(context.getString(R.string.scr_13_4_2_lbl_current_plan));
            }

            ViewUtils.show(holder.binding.newPriceContainer);
            ViewUtils.show(holder.binding.currentPrice);
            holder.binding.currentPrice.setPrice(getCurrentPlansInfo().getPackagePrice().getPriceFormatted());
            holder.binding.currentPrice.setStrikethrough(true);
            holder.binding.currentPrice.setPrice(getCurrentPlansInfo().getPackagePrice().getPriceFormatted());
            holder.binding.newPrice.setPrice(getCurrentPlansInfo().getNextRenewalInfo().getDiscountedPrice().getPriceFormatted());

            String renewalDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
            String renewalMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());

            // Same day and cycle derivation as in bindActiveRenewal, measured from the fetch time
            // to the next payment date.
            int remainingDays = (Days.daysBetween(getCurrentPlansInfo().getFetchTime(), new DateTime(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate())).getDays());
            int remainingCycles = PromotionPlanUtils.toBillingCycles(remainingDays);
            if (remainingCycles >= 1) {
                if (getCurrentPlansInfo().getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration()) {
                    String monthDuration = context.getResources().getQuantityString(R.plurals.general_plural_month, remainingCycles, remainingCycles) + " ";
                    monthDuration += (context.getString(R.string.scr_3100_aj_lbl_remaining) + ", ");
                    String startsOn = context.getString(R.string.scr_3210_n_next_month_start_lbl, renewalDay, renewalMonth);
                    holder.binding.descriptionPlanText.setText(monthDuration + startsOn);
                } else {
                    HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_n_next_month_start_lbl, renewalDay, renewalMonth),
                            holder.binding.descriptionPlanText);
                }
            } else {
                HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_x_days_renewal_description, remainingDays + "", renewalDay, renewalMonth),
                        holder.binding.descriptionPlanText);
            }
            ViewUtils.show(holder.binding.actionCancel);

            // Start-next-month is shown only when change info exists, the change is an upgrade or
            // the number is 5G, the plan is not six-month, and a 5G number is allowed to change
            // plan. A 5G non-upgrade with changes allowed shows it; a non-5G non-upgrade hides it.
            if (planChangeInfo != null && (planChangeInfo.isUpgradePlan() || numberDetails.isIs5G())
                    && getCurrentPlansInfo().getCommitmentDuration() != PlanDuration.SIX_MONTH.getDuration()
                    && (!numberDetails.isIs5G() || getCurrentPlansInfo().isAllowChangePlan())) {
                ViewUtils.show(holder.binding.actionMain);
                holder.binding.actionMain.setText(R.string.scr_13_4_0_d_action_start_next_month_plan);
            } else {
                ViewUtils.hide(holder.binding.actionMain);
            }
        }
    }

    /**
     * The resume button's click reaches listener.onOtpEntered, because onActionClick checks the
     * pause state first.
     */
    private void bindScheduledPause(RenewalViewHolder holder) {
        holder.binding.planLbl.setText(context.getString(R.string.scr_13_4_2_lbl_current_plan));

        String renewalDay = FormattingUtils.getDayOfMonthSuffix(getCurrentPlansInfo().getNextRenewalDate());
        String renewalMonth = FormattingUtils.getMonthName(getCurrentPlansInfo().getNextRenewalDate());
        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_schedule_pause_description,
                renewalDay, renewalMonth),
                holder.binding.descriptionPlanText);
        ViewUtils.hide(holder.binding.currentPrice);

        holder.binding.actionMain.setText(R.string.scr_13_4_2_j_action_resume_plan);
        ViewUtils.show(holder.binding.actionMain);
        ViewUtils.hide(holder.binding.actionCancel);
    }

    // Replaces the current plans of every plan detail with its next renewal plans.
    private CurrentPlanInfoBundle syncCurrentPlans() {
        // Changes the bundle in place and returns the same instance, so every later read through
        // getCurrentPlansInfo sees the next renewal plans as current.
        if (currentPlanInfo != null) {
            ArrayList<CurrentPlanDetails> currentPlansDetails = currentPlanInfo.getLocal().getCurrentPlansDetails();
            for (int i = 0; i < currentPlansDetails.size(); i++) {
                ArrayList<PlanDetails> nextRenewPlans = currentPlansDetails.get(i).getNextRenewPlans();
                currentPlansDetails.get(i).setCurrentPlans(nextRenewPlans);
            }
        }
        return currentPlanInfo;
    }

    private void onActionClick() {
        // The branch order matches bindRenewalStatus, so the click does what the button label
        // says.
        final PauseState pauseStatus = PlanDescriptionHelper.getPauseStatus(getCurrentPlansInfo());
        if (pauseStatus == PauseState.NEXT_PLAN_PAUSED) {
            listener.onOtpEntered();
        } else if (EnumUtils.containsEnum(getCurrentPlansInfo().getRenewalStatus(), SubscriptionStatus.SUSPEND)) {
            listener.onSuspendPlan(getCurrentPlansInfo().getPlanSuspension());
        } else if (getCurrentPlansInfo().isNextRenewalPlanSameAsCurrent()) {
            if (EndpointConfig.isDebugLogging()) {
                // Allowances are read before syncCurrentPlans swaps in the next renewal plans, so
                // they reflect what remains on the current plans; -1 stands for unlimited.
                float remainingVoiceAllowance = getRemainingAllowance(PlanType.VOICE_LOCAL);
                float remainingDataAllowance = getRemainingAllowance(PlanType.DATA);
                syncCurrentPlans();
                ChangePlanParametersHelper.Builder builder = PlanDescriptionHelper.buildChangePlanParams(currentPlanInfo,
                        null,
                        null,
                        null,
                        true, null);
                // The deposit is the next renewal package price, and the remaining allowances are
                // carried into the renewal parameters.
                builder.setDeposit(getCurrentPlansInfo().getNextRenewalPackagePrice());
                builder.setDataAllowance(remainingDataAllowance);
                builder.setVoiceAllowance(remainingVoiceAllowance);
                builder.setChangeMode(2);

                // Only bundles whose original total equals the current plan price pass the filter;
                // each qualifying promotion calls setPlansBundle again, in list order.
                if (!bundles.isEmpty()) {
                    Stream.of(bundles)
                            .filter(this::isSamePriceAsCurrent)
                            .forEach(bundle -> applyPromotions(builder, bundle));
                }

                listener.onRenewPlanSelected(builder, false);
            } else {
                // The price match is checked inside applyBundlePromotions in this branch, and
                // promotions qualify by their stand-alone flag rather than their CVM flag.
                ChangePlanParametersHelper.Builder builder = PlanDescriptionHelper.buildChangePlanParamsWithProduct(currentPlanInfo, null, null, false, null);
                if (!bundles.isEmpty()) {
                    Stream.of(bundles)
                            .forEach(bundle -> applyBundlePromotions(builder, bundle));
                }
                listener.onRenewPlanSelected(builder, false);
            }
        } else if (!getCurrentPlansInfo().isNextRenewalPlanSameAsCurrent()) {
            // Without change info, or when the change is not an upgrade, the click does nothing.
            if (planChangeInfo == null) {
                return;
            }
            if (planChangeInfo.isUpgradePlan()) {
                // Stays null when productPlans is missing, and the helper then receives a null
                // pricing table.
                List packagePricingTable = null;
                if (productPlans != null) {
                    packagePricingTable = productPlans.getPackagePricingTable();
                }
                ChangePlanParametersHelper.Builder builder = PlanDescriptionHelper.buildChangePlanParamsFromInfo(getCurrentPlansInfo(), false, packagePricingTable);
                listener.onUpgradeNowSelected(builder);
            }
        }
    }

    /**
     * Predicate used by getRemainingAllowance to pick the detail for one service type.
     */
    private static boolean matchesServiceType(PlanType serviceType, CurrentPlanDetails currentPlan) {
        return currentPlan.getServiceType() == serviceType;
    }

    /**
     * Excludes Booster charging types, so booster balances do not count toward the remaining
     * allowance.
     */
    private static boolean isNotBooster(PlanDetails currentPlan) {
        return currentPlan.getChargingType() != BundleType.Booster;
    }

    /**
     * Returns null when either the bundle or its local part is missing; bind guards only the
     * bundle.
     */
    @Nullable
    private CurrentPlansInfo getCurrentPlansInfo() {
        if (currentPlanInfo != null && currentPlanInfo.getLocal() != null) {
            return currentPlanInfo.getLocal();
        }
        return null;
    }

    /**
     * Uses the first detail whose service type matches. It returns 0 when none matches and -1 when
     * that plan is unlimited, and otherwise sums the remaining amounts of its non-booster plans;
     * for example, remainders of 1.5 and 2.0 plus a booster of 5 give 3.5.
     */
    private float getRemainingAllowance(PlanType type) {
        final Optional<CurrentPlanDetails> currentPlanDetailsOptionalValue = Stream.of(getCurrentPlansInfo().getCurrentPlansDetails())
                .filter(planDetails -> matchesServiceType(type, planDetails))
                .findFirst();
        if (!currentPlanDetailsOptionalValue.isPresent()) {
            return 0f;
        }
        if (currentPlanDetailsOptionalValue.get().isCurrentPlanIsUnlimited()) {
            return -1f;
        }
        final List<PlanDetails> allCurrentPlans = Stream.of(currentPlanDetailsOptionalValue.get().getCurrentPlans())
                .filter(PlanRenewalController::isNotBooster)
                .toList();
        float remainingAllowance = 0;
        if (!ListUtils.isEmpty(allCurrentPlans)) {
            for (PlanDetails planDetails : allCurrentPlans) {
                remainingAllowance += planDetails.getRemaining();
            }
        }
        return remainingAllowance;
    }

    private boolean isSamePriceAsCurrent(PlansBundle bundle) {
        // Compares the totals with ==, so a bundle qualifies only on an exact price match.
        return bundle.getOriginalPrice().getTotalPrice() == currentPlanInfo.getLocal().getPlanPrice().getTotalPrice();
    }

    private static void applyPromotion(ChangePlanParametersHelper.Builder builder, PlansBundle bundle, Promotion promotion) {
        // An amount discount always selects the bundle; other promotion types select it only when
        // their DTO exists and is flagged CVM.
        if (promotion.getType() == PromotionType.AMOUNT_DISCOUNT) {
            builder.setPlansBundle(bundle);
        } else if (promotion.getDTO() != null && promotion.getDTO().getIsCVM()) {
            builder.setPlansBundle(bundle);
        }
    }

    private static void applyPromotions(ChangePlanParametersHelper.Builder builder, PlansBundle bundle) {
        Stream.of(bundle.getPromotions()).forEach(promotion -> applyPromotion(builder, bundle, promotion));
    }

    /**
     * Same rule as applyPromotion but keyed on the stand-alone flag; a JsonSyntaxException is
     * printed, and that promotion then leaves the builder unchanged.
     */
    private static void applyStandAlonePromotion(ChangePlanParametersHelper.Builder builder, PlansBundle bundle, Promotion promotion) {
        try {
            if (promotion.getType() == PromotionType.AMOUNT_DISCOUNT) {
                builder.setPlansBundle(bundle);
            } else if (promotion.getDTO() != null && promotion.getDTO().getIsStandAlone()) {
                builder.setPlansBundle(bundle);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyBundlePromotions(ChangePlanParametersHelper.Builder builder, PlansBundle bundle) {
        // Repeats the exact-price check of isSamePriceAsCurrent before looking at any promotion.
        if (bundle.getOriginalPrice().getTotalPrice() == currentPlanInfo.getLocal().getPlanPrice().getTotalPrice()) {
            Stream.of(bundle.getPromotions()).forEach(promotion -> applyStandAlonePromotion(builder, bundle, promotion));
        }
    }

    @Override
    public void bind(@NonNull RenewalViewHolder holder) {
        // The super call runs before the null check, so the base class binds even when there is no
        // plan data, while context is then left unchanged and no handlers are attached.
        super.bind(holder);
        if (currentPlanInfo == null) {
            return;
        }
        context = holder.binding.getRoot().getContext();

        // Views are filled before handlers are attached, and both use the context set just above.
        bindRenewalStatus(holder);
        bindClicks(holder);
    }

    /**
     * Whole periods left until the next payment, found by integer division of the day count by the
     * period validity; for example, 65 days with a validity of 30 gives 2, and a validity of 0
     * throws ArithmeticException.
     */
    public int getRemainingMonths() {
        DateTime renewalDate = new DateTime(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
        int remainingDays = (Days.daysBetween(getCurrentPlansInfo().getFetchTime(), renewalDate).getDays());
        return remainingDays / getBusinessConfig().getPeriodValidity();
    }
}
