/*
 * Shows the payment-confirmed screen for a phone number and amount that newInstance stores in the
 * fragment arguments. onViewCreated reads those arguments back, takes a PlanSummaryViewModel
 * shared through the host, and observes its eligibility value, which picks between two next-step
 * titles. It then fills in the price and number, or shows a general error when the amount is zero
 * or the number is missing. The continue button sets a flag result. When
 * EndpointConfig.isOfflineCacheEnabled() is true, the eligibility load is also started.
 */
package app.lorlalio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.PaymentCompletedBinding;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.onboarding.payment.PlanSummaryViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.util.FormattingUtils;

public class PaymentConfirmedFragment extends VirginFragment2 {

	private String familyNumber;
	private double familyAmount;
	private PlanSummaryViewModel viewModel;
	private PaymentCompletedBinding binding;

	/**
	 * Called by the eligibility observer on each new value, so the title always matches the most
	 * recent eligibility result.
	 */
	private void setNextStepTitle(Boolean isInEligible) {

		if (isInEligible) {
			binding.lblTitleNextStep.setTextViewText(R.string.scr_1703_a_title_next_step);
		} else {
			binding.lblTitleNextStep.setTextViewText(R.string.scr_1703_b_title_next_step);
		}
	}

	/**
	 * The keys must match the ones onViewCreated reads; the presence of the amount key decides
	 * whether either value is read.
	 */
	public static PaymentConfirmedFragment newInstance(final String phoneNumber, final double amountToPay) {
		final Bundle bundle = new Bundle();

		bundle.putDouble("arg.family_amount", amountToPay);
		bundle.putString("arg.family_number", phoneNumber);

		final PaymentConfirmedFragment fragment = new PaymentConfirmedFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * A null number leaves the number label as it was; the price still goes through
	 * FormattingUtils.formatPrice.
	 */
	private void showFamilyDetails(final String phoneNumber, final double amountToPay) {
		binding.lblPrice.setText(FormattingUtils.formatPrice(amountToPay));
		if (phoneNumber != null) {
			binding.lblYourNumber.setText(phoneNumber);
		}
	}

	private Observer<Boolean> createPaymentObserver() {
		return aBoolean -> {
			setNextStepTitle(aBoolean);
		};
	}

	private void setupListeners() {

		viewModel.addRxClick(binding.btnContinue, view -> {
			setFlagResult("RESULT_PAYMENT_COMPLETED_CONTINUE");
		});
	}

	private void setupView() {

		setTitle(R.string.scr_1703_a_header);

		showFamilyDetails(familyNumber, familyAmount);
	}

	private void setupViewModel() {
		// Must run before setupListeners, which calls addRxClick on this model. Using the view
		// lifecycle owner ends the observation when the view is destroyed.
		viewModel = getFragmentHostViewModel(this, PlanSummaryViewModel.class);
		viewModel.getEligibilityLiveData().observe(getViewLifecycleOwner(), createPaymentObserver());
	}

	@Override
	protected View bindView() {
		binding = PaymentCompletedBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public String getHelpLinkSlug() {
		return "payment";
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setScreen(AppScreen.PAYMENT_CONFIRMED);
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		// With no arguments, the fields keep their defaults of 0.0 and null, which leads to the
		// error branch below.
		if (getArguments() != null && getArguments().containsKey("arg.family_amount")) {
			familyAmount = getArguments().getDouble("arg.family_amount");
			familyNumber = getArguments().getString("arg.family_number");
		}

		setupViewModel();
		setupView();
		setupListeners();

		// For example, an amount of 0.0 shows the general error even when a number is present.
		if (familyAmount != 0 && familyNumber != null) {
			showFamilyDetails(familyNumber, familyAmount);
		} else {
			showGeneralError();
		}
		// The loaded result reaches setNextStepTitle through the observer registered in
		// setupViewModel.
		if(EndpointConfig.isOfflineCacheEnabled()){
			viewModel.loadEvdaraEligibility();
		}
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

}
