/*
 * Binds the dashboard plan footer row from fields set on the model before bind: the renewal hint,
 * a six-month price warning, an account-termination hint, the extend-validity group and the plan
 * action buttons. bind does nothing when planInfoBundle is null. Otherwise it captures the view's
 * Context and runs bindPlanDetails, bindClickListeners and bindButtonState in that order, so the
 * button-state step has the last word on action-button visibility. Clicks on either plan button
 * reach dispatchPlanAction, which routes them to the DashboardListener. The helpers read the
 * shared context field, so they must run after bind sets it.
 */
package app.dashboard4;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ExtendValidityBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.apache.commons.lang3.ObjectUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

import app.dashboard.callbacks.DashboardListener;
import app.feature.FeatureGate;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PlanFooterBase extends BaseRxController<PlanFooterBase.PlanFooterHolder> {

    /**
     * Only its local plan info is read, and while the bundle is null, bind leaves the row
     * untouched.
     */
    CurrentPlanInfoBundle planInfoBundle;

    PlanChangeInfo planChangeInfo;

    /**
     * While true, both plan buttons are disabled, but the extend-validity button stays enabled.
     */
    boolean isLoading;

    DashboardListener dashboardListener;

    /**
     * Chooses between the renewing (true) and non-renewing (false) detail paths.
     */
    boolean currentMonth;

    boolean hasEligiblePlanForUpdate;

    /**
     * When set, the action button is hidden unless the plan is paused. In the renewing path, a
     * profile with an expiry date also swaps the button for the extend-validity group.
     */
    boolean hasEligibleExtendValidity;

    /**
     * Any non-null value shows the account-termination hint in the renewing path when there is no
     * base plan.
     */
    DateTime expiryDate;

    /**
     * Taken from the bound view on every bind and used by the helpers for string lookups; it is
     * null before the first bind.
     */
    private Context context;

    /**
     * Day limits for the six-month warning: the non-renewing path needs fewer than 30 days and the
     * renewing path fewer than 31. So 30 days to payment warns only in the renewing path.
     */
    private final int shortDaysThreshold = 30;
    private final int longDaysThreshold = 31;

    @Nullable
    private CurrentPlansInfo getCurrentPlansInfo() {
        // Null when either the bundle or its local info is missing, and callers treat that as no
        // plan.
        return planInfoBundle != null && planInfoBundle.getLocal() != null ? planInfoBundle.getLocal() : null;
    }

    /**
     * Both plan buttons share one dispatch, and the clicked view is not used.
     */
    private void onUpdatePlanClick(CurrentPlansInfo plan, View view) throws Exception {
        dispatchPlanAction(plan);
    }

    private void onChangePlanClick(CurrentPlansInfo plan, View view) throws Exception {
        dispatchPlanAction(plan);
    }

    private void onExtendValidityClick(View view) throws Exception {
        dashboardListener.onClickExtendValidity();
    }

    /**
     * Both plan buttons end up here. A paused next plan is checked before a suspended renewal, and
     * pack loading opens only when neither applies (or when there is no plan yet: add a plan). A
     * null listener makes the click do nothing.
     */
    private void dispatchPlanAction(CurrentPlansInfo plan) {
        if (dashboardListener == null) {
            return;
        }
        if (plan != null && PlanDescriptionHelper.getPauseStatus(plan) == PauseState.NEXT_PLAN_PAUSED) {
            dashboardListener.showNextRenewal(plan.getNextRenewalInfo());
        } else {
            if (plan != null && EnumUtils.containsEnum(plan.getRenewalStatus(), SubscriptionStatus.SUSPEND)) {
                dashboardListener.showSuspendPlan(plan.getPlanSuspension());
            } else {
                dashboardListener.showLoadingPacks();
            }
        }
    }

    /**
     * Resets the two views that later steps may toggle, so a recycled holder does not keep the
     * extend-validity state of an earlier bind.
     */
    private void applyDefaultVisibility(PlanFooterHolder holder) {
        ViewUtils.show(holder.binding.actionPlan);
        ViewUtils.hide(holder.binding.extendValidityGroup);
    }

    /**
     * Both buttons always get the same label.
     */
    private void setButtonText(PlanFooterHolder holder, String text) {
        holder.binding.actionPlan.setText(text);
        holder.binding.btnAction.setText(text);
    }

    /**
     * Leaves the default visibility when the session has no profile or the profile has no expiry
     * date.
     */
    private void applyExpiryVisibility(UserProfile profile, PlanFooterHolder holder) {
        if (profile == null || profile.getExpiryDate() == null) return;
        ViewUtils.hide(holder.binding.actionPlan);
        ViewUtils.show(holder.binding.extendValidityGroup);
    }

    private void bindPlanDetails(PlanFooterHolder holder, boolean currentMonth) {
        applyDefaultVisibility(holder);
        if (currentMonth) {
            bindRenewingPlan(holder, getCurrentPlansInfo());
        } else {
            bindNonRenewingPlan(holder, getCurrentPlansInfo());
        }
    }

    /**
     * Path for the current month. With no plan (nor a renewal of one), only the add-plan hint is
     * set, and the warning and termination views keep their recycled state.
     */
    private void bindRenewingPlan(PlanFooterHolder holder, CurrentPlansInfo currentPlansInfo) {
        if (currentPlansInfo == null || currentPlansInfo.getNextRenewalInfo() == null) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_e_lbl_add_plan_info);
            return;
        }
        NumberDetails activatedNumberDetail = UserSessionHelper.getActivatedNumber();
        // A plan counts as six-month when its commitment duration equals the SIX_MONTH duration
        // value.
        boolean isSixMonthPlan = currentPlansInfo.getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration();
        // Whole days from the fetch time to the next payment date. A payment date before the fetch
        // time gives a negative count, which still falls under the threshold.
        Days daysBetween = Days.daysBetween(currentPlansInfo.getFetchTime(),
                new DateTime(currentPlansInfo.getNextRenewalInfo().getPaymentDate()));
        int numberOfDays = daysBetween.getDays();
        // The warning needs all three: a six-month plan, an eSIM activated number, and under 31
        // days. For example, 20 days on a non-eSIM number shows nothing.
        boolean shouldShowWarning = isSixMonthPlan && activatedNumberDetail.iseSim() && numberOfDays < longDaysThreshold;
        ViewUtils.setVisibleOrGoneAll(shouldShowWarning, holder.binding.lblSixMnthHint, holder.binding.lblPriceHint);
        // The price text is set even when the warning is hidden, so it is ready if a later bind
        // shows it.
        holder.binding.lblPriceHint.setText(context.getString(R.string.scr_3100_cc_suffi_amount_lbl,
                currentPlansInfo.getNextRenewalPackagePrice().getPriceFormatted()));

        UserProfile profile = UserSessionHelper.getUserProfile();
        // isNotEmpty on a DateTime acts as a null check, so any expiry date qualifies.
        ViewUtils.setVisibleOrGone(holder.binding.lblAccTerminateHint, ObjectUtils.isNotEmpty(expiryDate) && !currentPlansInfo.isHasBasePlan());
        holder.binding.lblAccTerminateHint.setText(context.getString(R.string.scr_3771_lbl_account_termination, DateTimeUtils3.formatDotDate(expiryDate)));
        // This can hide the action button and show the extend-validity group, and bindButtonState
        // later recomputes the button visibility.
        if (hasEligibleExtendValidity) applyExpiryVisibility(profile, holder);

        // The checks run in priority order, and the first match wins: no base plan, an exact
        // SUSPEND status, a FAILED status, either pause state, a different next plan, then the
        // plain renewal text.
        if (!currentPlansInfo.isHasBasePlan()) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_e_lbl_add_plan_info);
        } else if (currentPlansInfo.getRenewalStatus() == SubscriptionStatus.SUSPEND) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_e_lbl_add_plan_info);
        } else if (EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(), SubscriptionStatus.FAILED)) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_l_lbl_plan_inactive);
        } else if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(currentPlansInfo),
                PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED)) {
            // This hint is set as HTML, unlike the plain text of the other branches.
            HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3100_k_lbl_stop_info, PlanDescriptionHelper.getNextPaymentDate(currentPlansInfo)), holder.binding.lblRenewHint);
        } else if (!currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
            String format = context.getString(R.string.scr_3100_i_lbl_ends_plan,
                    PlanDescriptionHelper.getNextPaymentDate(currentPlansInfo),
                    PlanDescriptionHelper.formatNextRenewalTime(currentPlansInfo));
            holder.binding.lblRenewHint.setText(format);
        } else {
            String format = context.getString(R.string.scr_3100_O_lbl_renews,
                    PlanDescriptionHelper.getNextPaymentDate(currentPlansInfo),
                    PlanDescriptionHelper.formatNextRenewalTime(currentPlansInfo));
            holder.binding.lblRenewHint.setText(format);
        }
    }

    /**
     * Non-renewing counterpart of bindRenewingPlan. It skips the eSIM check, uses the 30-day
     * limit, and never touches the termination hint or the extend-validity group. With no plan, it
     * sets only the add-plan hint.
     */
    private void bindNonRenewingPlan(PlanFooterHolder holder, CurrentPlansInfo currentPlansInfo) {
        if (currentPlansInfo == null || currentPlansInfo.getNextRenewalInfo() == null) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_e_lbl_add_plan_info);
            return;
        }
        boolean isSixMonthPlan = currentPlansInfo.getCommitmentDuration() == PlanDuration.SIX_MONTH.getDuration();
        Days daysBetween = Days.daysBetween(currentPlansInfo.getFetchTime(),
                new DateTime(currentPlansInfo.getNextRenewalInfo().getPaymentDate()));
        int numberOfDays = daysBetween.getDays();
        boolean shouldShowWarning = isSixMonthPlan && numberOfDays < shortDaysThreshold;
        ViewUtils.setVisibleOrGoneAll(shouldShowWarning, holder.binding.lblSixMnthHint, holder.binding.lblPriceHint);
        holder.binding.lblPriceHint.setText(context.getString(R.string.scr_3100_cc_suffi_amount_lbl,
                currentPlansInfo.getNextRenewalPackagePrice().getPriceFormatted()));

        // Here FAILED is checked before SUSPEND, and a suspension or pause gets its own stop or
        // paused text rather than the add-plan hint.
        if (!currentPlansInfo.isHasBasePlan()) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_x_lbl_stop_info);
        } else if (EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(), SubscriptionStatus.FAILED)) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_l_lbl_plan_inactive);
        } else if (EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(), SubscriptionStatus.SUSPEND)) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_r_lbl_paused_info);
        } else if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(currentPlansInfo),
                PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED)) {
            holder.binding.lblRenewHint.setText(R.string.scr_3100_x_lbl_stop_info);
        } else if (!currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
            String format = context.getString(R.string.scr_3100_k_lbl_starts_plan,
                    PlanDescriptionHelper.getNextPaymentDate(currentPlansInfo),
                    PlanDescriptionHelper.formatNextRenewalTime(currentPlansInfo));
            holder.binding.lblRenewHint.setText(format);
        } else {
            String format = context.getString(R.string.scr_3100_O_lbl_renews,
                    PlanDescriptionHelper.getNextPaymentDate(currentPlansInfo),
                    PlanDescriptionHelper.formatNextRenewalTime(currentPlansInfo));
            holder.binding.lblRenewHint.setText(format);
        }
    }

    /**
     * The lambdas capture the plan info as of this bind, so a later click acts on that snapshot.
     * Handlers are registered through the base controller's addRxClick.
     */
    private void bindClickListeners(PlanFooterHolder holder, CurrentPlansInfo currentPlansInfo) {
        holder.binding.actionPlan.setEnabled(!isLoading);
        holder.binding.btnAction.setEnabled(!isLoading);
        addRxClick(holder.binding.actionPlan, view -> onUpdatePlanClick(currentPlansInfo, view));
        addRxClick(holder.binding.btnAction, view -> onChangePlanClick(currentPlansInfo, view));
        addRxClick(holder.binding.actionExtendValidity, view -> onExtendValidityClick(view));
    }

    /**
     * Text priority is: add plan when there is no plan or no base plan, then resume when paused,
     * then reactivate when suspended, else update next plan. Visibility comes from the change-plan
     * feature flag and the eligibility flags: the button shows only when the feature is on, a plan
     * update is eligible and extend validity is not.
     */
    private void bindButtonState(PlanFooterHolder holder, CurrentPlansInfo currentPlansInfo) {
        ViewUtils.setVisibleOrGone(holder.binding.actionPlan, FeatureGate.resolveEnabled(FeatureFlag.CHANGE_PLAN, false));
        ViewUtils.setVisibleOrGone(holder.binding.actionPlan, ViewUtils.isVisible(holder.binding.actionPlan) && hasEligiblePlanForUpdate && !hasEligibleExtendValidity);
        if (currentPlansInfo == null) {
            setButtonText(holder, context.getString(R.string.scr_3100_e_btn_add_plan));
        } else if (!currentPlansInfo.isHasBasePlan()) {
            setButtonText(holder, context.getString(R.string.scr_3100_e_btn_add_plan));
        } else if (currentPlansInfo.getRenewalStatus() == SubscriptionStatus.ACTIVE && !currentPlansInfo.isHasBasePlan()) {
            setButtonText(holder, context.getString(R.string.scr_3100_O_btn_update_next_plan));
        } else if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(currentPlansInfo),
                PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED)) {
            // A paused plan forces the button visible, overriding the feature flag and both
            // eligibility flags.
            ViewUtils.setVisibleOrGone(holder.binding.actionPlan, true);
            setButtonText(holder, context.getString(R.string.scr_3100_k_btn_resume_plan));
        } else if (currentPlansInfo.getRenewalStatus() == SubscriptionStatus.SUSPEND) {
            setButtonText(holder, context.getString(R.string.scr_3100_t_lbl_action_reactivate_plan));
        } else if (currentPlansInfo.isHasBasePlan()) {
            setButtonText(holder, context.getString(R.string.scr_3100_O_btn_update_next_plan));
        }
    }

    @Override
    public void bind(@NonNull PlanFooterHolder holder) {
        super.bind(holder);
        // With no bundle nothing is rebound, so a recycled view keeps whatever an earlier bind
        // set.
        if (planInfoBundle == null) return;
        // This must come before the helpers, which all read context.
        context = holder.binding.content.getContext();
        bindPlanDetails(holder, currentMonth);
        bindClickListeners(holder, getCurrentPlansInfo());
        bindButtonState(holder, getCurrentPlansInfo());
    }

    /**
     * Holder wrapping the extend-validity layout binding; binding stays null until Epoxy calls
     * bindView.
     */
    public static class PlanFooterHolder extends EpoxyHolder {
        ExtendValidityBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ExtendValidityBinding.bind(itemView);
        }
    }
}
