/*
 * Shows the confirmation screen for pausing a plan's renewal for one number, and runs the pause
 * request. onCreate reads the arguments that newInstance packed. onViewCreated then wires the view
 * model, fills the view and attaches the button listener, in that order, because the listener uses
 * the view model. Confirming the dialog sends the number to the view model. The login response it
 * posts is saved to the session, reported as a paused-plan result and logged to analytics.
 */
package app.plan.pause;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.binding.PausePlanBinding;
import callbacks2.ConfirmListener;
import app.payment.ui.VirginFragment2;
import app.repository.BusinessConfigRepository;
import app.analytics.event.AppScreen;

import java.util.Date;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class PausePlanFragment extends VirginFragment2 implements ConfirmListener {

    private NumberDetails numberDetails;
    private PausePlanBinding binding;
    private PausePlanViewModel viewModel;
    private Date initializationDate;

    /**
     * Runs for each login response the view model posts after both the pause call and the login
     * fetch succeed.
     */
    private void onPauseResult(LoginResponse loginResponse) {
        UserSessionHelper.saveLoginResponse(loginResponse);
        setFlagResult("result_paused_plan");
        trackPauseEvents();
    }

    private void pausePlan() {
        // Requires numberDetails, which onCreate sets only when arguments were supplied.
        viewModel.requestData(numberDetails.getNumber());
    }

    @Override
    public String getHelpLinkSlug() {
        // The alternate flavor returns an empty slug; all other flavors keep the base class value.
        return EndpointConfig.isAlternateFlavor() ? "" : super.getHelpLinkSlug();
    }

    /**
     * Reads the plan info from the arguments again rather than from a field. It logs the pause
     * request with the plan's renewable ids, its description and its formatted package price. It
     * returns a Boolean and may throw, so it can serve as the value-returning lambda in
     * trackPauseEvents.
     */
    private Boolean trackPauseRequest() throws Exception {
        CurrentPlansInfo planInfo = getArguments().getParcelable("arg.current.plan.info");
        AnalyticsEvents2.logPlanSwitch("plan_pause_requested",
                PlanDescriptionHelper.getCurrentPlansRenewableIds(planInfo),
                PlanDescriptionHelper.getCurrentPlansDescription(getContext(), planInfo),
                "1",
                planInfo.getPackagePrice().getPriceFormatted());
        return true;
    }

    /**
     * Packs the plan info, initialization date and customer number under the keys that onCreate
     * and trackPauseRequest read back.
     */
    public static PausePlanFragment newInstance(CurrentPlansInfo plansInfo, Date initializationDate, NumberDetails numberDetails) {
        Bundle bundle = new Bundle();
        PausePlanFragment fragment = new PausePlanFragment();
        bundle.putSerializable("arg_initialization", initializationDate);
        bundle.putParcelable("argument_customer_number", numberDetails);
        bundle.putParcelable("arg.current.plan.info", plansInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Observer<LoginResponse> createResponseObserver() {
        return this::onPauseResult;
    }

    @Override
    protected View bindView() {
        binding = PausePlanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void trackPauseEvents() {
        viewModel.addDisposableTrackingEvents(() -> {
            return trackPauseRequest();
        });
    }

    private void setupListeners() {
        // A click only opens the confirmation dialog; the pause request waits for the user to
        // confirm.
        viewModel.addRxClick(binding.btnPausePlan, v -> onConfirm());
    }

    private void setupView() {
        // In the alternate flavor the screen shows a title and the number in international local
        // format. Otherwise the short number, padded with a space on each side, follows an
        // HTML-rendered label.
        if (EndpointConfig.isAlternateFlavor()) {
            setTitle(R.string.scr_3220_header);
            String number = PhoneNumberUtils2.formatInternationalLocal(numberDetails.getMobileNumber().getNumber());
            binding.pauseRenewalSubTitleLabel.setText(getString(R.string.scr_18_0_number_tag_android));
            binding.pauseRenewalSubTitleNumberLabel.setText(number);
        }else {
            String number = numberDetails.getMobileNumber().getShortNumber();
            HtmlTextUtils.setHtmlText(String.format(getString(R.string.scr_3208_a_lbl_number_tag), ""), binding.pauseRenewalSubTitleLabel);
            binding.pauseRenewalSubTitleNumberLabel.setText(String.format(" %s ", number));
        }
        // blockingSingle waits on the calling thread for the cached config. The rate labels below
        // are filled only when that config is non-null.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE)
                .blockingSingle();
        if(businessConfig != null) {
            binding.tvPaygSms.setText(getString(R.string.scr_18_0_sar_per_sms, businessConfig.getPayAsYouGoSMSRate().getPriceFormatted()));
            binding.tvPaygVoice.setText(getString(R.string.scr_18_0_sar_per_minute, businessConfig.getPayAsYouGoLocalRate().getPriceFormatted()));
            binding.tvPaygData.setText(getString(R.string.scr_18_0_sar_per_gb, businessConfig.getDataPayAsYouGoRates().getPriceFormatted()));
        }
        // For 5G numbers the voice, incoming and SMS layouts are hidden.
        if (numberDetails.isIs5G()) {
           ViewUtils.setVisibility(binding.layoutVoice,View.GONE);
            ViewUtils.setVisibility(binding.layoutIncoming,View.GONE);
            ViewUtils.setVisibility(binding.layoutPaygSms,View.GONE);
        }
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, PausePlanViewModel.class);
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again each time the view is created.
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getLoginResponse().observe(getViewLifecycleOwner(), createResponseObserver());
    }

    @Override
    public void onConfirm() {
        // Only the positive action is handled, and it calls pausePlan; the cancel button gets no
        // callback.
        DialogUtils.showImageConfirmDialog(getBaseActivity(),
                getString(R.string.scr_4024_a_title_stop_plan),
                getString(R.string.scr_4024_a_title_are_you_sure),
                getString(R.string.scr_4024_a_action_yes),
                getString(R.string.general_action_cancel),
                () -> pausePlan(),
                null,
                false,
                R.drawable.ic_confirm);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is recorded on each start, so returning to it marks it current again.
        FlowState.setScreen(AppScreen.CHANGE_PLAN_PAUSE_RENEWAL_CONFIRMATION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early when no arguments are set, which leaves initializationDate and
        // numberDetails null.
        if (getArguments() == null) return;
        initializationDate = (Date) getArguments().getSerializable("arg_initialization");
        numberDetails = getArguments().getParcelable("argument_customer_number");
    }
}
