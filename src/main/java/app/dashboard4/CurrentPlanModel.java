/*
 * Binds a dashboard card for the current plan into an Epoxy view holder. The card shows price and
 * discount, month tabs, a pay-as-you-go switch, renewal-failure and suspension groups, a status
 * label and a line-status badge. bind() is the entry point: it takes the Context from the holder's
 * view, then calls the section binders in a fixed order. That order matters because
 * updatePausedLabel reads the month-tab visibility that bindPlanDetails sets first. Every binder
 * reads the shared fields instead of parameters, and click and tab events go through the base
 * controller's Rx helpers to the listener fields.
 */
package app.dashboard4;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.binding.PaymentStatusBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.google.android.material.tabs.TabLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pricing.PriceFormatter;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlanStatus;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.LineStatusCallback;
import app.dashboard.callbacks.PlanListener;

public abstract class CurrentPlanModel extends BaseRxController<CurrentPlanModel.PlanViewHolder> {
    /**
     * Taken from the holder's view at the start of each bind(); every helper that resolves strings
     * or colors depends on it, so none can run before bind().
     */
    private Context context;
    DashboardListener planActions;
    PlanListener monthListener;
    /**
     * Null by default, so a line-status tap does nothing until a callback is assigned.
     */
    LineStatusCallback statusListener = null;
    LineStatus lineStatus;
    CurrentPlansInfo plansInfo;
    CurrentPlanInfoBundle infoBundle;
    ArrayList<CurrentPlanDetails> details;
    PAYGDataInfo paygInfo;
    /**
     * When true, the PAYG switch and retry button are disabled, the month tabs are made
     * unclickable, and the suspend, status and resume taps are ignored.
     */
    boolean actionsDisabled;
    /**
     * Chooses which price PlanDescriptionHelper returns and which month tab is selected. It also
     * gates the suspend group and the line-status badge, and picks the change-plan flow.
     */
    boolean changePlanEnabled;

    /**
     * The generated binding is attached once in bindView; every binder reaches its views through
     * it.
     */
    public static class PlanViewHolder extends EpoxyHolder {
        PaymentStatusBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            this.binding = PaymentStatusBinding.bind(view);
        }
    }

    /**
     * Hiding in the else branch matters because an Epoxy holder's view may still show the group
     * from an earlier bind.
     */
    private void updateRenewalIcon(PlanViewHolder holder, boolean changePlanEnabled) {
        if (EnumUtils.containsEnum(plansInfo.getRenewalStatus(), SubscriptionStatus.FAILED)) {
            ViewUtils.show(holder.binding.groupFailed);
        } else {
            ViewUtils.hide(holder.binding.groupFailed);
        }
    }

    private void updatePausedLabel(PlanViewHolder holder) {
        // Checks run in priority order: paused, then suspended, then promotion. The label appears
        // only while the month tabs are shown.
        if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(this.plansInfo), PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED) && holder.binding.tabLayoutMonths.getVisibility() == View.VISIBLE) {
            holder.binding.lblInfo.setText(R.string.scr_3100_lbl_stopped);
            holder.binding.lblInfo.setBackgroundColor(ContextCompat.getColor(this.context, R.color.secondary_2));
            ViewUtils.show(holder.binding.lblInfo);
        } else if (EnumUtils.containsEnum(this.plansInfo.getRenewalStatus(), SubscriptionStatus.SUSPEND) && holder.binding.tabLayoutMonths.getVisibility() == View.VISIBLE) {
            holder.binding.lblInfo.setText(R.string.scr_3100_k_lbl_paused);
            holder.binding.lblInfo.setBackgroundColor(ContextCompat.getColor(this.context, R.color.secondary_2));
            ViewUtils.show(holder.binding.lblInfo);
        } else if (hasPromotion() && holder.binding.tabLayoutMonths.getVisibility() == View.VISIBLE) {
            holder.binding.lblInfo.setText(R.string.scr_3100_O_lbl_promotion);
            holder.binding.lblInfo.setBackgroundColor(ContextCompat.getColor(this.context, R.color.secondary_2));
            ViewUtils.show(holder.binding.lblInfo);
        } else {
            // Also taken when no state applies or when bindPlanDetails has already hidden the
            // month tabs, which is why it must run before this method.
            ViewUtils.hide(holder.binding.lblInfo);
        }
    }

    private void bindPayAsYouGo(PlanViewHolder holder, boolean checked, String rate) {
        // The listener is cleared before setChecked so that setting state from data does not reach
        // onPaygToggled; bindPaygSwitch attaches it again at the end.
        holder.binding.actionPayG.setOnCheckedChangeListener(null);
        holder.binding.actionPayG.setChecked(checked);
        holder.binding.viewPayG.setBackgroundResource(R.drawable.bg_rounded_rectangle_secondary1);
        holder.binding.lblPayG.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_secondary));
        // An active PAYG shows the plain info text; an inactive one shows the offer text with the
        // formatted rate filled in.
        HtmlTextUtils.setHtmlText(checked ? this.context.getString(R.string.scr_3100_b_lbl_pay_as_you_go_info) : this.context.getString(R.string.scr_3100_e_lbl_pay_as_you_go_info, rate), holder.binding.lblPayG);
        holder.binding.actionPayG.setChecked(checked);
        bindPaygSwitch(holder.binding.actionPayG, rate);
    }

    /**
     * The label text is looked up by "line_status_" plus the status value, and the same value
     * selects the tint color. Color.parseColor throws IllegalArgumentException if that lookup
     * returns an unparseable string. A null binding is skipped, but lineStatus must be non-null.
     */
    private void bindLineStatus(LineStatus lineStatus, PaymentStatusBinding paymentStatusBinding) {
        if (paymentStatusBinding != null) {
            paymentStatusBinding.viewLineStatus.setText(LocaleStrings.getStringFromLokaliseOrResources(this.context, "line_status_" + lineStatus.getValue()));
            paymentStatusBinding.viewLineStatus.setBackground(ThemeImageResolver.tintDrawable(Color.parseColor(ThemeColors.getLineStatusColor(lineStatus.getValue())), this.context, R.drawable.bg_rounded_corner_blue));
        }
    }

    private void bindSuspendDescription(PlanViewHolder holder, SuspendPlan planSuspension) {
        // Building the text is handed to the base controller as a callable and showing it as the
        // consumer, so the checked Exception from buildSuspendDescription is allowed there.
        addDisposableCallable(() -> buildSuspendDescription(planSuspension),
                description -> showSuspendDescription(holder, description));
    }

    private void bindSuspendButton(PlanViewHolder holder, boolean changePlaEnabled, SuspendPlan planSuspension) {
        // Only in this case is the description built, so the suspension object is dereferenced
        // only when change-plan is enabled and the renewal is suspended.
        if (changePlaEnabled && EnumUtils.containsEnum(this.plansInfo.getRenewalStatus(), SubscriptionStatus.SUSPEND)) {
            bindSuspendDescription(holder, planSuspension);
            ViewUtils.show(holder.binding.groupSuspend);
            return;
        }
        ViewUtils.hide(holder.binding.groupSuspend);
    }

    /**
     * Price, VAT and divider follow hasBasePlan. When days to payment exceed the validity period,
     * the details title shows and isBasePlanValid hides the tabs. For example, with a validity of
     * 30 and payment 45 days away, 45 > 30 shows the title and hides the tabs. At 20 days with a
     * base plan, the title hides and the tabs show.
     */
    private void bindPlanDetails(PlanViewHolder holder, boolean changePlaEnabled) {
        ViewUtils.setVisibleOrGoneAll(hasBasePlan(), holder.binding.lblVat, holder.binding.groupPrice, holder.binding.divider);
        bindSuspendVisibility(holder);
        // Taken when any link in the chain plansInfo, next renewal info, payment date is missing.
        if (this.plansInfo == null || this.plansInfo.getNextRenewalInfo() == null || this.plansInfo.getNextRenewalInfo().getPaymentDate() == null) {
            ViewUtils.setVisibleOrGone(holder.binding.groupMonthsTabs, false);
            ViewUtils.setVisibleOrGone(holder.binding.lblTitleNoPlan, true);
            holder.binding.lblTitleNoPlan.setText(this.context.getString(!hasBasePlan() ? R.string.scr_3100_e_lbl_dont_have_plan : R.string.scr_3100_e_lbl_current_plan_details));
        } else {
            ViewUtils.setVisibleOrGoneAll(isBasePlanValid(), holder.binding.groupMonthsTabs);
            // Whole days from the fetch time to the payment date; the count is negative once the
            // date has passed.
            int days = Days.daysBetween(this.plansInfo.getFetchTime(), new DateTime(this.plansInfo.getNextRenewalInfo().getPaymentDate())).getDays();
            if (!hasBasePlan()) {
                ViewUtils.setVisibleOrGone(holder.binding.lblTitleNoPlan, true);
                holder.binding.lblTitleNoPlan.setText(this.context.getString(R.string.scr_3100_e_lbl_dont_have_plan));
            } else if (days > getBusinessConfig().getPeriodValidity()) {
                ViewUtils.setVisibleOrGone(holder.binding.lblTitleNoPlan, true);
                holder.binding.lblTitleNoPlan.setText(this.context.getString(R.string.scr_3100_e_lbl_current_plan_details));
            } else {
                ViewUtils.setVisibleOrGone(holder.binding.lblTitleNoPlan, false);
            }
        }
        bindPrices(holder, changePlaEnabled);
        // Selects tab 0 when change-plan is enabled and tab 1 otherwise; getTabAt returns null
        // when the layout has no tab at that position. This runs before bindClicks subscribes to
        // tab selection.
        TabLayout.Tab tab = holder.binding.tabLayoutMonths.getTabAt(changePlaEnabled ? 0 : 1);
        if (tab != null) {
            tab.select();
        }
    }

    private void bindClicks(PlanViewHolder holder, final String rate) {
        boolean clickable = true;
        // When actions are disabled, clickable ends false, the same as the first tab, so both tabs
        // follow actionsDisabled.
        holder.binding.actionPayG.setEnabled(!this.actionsDisabled);
        holder.binding.actionRetry.setEnabled(!this.actionsDisabled);
        try {
            // Assumes the tab layout's first child is the LinearLayout strip holding the tab
            // views. A different structure throws a ClassCastException or NullPointerException,
            // which is only logged so that bind goes on.
            LinearLayout linearLayout = (LinearLayout) holder.binding.tabLayoutMonths.getChildAt(0);
            if (linearLayout.getChildAt(0) != null) {
                linearLayout.getChildAt(0).setClickable(!this.actionsDisabled);
            }
            if (linearLayout.getChildAt(1) != null) {
                View childAt = linearLayout.getChildAt(1);
                if (this.actionsDisabled) {
                    clickable = false;
                }
                childAt.setClickable(clickable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addRxTabLayoutSkipInitial(holder.binding.tabLayoutMonths, tab -> onMonthTabSelected(tab));
        // Set again here so the switch has a listener even when paygInfo is null and
        // bindPayAsYouGo was skipped.
        bindPaygSwitch(holder.binding.actionPayG, rate);
        addRxClick(holder.binding.actionRetry, view -> onChangePlanClicked(view));
        addRxClick(holder.binding.lblSuspendDescription, view -> onSuspendClicked(view));
        addRxClick(holder.binding.viewLineStatus, view -> onStatusClicked(view));
        addRxClick(holder.binding.actionReactivate, view -> onResumeClicked(view));
    }

    private void bindPrices(PlanViewHolder holder, boolean changePlaEnabled) {
        double planPrice2 = PlanDescriptionHelper.getPlanPrice2(this.plansInfo, changePlaEnabled);
        double discountedPrice = PlanDescriptionHelper.getDiscountedPrice2(this.plansInfo, changePlaEnabled);
        // The discount is used only when it is non-zero and below the plan price. For plan 100 and
        // discount 80, lblPlanPrice shows 80 and lblPlanPriceDiscounted shows 100. A discount of 0
        // or 120 hides the group and shows 100.
        if (discountedPrice == 0.0d || planPrice2 <= discountedPrice) {
            ViewUtils.hide(holder.binding.groupDiscountedPrice);
            holder.binding.lblPlanPrice.setText(PriceFormatter.format(planPrice2));
        } else {
            holder.binding.lblPlanPriceDiscounted.setText(PriceFormatter.format(planPrice2));
            ViewUtils.show(holder.binding.groupDiscountedPrice);
            holder.binding.lblPlanPrice.setText(PriceFormatter.format(discountedPrice));
        }
        // Repeats the same choice so the VAT line always quotes the price shown in lblPlanPrice.
        holder.binding.lblVat.setText(String.format(this.context.getString(R.string.scr_3100_O_lbl_price_info_description), PriceFormatter.formatNumber(discountedPrice == 0.0d || planPrice2 <= discountedPrice ? planPrice2 : discountedPrice)));
        // Visible only when the price info setting allows it and a base plan exists; this
        // overrides the hasBasePlan visibility set in bindPlanDetails.
        ViewUtils.setVisibleOrGone(holder.binding.lblVat, PriceFormatter.isPriceInfoVisible() && hasBasePlan());
    }

    private void bindPaygSwitch(SwitchCompat switchCompat, final String rate) {
        switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> onPaygToggled(rate, compoundButton, checked));
    }

    private boolean hasPromotion() {
        // A promotion needs both extra services on the plan and the dashboard promotion flag in
        // the business config.
        return PlanDescriptionHelper.hasExtraServices(this.plansInfo) && getBusinessConfig().showDashboardPlanPromotion();
    }

    private boolean isBasePlanValid() {
        // True only when plansInfo, the next renewal info and the payment date all exist, the
        // payment is at most the validity period in days after the fetch time, and the plan has a
        // base plan. This is the same rule bindPlanDetails applies to its title.
        return (this.plansInfo == null || this.plansInfo.getNextRenewalInfo() == null || this.plansInfo.getNextRenewalInfo().getPaymentDate() == null || Days.daysBetween(this.plansInfo.getFetchTime(), new DateTime(this.plansInfo.getNextRenewalInfo().getPaymentDate())).getDays() > getBusinessConfig().getPeriodValidity() || !this.plansInfo.isHasBasePlan()) ? false : true;
    }

    private boolean hasBasePlan() {
        return this.plansInfo != null && this.plansInfo.isHasBasePlan();
    }

    private String buildSuspendDescription(SuspendPlan suspendPlan) throws Exception {
        // The day count between now and expiry both picks the plural form of the days string and
        // fills it. The sentence is built from start date, expiry date, cost and that phrase.
        int absoluteDaysBetween = DateTimeUtils3.absoluteDaysBetween(new DateTime(), suspendPlan.getExpiryDate());
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("en", "US"));
        return this.context.getString(R.string.scr_3100_t_lbl_paused_description, DateTimeUtils3.formatDotDate(suspendPlan.getStartDate()), DateTimeUtils3.formatDotDate(suspendPlan.getExpiryDate()), PriceFormatter.format(suspendPlan.getCost()), this.context.getResources().getQuantityString(R.plurals.general_days, absoluteDaysBetween, Integer.valueOf(absoluteDaysBetween), numberFormat));
    }

    private void onMonthTabSelected(TabLayout.Tab tab) throws Exception {
        if (this.monthListener == null) {
            return;
        }
        // Position 0 is reported as true and any other tab as false.
        this.monthListener.onSwitchMonth(tab.getPosition() == 0);
    }

    /**
     * There are three flows in priority order. With debug logging, the parameters get the expired
     * flag, the next renewal package price as deposit, and change mode 1. Otherwise, with
     * change-plan enabled, product-based parameters with the expired flag are shown. Otherwise the
     * current plans screen is shown.
     */
    private void onChangePlanClicked(View view) throws Exception {
        if (this.planActions == null) {
            return;
        }
        if (EndpointConfig.isDebugLogging()) {
            ChangePlanParametersHelper.Builder buildChangePlanParams = PlanDescriptionHelper.buildChangePlanParams(this.infoBundle, null, null, null, false, null);
            buildChangePlanParams.setExpired(this.plansInfo.isScheduledUpdate());
            buildChangePlanParams.setDeposit(this.plansInfo.getNextRenewalPackagePrice());
            buildChangePlanParams.setChangeMode(1);
            this.planActions.showChangePlanParameters(buildChangePlanParams);
        } else if (this.changePlanEnabled) {
            ChangePlanParametersHelper.Builder buildChangePlanParamsWithProduct = PlanDescriptionHelper.buildChangePlanParamsWithProduct(this.infoBundle, null, null, false, null);
            buildChangePlanParamsWithProduct.setExpired(this.plansInfo.isScheduledUpdate());
            this.planActions.showChangePlanParameters(buildChangePlanParamsWithProduct);
        } else {
            this.planActions.showCurrentPlans(this.plansInfo);
        }
    }

    private void onSuspendClicked(View view) throws Exception {
        // Both the listener and the enabled state are checked at tap time, so a later change to
        // actionsDisabled takes effect without rebinding.
        if (this.planActions != null && !this.actionsDisabled) {
            this.planActions.showSuspendDetails(this.plansInfo.getPlanSuspension(), this.infoBundle.getGarviTo());
        }
    }

    private void onStatusClicked(View view) throws Exception {
        if (this.statusListener != null && !this.actionsDisabled) {
            this.statusListener.checkStatus(this.lineStatus);
        }
    }

    private void onResumeClicked(View view) throws Exception {
        if (this.planActions != null && !this.actionsDisabled) {
            this.planActions.showSuspendPlan(this.plansInfo.getPlanSuspension());
        }
    }

    private static void showSuspendDescription(PlanViewHolder holder, String suspendDescription) throws Exception {
        HtmlTextUtils.setHtmlText(suspendDescription, holder.binding.lblSuspendDescription);
    }

    private void onPaygToggled(String rate, CompoundButton compoundButton, boolean checked) {
        // Forwards the new checked state together with the formatted rate captured when the
        // listener was set.
        this.planActions.showStatusMessage(checked, rate);
    }

    private void bindSuspendVisibility(PlanViewHolder holder) {
        // The PAYG group is shown when there is no base plan, when a suspension is ACTIVE, or when
        // the renewal status contains FAILED or SUSPEND.
        ViewUtils.setVisibleOrGone(holder.binding.groupPayG, !hasBasePlan() || (this.plansInfo.getPlanSuspension() != null && this.plansInfo.getPlanSuspension().getStatus() == SuspendPlanStatus.ACTIVE) || EnumUtils.containsEnum(this.plansInfo.getRenewalStatus(), SubscriptionStatus.FAILED, SubscriptionStatus.SUSPEND));
    }

    @Override
    public void bind(@NonNull PlanViewHolder holder) {
        super.bind(holder);
        this.context = holder.binding.delimiter.getContext();
        // The currency-per-MB string is formatted with the config's PAYG rate once, then reused
        // for the PAYG text and the switch listener.
        String format = String.format(this.context.getString(R.string.general_currency_mb), getBusinessConfig().getDataPayAsYouGoRates().getPriceFormatted());
        // Must come before updatePausedLabel, which reads the tab visibility decided here.
        bindPlanDetails(holder, this.changePlanEnabled);
        if (this.paygInfo != null) {
            bindPayAsYouGo(holder, this.paygInfo.isPaygDataActive(), format);
        }
        updateRenewalIcon(holder, this.changePlanEnabled);
        bindSuspendButton(holder, this.changePlanEnabled, this.plansInfo.getPlanSuspension());
        updatePausedLabel(holder);
        bindClicks(holder, format);
        // The badge needs a known line status, the line-validity check turned on in config, and
        // change-plan enabled; otherwise it is hidden.
        if (this.lineStatus != null && getBusinessConfig().getCheckLineValidity() && this.changePlanEnabled) {
            ViewUtils.show(holder.binding.viewLineStatus);
            bindLineStatus(this.lineStatus, holder.binding);
            return;
        }
        ViewUtils.hide(holder.binding.viewLineStatus);
    }
}
