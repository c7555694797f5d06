/*
 * Shows the failed-activation screen with the user's primary number and email, and offers two
 * actions: contacting support and retrying. On view creation it first attaches to
 * ActivationViewModel, then fills the labels, then wires the clicks, so listeners are added only
 * after the view model exists. Retry reloads the onboarding flow from the API, and the value the
 * view model then posts on its SIM-activated event becomes a success or failure flag result for
 * the host. Support either opens a chat prefilled with the number and email, or requests the call
 * permission and dials the configured support number.
 */
package app.onboarding2;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.ActivationFailedFragmentBinding;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;

import app.repository.NumberRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import app.analytics.event.AppScreen;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Screen shown when the SIM activation has failed.
 */
public class ActivationFailedFragment extends VirginFragment2 {

	/**
	 * These are flag results passed to setFlagResult, and the retry observer picks one of them
	 * from the Boolean the view model posts.
	 */
	public static String RESULT_RETRY_SUCCESS = "result_sim_activation_retry_success";
	public static String RESULT_RETRY_FAILURE = "result_sim_activation_retry_failure";

	private ActivationFailedFragmentBinding binding;

	private ActivationViewModel viewModel;

	private RxPermissions rxPermissions;

	private void setRetryResult(Boolean status) {
		// A true status maps to RESULT_RETRY_SUCCESS and a false status maps to
		// RESULT_RETRY_FAILURE.
		String resultCode = status ? RESULT_RETRY_SUCCESS : RESULT_RETRY_FAILURE;
		setFlagResult(resultCode);
	}

	/**
	 * Receives the grant result from RxPermissions. A denial does nothing, and a missing support
	 * number skips the call intent.
	 */
	private void onCallPermissionResult(Boolean status) throws Exception {
		if (status) {
			String number = getBusinessConfig().getSupportNumber();
			if (number == null) {
				return;
			}
			startActivity(new ViewUtils().createCallIntent(number));
		}
	}

	// Permission errors are ignored.
	private static void onCallPermissionError(Throwable throwable) throws Exception {
	}

	public static ActivationFailedFragment newInstance() {
		return new ActivationFailedFragment();
	}

	private Observer<Boolean> createResultObserver() {
		return status -> setRetryResult(status);
	}

	/**
	 * With chat onboarding enabled, the placeholder is formatted with the number label first and
	 * the email label second, so the string resource must take those two arguments in that order.
	 * Otherwise the CALL_PHONE request is registered with the view model through addDisposable.
	 */
	private void requestCallPermission() {
		if (getBusinessConfig().isEnableChatOnboarding()) {

			String sampleMessage = getString(R.string.general_activation_failed_chat_placeholder);
			sampleMessage = String.format(sampleMessage, binding.numberLabel.getText(), binding.emailLabel.getText());
			getHostActivity().startChatWithMessage(sampleMessage);
		}else {
			viewModel.addDisposable(rxPermissions.request(Manifest.permission.CALL_PHONE)
					.subscribe(status -> onCallPermissionResult(status), throwable -> onCallPermissionError(throwable)));
		}
	}

	private void setupListeners() {
		// Both clicks go through the view model's addRxClick. Retry calls loadFlowInfo, whose
		// outcome arrives through getSimActivated.
		viewModel.addRxClick(binding.supportButton, view -> requestCallPermission());
		viewModel.addRxClick(binding.retryButton, view -> viewModel.loadFlowInfo());
	}

	private void setupView() {
		// RxPermissions is bound to the holder activity here, before any click can request
		// CALL_PHONE.
		rxPermissions = new RxPermissions(getHolderActivity());
		setTitle(R.string.scr_2504_a_header);
		// When there is no primary number or no stored email, the matching label keeps its layout
		// text.
		NumberDetails primaryNum = NumberRepository.getInstance().getPrimaryNumberDetails();
		if (primaryNum != null)
			binding.numberLabel.setText(primaryNum.getMobileNumber().getNumberForDisplayFull());
		String email = UserSessionHelper.getEmail();
		if (email != null)
			binding.emailLabel.setText(email);
	}

	private void setupViewModel() {
		viewModel = getFragmentHostViewModel(this, ActivationViewModel.class);
		// The event is observed with the view lifecycle owner, so updates are tied to this view
		// rather than to the fragment.
		viewModel.getSimActivated().observe(getViewLifecycleOwner(), createResultObserver());
	}

	@Override
	protected View bindView() {
		binding = ActivationFailedFragmentBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public String getHelpLinkSlug() {
		return "";
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setScreen(AppScreen.ACTIVATION_FAILED);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViewModel();
		setupView();
		setupListeners();
		AnalyticsEvents2.logRawEvent("tfk4qz");
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

}
