/*
 * Shows a summary of a pending plan change and runs its confirmation. onViewCreated reads the
 * parcelled parameters from the arguments. setupViewModel then attaches observers and starts
 * loading the change info, setupView fills the renewal labels, and bindClicks wires the buttons.
 * Continue compares the wallet balance with the needed balance: a shortfall offers a voucher
 * top-up for the difference, otherwise a confirmation dialog submits the change. The posted
 * request result finishes the host activity with RESULT_OK and queues analytics. The shared
 * parameters helper is written by bindPlanChangeInfo and read by submission and tracking.
 */
package app.changeplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.event.AppScreen;
import app.binding.UpdateSixMonthPlanBinding;
import app.payment.ui.VirginFragment2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;

public class ChangePlanSummaryFragment extends VirginFragment2 {

    /**
     * Set in bindView and cleared in unBindView, so views can only be reached between those two
     * calls.
     */
    private UpdateSixMonthPlanBinding binding;
    private ChangePlanSummaryViewModel viewModel;

    /**
     * Read from the fragment arguments in onViewCreated. bindPlanChangeInfo later copies refund,
     * upgrade flag and needed balance into it, so the analytics direction depends on the change
     * info having loaded.
     */
    protected ChangePlanParametersHelper changePlanParameters;

    /**
     * The response is not inspected, so any value posted to the request result is handled as a
     * completed change.
     */
    private Observer<Response<Void>> createRequestObserver() {
        return response -> onChangeSuccess(response);
    }

    /**
     * Needs both the balance and the change info, which are posted together by the view model's
     * zipped load. A tap before that load finishes shows the general error instead.
     */
    private void checkBalanceAndConfirm(final ChangePlanParametersHelper params) {
        if (viewModel == null ||
                viewModel.getBalance().getValue() == null ||
                viewModel.getPlanChangeInfo() == null
        ) {
            showGeneralError();
            return;
        }

        // A balance equal to the needed amount counts as enough and goes straight to confirmation.
        if (viewModel.getBalance().getValue().getRemainingBalance() <
                viewModel.getPlanChangeInfo().getWalletNeededBalance()) {
            // The shortfall to top up: with a remaining balance of 20 and 50 needed, topup is 30,
            // shown formatted with the currency and passed on to the voucher screen.
            final double topup = viewModel.getPlanChangeInfo().getWalletNeededBalance() - viewModel.getBalance().getValue().getRemainingBalance();
            final String message = getString(R.string.scr_13_4_1_c_subtitle,
                    FormattingUtils.formatPrice(topup) + " " +
                            getString(R.string.general_currency));

            DialogUtils.showTitledNegativeDialog(
                    getHolderActivity2(),
                    R.string.scr_13_4_1_c_title,
                    message,
                    R.string.scr_13_4_1_c_action_topup,
                    () -> startTopupVoucher(params, topup)
                    , R.string.scr_13_4_1_c_action_cancel);
        } else {
            showConfirmation();
        }
    }

    private Observer<PlanChangeInfo> createPlanChangeObserver() {
        return changeInfo -> bindPlanChangeInfo(changeInfo);
    }

    /**
     * Queues analytics, then closes the host activity with RESULT_OK so the caller learns the
     * change went through. Finishing is skipped when the fragment has no host activity.
     */
    private void onChangeSuccess(final Response<Void> response) {
        trackPlanChangeEvents(changePlanParameters);

        if (getHostActivity() != null) {
            getHostActivity().setResult(Activity.RESULT_OK);
            getHostActivity().finish();
        }
        trackPlanChangeEvents(changePlanParameters);

    }

    /**
     * Opens the one-off voucher screen for this number, pre-set to the shortfall amount, under
     * request code 11.
     */
    private void startTopupVoucher(final ChangePlanParametersHelper params, double topup) {
        Intent intent = OneOffVoucherActivity.newIntent(
                getHostActivity(),
                params.getNumberDetails(),
                topup
        );

        startActivityForResult(intent, 11);
    }

    /**
     * Runs on each plan change info posted by the view model. isUpgradePlan is stored as the
     * selected flag, which trackPlanChange later turns into "up" or "down". The wallet-needed
     * amount is stored as credit and shown with the currency in the price label.
     */
    private void bindPlanChangeInfo(final PlanChangeInfo changeInfo) {
        changePlanParameters.setRefundAmount(changeInfo.getRefundAmount());
        changePlanParameters.setSelected(changeInfo.isUpgradePlan());
        changePlanParameters.setCredit(changeInfo.getWalletNeededBalance());
        final String formattedWalletNeededBalance = FormattingUtils.formatPrice(changeInfo.getWalletNeededBalance());
        binding.priceLabel.setText(String.format("%s %s", formattedWalletNeededBalance, getContext().getString(R.string.general_currency)));
    }

    /**
     * The previous summary is built from the base and current plans, and the new one from the
     * extra and secondary plans. It returns TRUE so it can be passed as the deferred tracking
     * callable in trackPlanChangeEvents.
     */
    private Boolean trackPlanChange(ChangePlanParametersHelper parameters) throws Exception {
        String previousPlanSpecs = PlanDescriptionHelper.buildPlanValueSummary(
                getContext(),
                parameters.getBasePlan(),
                parameters.getCurrentPlan());

        String currentPlanSpecs = PlanDescriptionHelper.buildPlanValueSummary(
                getContext(),
                parameters.getExtraPlan(),
                parameters.getSecondaryPlan());

        AnalyticsEvents2.logPlanUpgrade("plan_change_requested",
                parameters.getPlanIdString(),
                previousPlanSpecs,
                "1",
                parameters.getMonthlyPrice().getPriceFormatted(),
                parameters.getAllPlanIds(),
                currentPlanSpecs,
                parameters.getFee().getPriceFormatted(), "1", parameters.isSelected() ? "up" : "down");

        return Boolean.TRUE;
    }

    @Override
    protected View bindView() {
        binding = UpdateSixMonthPlanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Goes through the balance check rather than submitting directly, so a shortfall is offered a
     * top-up first.
     */
    private void onUpgradeClick(View view) throws Exception {
        checkBalanceAndConfirm(changePlanParameters);
    }

    private void onCancelClick(View view) throws Exception {
        getHolderActivity2().navigateBack();
    }

    /**
     * Partner promotion IDs come from the offers, giving an empty list when there are none. The
     * promotion code comes from the service first, then the current details, else null. In the
     * view model call, all plan IDs fill the promotion-ID argument, the promotion code fills the
     * voucher code, and the auto-renew flag fills the cross-sell flag, which selects the
     * reset-then-change path.
     */
    private void submitPlanChange() {
        List<String> partnerPromitionIds = new ArrayList<>();
        if (changePlanParameters != null && changePlanParameters.getOffers() != null) {
            for (OfferItem item : changePlanParameters.getOffers()) {
                partnerPromitionIds.add(item.getPromotionId());
            }
        }


        String promotionCode = null;
        if (changePlanParameters.getService() != null) {
            promotionCode = changePlanParameters.getService().getPromotionCode();
        } else if (changePlanParameters.getCurrentDetails() != null) {
            promotionCode = changePlanParameters.getCurrentDetails().getPromotionCode();
        }

        viewModel.submitPlanChange(
                changePlanParameters.getNumberDetails().getNumber(),
                changePlanParameters.getAllPlanIds(),
                promotionCode,
                changePlanParameters.isAutoRenew(),
                partnerPromitionIds,
                changePlanParameters.getUsageStatus());
    }

    /**
     * The key must match the one read in onViewCreated, or setup is skipped or gets no parameters.
     */
    public static ChangePlanSummaryFragment newInstance(final ChangePlanParametersHelper helper) {
        final Bundle args = new Bundle();
        args.putParcelable("extra_change_plan_parameters", helper);

        final ChangePlanSummaryFragment fragment = new ChangePlanSummaryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null helper skips tracking. Otherwise trackPlanChange is handed to the view model to run
     * as a tracked disposable.
     */
    private void trackPlanChangeEvents(@Nullable final ChangePlanParametersHelper parameters) {
        if (parameters == null) {
            return;
        }
        viewModel.addDisposableTrackingEvents(() -> trackPlanChange(parameters));
    }

    /**
     * binds screen click
     */
    private void bindClicks() {
        // Continue leads to the balance check and cancel leads back through the holder activity.
        viewModel.addRxClick(binding.continueButton, this::onUpgradeClick);
        viewModel.addRxClick(binding.cancelButton, this::onCancelClick);
    }

    /**
     * Re-checks the change info and number details because the dialog's submit reads both. The
     * amount uses DecimalFormat "0.#", so 12.34 shows as "12.3" and 12.0 shows as "12".
     */
    private void showConfirmation() {
        if (viewModel.getPlanChangeLiveData().getValue() == null) {
            showGeneralError();
            return;
        } else if (changePlanParameters.getNumberDetails() == null) {
            showGeneralError();
            return;
        }

        // The analytics screen is switched before the dialog is shown, so events from the dialog
        // are tagged with the confirmation screen.
        FlowState.setScreen(AppScreen.CHANGE_PLAN_UPGRADE_NOW_CONFIRMATION);

        final String message = getString(R.string.scr_13_4_2_r_subtitle,
                new DecimalFormat("0.#").format(viewModel.getPlanChangeLiveData().getValue().getWalletNeededBalance()) + " " + getString(R.string.general_currency));

        DialogUtils.showTitledNegativeDialog(
                getHolderActivity2(),
                R.string.scr_13_4_2_r_title,
                message,
                R.string.scr_13_4_2_r_action_confirm,
                this::submitPlanChange,
                R.string.scr_13_4_2_r_action_cancel);
    }

    /**
     * populates data to corresponding views
     */
    private void setupView() {

        // Requires plans info with a next-renewal payment date, which is shown as a dot-separated
        // date.
        final String paymentDate = DateTimeUtils3.formatDotDate(new DateTime(changePlanParameters.getPlansInfo().getNextRenewalInfo().getPaymentDate()));
        binding.endingDateLabel.setText(paymentDate);

        // The days from the plans fetch time to the payment date are converted to billing cycles.
        int billingCycle = PromotionPlanUtils.toBillingCycles(Days.daysBetween(
                changePlanParameters.getPlansInfo().getFetchTime(), new DateTime(changePlanParameters.getPlansInfo().getNextRenewalInfo().getPaymentDate())
        ).getDays());
        // A result of at least 1 is labelled in months; otherwise the same cycle count is labelled
        // in days, so 0 shows as "0 days".
        String cycle = billingCycle >=1 ? billingCycle + " months" : billingCycle + " days";
        binding.dateUpdateLabel.setText(getContext().getString(R.string.scr_3203_j_remaining_month_label, cycle));


        binding.priceUpdateLabel.setText(getContext().getString(R.string.scr_3203_g_pay_difference_label));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set on every start, so returning from the voucher screen marks this screen as current
        // again.
        FlowState.setScreen(AppScreen.CHANGE_PLAN_SUMMARY);
    }

    /**
     * Observers are bound to the view lifecycle and attached before the load is started, so the
     * posted change info reaches bindPlanChangeInfo.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ChangePlanSummaryViewModel.class);

        viewModel.getPlanChangeLiveData().observe(getViewLifecycleOwner(), createPlanChangeObserver());
        viewModel.getRequestResult().observe(getViewLifecycleOwner(), createRequestObserver());
        viewModel.loadPlanChangeInfo(changePlanParameters.getNumberDetails().getNumber(), changePlanParameters.getAllPlanIds(), changePlanParameters.getUsageStatus());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is loaded and no clicks are bound, leaving the screen inert.
        if (getArguments() == null) {
            return;
        }
        changePlanParameters = getArguments().getParcelable("extra_change_plan_parameters");
        setupViewModel();
        setupView();
        bindClicks();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding here means observers must not touch views after the view is
        // destroyed.
        binding = null;
    }

}
