/*
 * Shows the identity details held in an EligibilityInfoBundle and lets the user either confirm and
 * move on or go back and re-enter. Confirming reads two session flow flags and the primary number,
 * then either ends with a continue result, loads nationalities through the shared
 * EligibilityViewModel, or ends with a number-selection result. Re-entering updates three flow
 * flags in turn before handing the bundle back with a re-enter marker. Arguments must be read
 * before the view is filled, and click handlers attach only once the binding exists.
 */
package app.eligibility;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.binding.FragmentEligibilityFailedBinding;
import app.feature.FeatureGate;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;
import app.repository.NumberRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.ViewUtils;

public class ConfirmNumberFragment extends VirginFragment2 {

    /**
     * Shared with the host through getFragmentHostViewModel, so loads started here report back
     * through its LiveData.
     */
    private EligibilityViewModel viewModel;
    private FragmentEligibilityFailedBinding binding;
    /**
     * Stays null when no arguments were set; setupView then leaves every field blank.
     */
    private EligibilityInfoBundle eligibilityInfo;


    /**
     * The response is ignored: any value on the error LiveData clears the stored customer number
     * and sends the number-selection result.
     */
    private Observer<Response<Void>> resultObserver() {
        return response -> onResultReceived(response);
    }

    /**
     * Either flow flag ends the screen with the continue result without touching the repository.
     * Otherwise a stored primary number is passed to loadNationalities and the screen stays open;
     * with no primary number, the number-selection result is sent.
     */
    private void navigateNext() {
        final boolean isElveLixFailed = SessionNavigator.isFlowStatusFlagSet("IsMnp");
        final boolean isElveLixChooseQsa = SessionNavigator.isFlowStatusFlagSet("choose_qsa");
        if (isElveLixFailed || isElveLixChooseQsa) {
            setFlagResult("arg.continue.onboarding");
        } else {
            final NumberDetails numberDetails = NumberRepository.getInstance().getPrimaryNumberDetails();
            if (numberDetails != null) {
                viewModel.loadNationalities(numberDetails.getMobileNumber().getNumber());
            } else {
                setFlagResult("arg_selected_mnp");
            }
        }
    }

    private void onResultReceived(Response<Void> response) {
        NumberRepository.getInstance().clearCustomerNumber();
        setFlagResult("arg_selected_mnp");
    }

    private void onConfirmClicked(View view) throws Exception {
        navigateNext();
    }

    /**
     * The previous value is ignored; this only chains the SignatureSubmitted flag update into
     * onSelfieClicked's sequence.
     */
    private static ObservableSource<Boolean> checkSignatureSubmitted(Boolean current) throws Exception {
        return SessionNavigator.setFlowStatusFlag("SignatureSubmitted", false, false);
    }

    private static ObservableSource<Boolean> checkOcrSubmitted(Boolean current) throws Exception {
        return SessionNavigator.setFlowStatusFlag("OCRSubmitted", false, false);
    }

    /**
     * Uses the key arg_eligibility_info, which EnterNumberFragment reads its bundle from, not the
     * extra_eligibility_info key this fragment reads.
     */
    private ObservableSource<Boolean> onSelfieSubmitted(Boolean current) throws Exception {
        Bundle arguments = new Bundle();
        arguments.putBoolean("arg_REENTER", true);
        arguments.putParcelable("arg_eligibility_info", eligibilityInfo);
        setResults(arguments);
        return Observable.just(Boolean.TRUE);
    }

    private static ObservableSource<Boolean> passThrough(Boolean current) throws Exception {
        return Observable.just(Boolean.TRUE);
    }

    /**
     * flatMap runs the steps strictly in order: selfie_submitted, then SignatureSubmitted, then
     * OCRSubmitted, and only then the results. An error from any flag update ends the chain before
     * setResults, so no re-enter result is sent.
     */
    private void onSelfieClicked(View view) throws Exception {
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("selfie_submitted", false, false)
                .flatMap(booleanValue -> checkSignatureSubmitted(booleanValue))
                .flatMap(booleanValue -> checkOcrSubmitted(booleanValue))
                .flatMap(booleanValue -> onSelfieSubmitted(booleanValue))
                .flatMap(booleanValue -> passThrough(booleanValue)));
    }

    public static ConfirmNumberFragment newInstance(EligibilityInfoBundle eligibilityInfo) {

        Bundle args = new Bundle();
        args.putParcelable("extra_eligibility_info", eligibilityInfo);
        ConfirmNumberFragment fragment = new ConfirmNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupView() {
        if (eligibilityInfo == null) {
            return;
        }
        binding.tvNationality.setText(eligibilityInfo.getNationality());
        binding.tvIdNumber.setText(eligibilityInfo.getIdNumber());
        binding.tvIdType.setText(eligibilityInfo.getType());
        // With debug logging off, IsMnp wins when both flags are set; in the last branch the
        // confirm button shows only while MNP_ONBOARDING is enabled.
        if (!EndpointConfig.isDebugLogging()) {
            binding.tvIdCity.setText(eligibilityInfo.getAdditionalInfo());
            final boolean isElveLixFailed = SessionNavigator.isFlowStatusFlagSet("IsMnp");
            final boolean isElveLixChooseQsa = SessionNavigator.isFlowStatusFlagSet("choose_qsa");
            if (isElveLixFailed) {
                binding.btnActionConfirm.setText(R.string.scr_5_9_2_b_action_confirm);
                binding.tvSubtitle.setText(Html.fromHtml(getString(R.string.scr_5_9_2_b_lbl_check_subtitle)));
            } else if (isElveLixChooseQsa) {
                binding.btnActionConfirm.setText(R.string.scr_5_9_2_k_action_continue);
                binding.tvSubtitle.setText(Html.fromHtml(getString(R.string.scr_5_9_2_b_lbl_check_subtitle)));
            } else {
                ViewUtils.setVisibleOrGone(binding.btnActionConfirm, FeatureGate.isEnabled(FeatureFlag.MNP_ONBOARDING));
                binding.btnActionConfirm.setText(R.string.scr_5_9_2_c_action_confirm);
                binding.tvSubtitle.setText(Html.fromHtml(getString(R.string.scr_5_9_2_c_lbl_check_subtitle)));
            }
        } else {
            // With debug logging on, both buttons are hidden, so neither navigateNext nor the
            // re-enter chain can start from this screen.
            binding.lblIdCity.setText(getString(R.string.src_9021_c_lbl_age));
            binding.tvIdCity.setText(eligibilityInfo.getAdditionalInfo());
            binding.tvSubtitle.setText(Html.fromHtml(getString(R.string.scr_5_9_2_c_lbl_check_subtitle)));
            ViewUtils.hide(binding.btnActionConfirm);
            ViewUtils.hide(binding.btnReenter);
        }
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, EligibilityViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped when the view goes, in step with
        // the binding being cleared.
        viewModel.getErrorResponseLiveData().observe(getViewLifecycleOwner(), resultObserver());
        viewModel.addRxClick(binding.btnActionConfirm, view -> onConfirmClicked(view));
        viewModel.addRxClick(binding.btnReenter, view -> onSelfieClicked(view));
    }

    @Override
    protected View bindView() {
        binding = FragmentEligibilityFailedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must come before setupView, which needs eligibilityInfo.
        readArguments();
        setupView();
        setupViewModel();
        AnalyticsEvents2.logRawEvent("a0eqpf");
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    void readArguments() {
        if (getArguments() == null) {
            return;
        }
        eligibilityInfo = getArguments().getParcelable("extra_eligibility_info");
    }
}
