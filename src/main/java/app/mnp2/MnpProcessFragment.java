/*
 * Runs a number-porting status screen for one of four process types. It reads the type and an
 * optional pending SIM from its arguments, fills in the status card texts and wires the buttons.
 * It then asks a view model, requested with the host activity as owner, for the first check that
 * fits the type. Results come back through LiveData observers. The status observer picks one of
 * these: go home, show an error page, show a port-code page, or open a dialog, and it moves a view
 * flipper between children 1 and 2. Outcomes reach the host through setFlagResult or setResults
 * under the string keys declared at the end. Cancel paths end by going back or by restarting at
 * the introduction screen.
 */
package app.mnp2;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.MnpProcessBinding;
import app.feature.FeatureGate;
import app.network.ApiException2;
import app.elvelix.NumberSelectionHelper;
import app.elvelix.SessionNavigator;
import app.payment.ui.VirginFragment2;
import app.process.ProcessType;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpCancelStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.ui.mnp_new.MNPNewActivity;
import sa.dalnevan.vm.util.ClipboardUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import viewmodel.MnpViewModel;

public class MnpProcessFragment extends VirginFragment2 {

    private ProcessType processType;
    private MnpViewModel viewModel;
    /**
     * Null unless the fragment came from newInstanceWithSim, because getParcelable returns null
     * for a missing key. Family checks and port-code requests use it, and cancelMnp falls back to
     * it when no request is loaded.
     */
    private PendingSIM pendingSim;
    private MnpProcessBinding binding;
    /**
     * Created early in setupRequestView when debug logging is on, and otherwise lazily in
     * requestCallPermission, so later support calls reuse one instance.
     */
    private RxPermissions permissionHelper;

    /**
     * Stores only the process type, so pendingSim reads back as null and the family paths receive
     * null.
     */
    public static MnpProcessFragment newInstance(ProcessType processType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROCESS_MNP, processType);
        MnpProcessFragment fragment = new MnpProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the pending SIM as a Parcelable next to the type, so ActivationFamily checks and
     * family port-code requests get a real SIM.
     */
    public static MnpProcessFragment newInstanceWithSim(ProcessType processType, PendingSIM pendingSim) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROCESS_MNP, processType);
        args.putParcelable(ARG_PROCESS_MNP_PENDING_SIM, pendingSim);
        MnpProcessFragment fragment = new MnpProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = MnpProcessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Reads the inflated binding, so this is only valid between bindView and unBindView.
        return binding.progress.progressBar;
    }

    @Override
    protected Observer<ApiException2> observerError() {
        // Every API error sent by the view model goes through showErrorPopup2, which also disables
        // the continue button.
        return apiException -> showErrorPopup2(apiException);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the arguments or the process type are missing, only the general error is shown, and
        // no view model, listeners or first check are set up.
        if (getArguments() == null || getArguments().get(ARG_PROCESS_MNP) == null) {
            showGeneralError();
        } else {
            processType = (ProcessType) getArguments().get(ARG_PROCESS_MNP);
            pendingSim = getArguments().getParcelable(ARG_PROCESS_MNP_PENDING_SIM);
            setTitle(R.string.scr_11_2_header);

            if (EndpointConfig.isDebugLogging()) {
                setupRequestView();
            } else {
                setupView();
            }
            // The view model must exist before setupListeners, because every click there is
            // registered through viewModel.addRxClick.
            setupViewModel();
            setupListeners();

            // Activation runs checkActivation and ActivationFamily runs checkFamilyActivation with
            // the pending SIM, which may be null. Both request types, and any other value, run
            // checkMnpRequest.
            switch (processType) {
                case Activation:
                    viewModel.checkActivation();
                    break;
                case ActivationFamily:
                    viewModel.checkFamilyActivation(pendingSim);
                    break;
                case REQUEST:
                case REQUEST_FAMILY:
                default:
                    viewModel.checkMnpRequest();
                    break;
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Set on every start. showRejectionError and showPortInfo later replace this screen name
        // with their own and log it.
        FlowState.setScreen(AppScreen.NUMBER_MNP_RESERVATION_STATUS);
    }

    @Override
    public boolean onBackPressed() {
        // In MNPNewActivity with a loaded request, a back press asks for confirmation, and
        // confirming runs cancelReservation. Without a request, the session manager goes back.
        // Both cases return true, so the press is consumed, and in any other host the base class
        // decides.
        if (getHostActivity() instanceof MNPNewActivity && viewModel.getMnpRequest() != null) {
            DialogUtils.showImageConfirmDialog(getHostActivity(), getString(R.string.popup_4_4_e_title), getString(R.string.popup_4_4_e_message), getString(R.string.popup_4_4_e_action_confirm), getString(R.string.popup_4_4_e_action_cancel), this::cancelReservation, null, true, R.drawable.ic_confirm);
            return true;
        } else if (getHostActivity() instanceof MNPNewActivity) {
            SessionNavigator.getSessionManager().goBack(getContext());
            return true;
        }
        return super.onBackPressed();
    }


    private void setupViewModel() {
        // Each observer is bound to the view lifecycle, so it stops with the view and is added
        // again on the next onViewCreated.
        viewModel = getViewModel(requireActivity(), MnpViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getNumberDetails().observe(getViewLifecycleOwner(), createNumberObserver());
        viewModel.getMnpStatus().observe(getViewLifecycleOwner(), createStatusObserver());
        viewModel.getCancelReservationResponse().observe(getViewLifecycleOwner(), createVoidObserver());
        viewModel.getCancelResponse().observe(getViewLifecycleOwner(), createCancelObserver());
        viewModel.getPortResult().observe(getViewLifecycleOwner(), createPortObserver());
        viewModel.getSaveFlowEvent().observe(getViewLifecycleOwner(), createHelpObserver());
        viewModel.getActivationResult().observe(getViewLifecycleOwner(), createActivationObserver());

    }


    private Observer<MnpCancelResponse> createCancelObserver() {
        return this::onCancelStatusChanged;
    }


    private Observer<NumberDetails> createNumberObserver() {
        return this::showNumberDetails;
    }

    /**
     * Assumes numberDetails and its mobile number are non-null; only the vanity details may be
     * null here.
     */
    private void showNumberDetails(NumberDetails numberDetails) {
        // The number is formatted only when a display form exists, and it is tinted with the
        // vanity colour, or keeps the label's own colour without vanity details.
        EvveViaDetails vanityDetails = numberDetails.getVanityDetails();
        if (numberDetails.getMobileNumber().getNumberForDisplay() != null) {
            binding.layoutMnpStatus.layoutNumber.tvNumber.setText(FormattingUtils.formatNumberWithColor(numberDetails.getMobileNumber().getNumber(),
                    vanityDetails != null ? vanityDetails.getColor() : binding.layoutMnpStatus.layoutNumber.tvNumber.getCurrentTextColor()));
        }
        // The type label takes the vanity colour only when an identifier name is present.
        // showVanityDetails checks the same condition again.
        if (vanityDetails != null && !TextUtils.isEmpty(vanityDetails.getIdentifierName())) {
            showVanityDetails(vanityDetails);
            binding.layoutMnpStatus.layoutNumber.tvNumberType.setTextColor(vanityDetails.getColor());
        }

    }

    private Observer<MNPStatus> createStatusObserver() {
        return this::showMnpStatus;
    }

    private void showMnpStatus(MNPStatus mnpStatus) {
        // The status is handled before the flipper is shown, so the flipper becomes visible even
        // when handling only opens a dialog or starts another activity.
        handleMnpStatus(mnpStatus);
        ViewUtils.show(binding.flipper);
    }

    private Observer<Boolean> createActivationObserver() {
        return this::handleActivationResult;
    }

    private Observer<Response<Void>> createVoidObserver() {
        return this::handleVoidResult;
    }

    private Observer<Boolean> createPortObserver() {
        return this::handlePortResult;
    }

    private Observer<Boolean> createHelpObserver() {
        return this::showHelp;
    }

    private void handleVoidResult(Response<Void> voidResponse) {
        // The response body is never read. Any emission, successful or not, sends the session
        // back.
        SessionNavigator.getSessionManager().goBack(getContext());
    }

    /**
     * The Boolean value is ignored and every emission acts. Activation completes activation in the
     * view model, ActivationFamily reports RESULT_CONTINUE_MNP_NEW_NUMBER to the host, and the
     * request types do nothing.
     */
    private void handleActivationResult(Boolean aBoolean) {
        switch (processType) {
            case Activation:
                viewModel.completeActivation();
                break;
            case ActivationFamily:
                setFlagResult(RESULT_CONTINUE_MNP_NEW_NUMBER);
                break;
            case REQUEST:
            case REQUEST_FAMILY:
            default:
                break;
        }
    }

    /**
     * The value is ignored here too. Activation raises the port flag, while ActivationFamily sends
     * the pending SIM to the host under the same key through setResults.
     */
    private void handlePortResult(Boolean aBoolean) {
        switch (processType) {
            case Activation:
                setFlagResult(RESULT_CONTINUE_MNP_PORT);
                break;
            case ActivationFamily:
                Bundle bundle = new Bundle();
                bundle.putParcelable(RESULT_CONTINUE_MNP_PORT, pendingSim);
                setResults(bundle);
                break;
            case REQUEST:
            case REQUEST_FAMILY:
            default:
                break;
        }
    }

    /**
     * Any save-flow event, true or false, stores the flow status through NumberSelectionHelper.
     */
    private void showHelp(Boolean aBoolean) {
        NumberSelectionHelper.saveFlowStatus(getContext());
    }

    //region setup views


    private void setupRequestView() {
        // Only REQUEST gets its texts set here; every other type keeps the layout's default texts.
        permissionHelper = new RxPermissions(getHolderActivity2());
        switch (processType) {
            case REQUEST:
                // The time-left label is formatted with this count of 0, so it always shows zero.
                int expired = 0;
                binding.layoutMnpStatus.tvTitle.setText(String.format(getString(R.string.src_1306_ca_lbl_time_left), expired));
                binding.layoutMnpStatus.tvSubtitle.setText(R.string.src_1306_ca_lbl_time_left_discription);
                binding.layoutMnpStatus.btnContinue.setText(R.string.src_1306_ca_action_continue);
                binding.layoutMnpStatus.btnCancel.setText(R.string.src_1306_ca_action_choose_another_number);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the validity text from a format string filled with the localised vanity name and the
     * number word, then parses it as HTML. The validity text and the icon take the vanity colour,
     * and isVanityFree chooses between the free and premium labels.
     */
    private void showVanityDetails(EvveViaDetails vanityDetails) {
        if (vanityDetails != null && !TextUtils.isEmpty(vanityDetails.getIdentifierName())) {
            binding.layoutMnpStatus.layoutNumber.tvValidity.setText(Html.fromHtml(String.format(getString(R.string.general_valid_format), vanityDetails.getLokaliseName(requireContext()), getString(R.string.scr_5020_number))));
            binding.layoutMnpStatus.layoutNumber.tvValidity.setTextColor(vanityDetails.getColor());
            binding.layoutMnpStatus.layoutNumber.ivNumberIcon.setColorFilter(vanityDetails.getColor());
            if (vanityDetails.isVanityFree()) {
                binding.layoutMnpStatus.layoutNumber.tvNumberType.setText(R.string.general_free_number_android);
            } else {
                binding.layoutMnpStatus.layoutNumber.tvNumberType.setText(R.string.general_premium_number_prefix);
            }
        }
    }

    private void setupView() {
        // Only the activation types make the cancel button visible; the request types leave its
        // visibility to the layout. REQUEST_FAMILY differs from REQUEST only in its subtitle.
        switch (processType) {
            case Activation:
            case ActivationFamily:
                binding.layoutMnpStatus.tvTitle.setText(R.string.scr_4_4_d_title);
                binding.layoutMnpStatus.tvSubtitle.setText(R.string.scr_4_4_d_subtitle);
                binding.layoutMnpStatus.btnContinue.setText(R.string.scr_4_4_d_action_confirm);
                ViewUtils.show(binding.layoutMnpStatus.btnCancel);
                break;
            case REQUEST_FAMILY:
                binding.layoutMnpStatus.tvTitle.setText(R.string.scr_4_4_c_title);
                binding.layoutMnpStatus.tvSubtitle.setText(R.string.scr_4_4_family_subtitle);
                binding.layoutMnpStatus.btnContinue.setText(R.string.scr_4_4_c_action_confirm);
                break;
            case REQUEST:
                binding.layoutMnpStatus.tvTitle.setText(R.string.scr_4_4_c_title);
                binding.layoutMnpStatus.tvSubtitle.setText(R.string.scr_4_4_c_subtitle);
                binding.layoutMnpStatus.btnContinue.setText(R.string.scr_4_4_c_action_confirm);
                break;
            default:
                break;
        }
    }

    //endregion


    //region listeners logic

    private void setupListeners() {
        // For the activation types, continue shows the email popup first when shouldShowEmailPopup
        // holds. Both of the popup's buttons also run checkActivation, so the check only waits for
        // the user's choice. For the request types, continue just raises RESULT_CONTINUE_MNP. The
        // switch has no default branch, so any other type gets no continue handler.
        switch (processType) {
            case Activation:
            case ActivationFamily:
                viewModel.addRxClick(binding.layoutMnpStatus.btnContinue, unit -> {
                    if (shouldShowEmailPopup()) {
                        showEmailPopup();
                    } else {
                        viewModel.checkActivation();
                    }
                });
                break;
            case REQUEST:
            case REQUEST_FAMILY:
                viewModel.addRxClick(binding.layoutMnpStatus.btnContinue, unit -> setFlagResult(RESULT_CONTINUE_MNP));
                break;
        }

        // The cancel button is wired for every type, including those whose texts this class never
        // sets.
        viewModel.addRxClick(binding.layoutMnpStatus.btnCancel, unit -> showCancelDialog());

    }

    private void showCancelDialog() {
        // Confirming runs cancelMnpNumber; the negative button runs noop, so it only closes the
        // dialog.
        DialogBuilder.builder().title(getString(R.string.popup_1306_cancel_mnp_title)).message(getString(R.string.popup_1306_cancel_mnp_subtitle)).positiveText(getString(R.string.popup_1306_cancel_mnp_action_confirm)).negativeText(getString(R.string.popup_1306_cancel_mnp_action_cancel)).onPositive(this::cancelMnpNumber).onNegative(MnpProcessFragment::noop).cancelable(true).build().show(getChildFragmentManager());
    }

    private boolean shouldShowEmailPopup() {
        // True only when the user's email was generated and the plan either does not allow
        // EMAIL_ONBOARDING or allows OPTIONAL_EMAIL_ONBOARDING. For example, if EMAIL_ONBOARDING
        // is allowed and OPTIONAL_EMAIL_ONBOARDING is not, the result is false whatever the email
        // state.
        return (!isPlanAllowed(FeatureFlag.EMAIL_ONBOARDING) || isPlanAllowed(FeatureFlag.OPTIONAL_EMAIL_ONBOARDING)) && UserSessionHelper.getUser().isEmailGenerated();
    }
    //endregion

    //region Logic handling

    private void handleMnpStatus(MNPStatus mnpStatus) {
        // Activated leaves this flow for the home screen. The three failure statuses go to the
        // error page, whose buttons depend on isTryAgainAvailable.
        switch (mnpStatus.getMnpStatusEnum()) {
            case Activated:
                goHome();
                break;
            case MnpError:
            case ActivationFailed:
            case SMSNotReceived:
                showRejectionError(mnpStatus);
                break;
            case Pending:
            case InProgress:
                // With the SMS port screen enabled, Pending and InProgress continue to the port
                // step only when the ActivationInProgress flow flag is set, and show the error
                // page otherwise. Without that screen they show the same info dialog as
                // MNPDonePendingActivation.
                if (getBusinessConfig2().isShowSmsPortScreen()) {
                    if (SessionNavigator.isFlowStatusFlagSet("ActivationInProgress")) {
                        setFlagResult(RESULT_CONTINUE_MNP_PORT);
                    } else {
                        showRejectionError(mnpStatus);
                    }
                } else {
                    DialogBuilder.builder().title(getString(R.string.popup_4_4_1_c_title)).message(getString(R.string.popup_4_4_1_c_message)).positiveText(getString(R.string.popup_4_4_1_c_action_confirm)).build().show(getChildFragmentManager());
                }
                break;
            case MNPDonePendingActivation:
                // Unlike Pending and InProgress, this status needs no flow flag to continue to the
                // port step.
                if (getBusinessConfig2().isShowSmsPortScreen()) {
                    setFlagResult(RESULT_CONTINUE_MNP_PORT);
                } else {
                    DialogBuilder.builder().title(getString(R.string.popup_4_4_1_c_title)).message(getString(R.string.popup_4_4_1_c_message)).positiveText(getString(R.string.popup_4_4_1_c_action_confirm)).build().show(getChildFragmentManager());
                }
                break;
            case Port:
                // If the SMS port screen is disabled, Port changes nothing here beyond the flipper
                // that showMnpStatus reveals.
                if (getBusinessConfig2().isShowSmsPortScreen())
                    showPortInfo(mnpStatus);
                break;
            case Cancel:
                // With debug logging, Cancel and Rejected go to the error page. Otherwise they
                // show a dialog that cannot be cancelled, whose only button restarts at the
                // introduction screen.
                if (EndpointConfig.isDebugLogging()) {
                    showRejectionError(mnpStatus);
                } else {
                    DialogUtils.showImageConfirmDialog(getHostActivity(), getString(R.string.popup_4_4_1_a_title), getString(R.string.popup_4_4_1_a_message), getString(R.string.popup_4_4_1_a_action_confirm), null, this::onCancelOk, null, false, R.drawable.ic_no_result);
                }
                break;
            case Rejected:
                if (EndpointConfig.isDebugLogging()) {
                    showRejectionError(mnpStatus);
                } else {
                    DialogUtils.showImageConfirmDialog(getHostActivity(), getString(R.string.popup_4_4_1_b_title), getString(R.string.popup_4_4_1_b_message), getString(R.string.popup_4_4_1_b_action_confirm), null, this::onRejectedOk, null, false, R.drawable.ic_no_result);
                }
                break;
            default:
                // Any other status is shown only under debug logging; in normal builds it produces
                // no visible change besides the flipper.
                if (EndpointConfig.isDebugLogging()) {
                    showRejectionError(mnpStatus);
                }
                break;
        }
    }

    /**
     * CanNotBeCancel only informs the user. AlreadyCanceled and Success complete activation under
     * debug logging, and otherwise open a dialog that restarts at the introduction screen.
     * InProgress opens a dialog whose OK sends the cancel request again. Other values do nothing.
     */
    private void handleCancelStatus(MnpCancelStatus mnpStatusEnum) {
        switch (mnpStatusEnum) {
            case CanNotBeCancel:
                DialogUtils.showInfoDialog(getHolderActivity(), R.string.popup_1306_cancel_mnp_title, R.string.popup_1306_can_not_cancel_mnp_subtitle, R.string.popup_1306_cancel_mnp_action_ok);
                break;
            case AlreadyCanceled:
            case Success:
                if (EndpointConfig.isDebugLogging()) {
                    viewModel.completeActivation();
                } else {
                    DialogUtils.showActionDialog(getHolderActivity(), R.string.popup_1306_cancel_mnp_title, R.string.popup_1306_success_cancel_mnp_subtitle, R.string.popup_1306_cancel_mnp_action_ok, this::restartToIntroduction, false);
                }
                break;
            case InProgress:
                DialogUtils.showActionDialog(getHolderActivity(), R.string.popup_1306_cancel_mnp_title, R.string.popup_1306_in_progress_cancel_mnp_subtitle, R.string.popup_1306_cancel_mnp_action_ok, this::onInProgressCancelOk, false);
                break;
        }
    }


    private void goHome() {
        // The host activity is finished after starting home, so pressing back does not return to
        // this flow.
        startActivity(new Intent(getHostActivity(), HomeActivity.class));
        getHostActivity().finish();
    }

    private void showRejectionError(MNPStatus mnpStatusEnum) {
        // The port layout is hidden because the error page replaces it. The buttons split on
        // isTryAgainAvailable: only retry when it is true, only cancel and call support when it is
        // false.
        ViewUtils.hide(binding.layoutPort.getRoot());
        ViewUtils.setVisible(binding.layoutFailed.layoutError.btnCancel, !mnpStatusEnum.isTryAgainAvailable());
        ViewUtils.setVisible(binding.layoutFailed.layoutError.btnRetry, mnpStatusEnum.isTryAgainAvailable());
        ViewUtils.setVisible(binding.layoutFailed.layoutError.btnCallSupport, !mnpStatusEnum.isTryAgainAvailable());

        StringBuilder textMessage = new StringBuilder();
        // The key is built from the status code. For example, code 12 gives "mnp_rejection_12".
        // When that string exists, it comes first on its own line, followed by the server message;
        // otherwise only the server message is shown.
        String message = LocaleStrings.getStringByKey(getContext(), "mnp_rejection_" + mnpStatusEnum.getStatusCode());
        if (ViewUtils.isNotEmpty(message)) {
            textMessage.append(message).append("\n");
        }
        textMessage.append(mnpStatusEnum.getMessage());
        binding.layoutFailed.layoutError.tvMessage.setText(textMessage.toString());
        // These handlers are registered again each time the error page is shown.
        viewModel.addRxClick(binding.layoutFailed.layoutError.btnCancel, this::onCancelClicked);
        viewModel.addRxClick(binding.layoutFailed.layoutError.btnRetry, this::onRetryClicked);
        viewModel.addRxClick(binding.layoutFailed.layoutError.btnCallSupport, this::onCallSupportClicked);
        // Child 2 of the flipper is the error page and child 1 is the port page; showPortInfo
        // selects child 1.
        binding.flipper.setDisplayedChild(2);
        FlowState.setScreen(AppScreen.ACTIVATION_MNP_ERROR);
        FlowState.logCurrentEvent();
    }

    private void showEmailPopup() {
        // The message is filled with the user's email and the initial number, and both buttons
        // lead to checkActivation.
        DialogBuilder.builder().message(getString(R.string.popup_2502_email_generated_text, UserSessionHelper.getUser().getEmail(), UserSessionHelper.getInitialNumber().getNumber())).positiveText(getString(R.string.popup_2502_action_positive)).negativeText(getString(R.string.popup_2502_action_cancel)).onPositive(this::onEmailConfirmed).onNegative(this::onEmailDismissed).build().show(getChildFragmentManager());
    }


    /**
     * Adapt the screen to show the port code before the activation
     */
    private void showPortInfo(MNPStatus mnpStatusEnum) {
        // The copy button copies the string resources passed in copyPortCode, not a value from the
        // view model.
        viewModel.addRxClick(binding.layoutPort.btnCopy, this::copyPortCode);
        // The validity period from the business config is put into the HTML-formatted port
        // explanation.
        binding.layoutPort.tvPortInfo.setText(Html.fromHtml(String.format(getString(R.string.src_1307_cb_lbl_port_info), getBusinessConfig2().getPortValidity())));
        ViewUtils.show(binding.layoutPort.getRoot());
        // Activation requests the port code and ActivationFamily requests it for the pending SIM;
        // the request types request nothing.
        switch (processType) {
            case Activation:
                viewModel.requestPortCode();
                break;
            case ActivationFamily:
                viewModel.requestFamilyPortCode(pendingSim);
                break;
            case REQUEST:
            default:
                break;
        }
        binding.flipper.setDisplayedChild(1);
        FlowState.setScreen(AppScreen.ACTIVATION_MNP_SMS);
        FlowState.logCurrentEvent();

    }

    //endregion

    // region On clicks
    public void onRetryRequested() {
        // Two flags go to the host in this order: first retry, then finish the activity.
        setFlagResult(RESULT_CONTINUE_MNP_RETRY);
        setFlagResult(FLAG_FINISH_ACTIVITY);
    }

    private void onRejectedOk() {
        restartToIntroduction();
    }

    private void onCancelOk() {
        restartToIntroduction();
    }

    private void onInProgressCancelOk() {
        // No request is sent when no MNP request is loaded.
        if (viewModel.getMnpRequest() != null) {
            viewModel.cancelMnpRequest(viewModel.getMnpRequest().getNumber());
        }

    }

    //endregion

    //region calls
    private void callSupport(Boolean aBoolean) throws Exception {
        // Acts only when the permission was granted, that is, when the value is true. A missing
        // support number means no call is started.
        if (aBoolean) {
            String number = getBusinessConfig2().getSupportNumber();
            if (number == null) return;
            startActivity(new ViewUtils().createCallIntent(number));
        }
    }

    private void requestCallPermission() {
        // When chat onboarding is enabled, chat replaces the phone call entirely. Otherwise
        // CALL_PHONE is requested, the subscription is kept in the view model's disposables, and
        // request errors are swallowed by ignoreError.
        if (FeatureGate.isEnabled(FeatureFlag.CHAT_ONBOARDING)) {
            getHolderActivity2().startChat();
        } else {
            if (permissionHelper == null) {
                permissionHelper = new RxPermissions(getHolderActivity2());
            }
            viewModel.addDisposable(permissionHelper.request(Manifest.permission.CALL_PHONE).subscribe(this::callSupport, MnpProcessFragment::ignoreError));
        }
    }

    //endregion

    private void onCancelStatusChanged(MnpCancelResponse response) {
        handleCancelStatus(response.getMnpStatusCancelEnum());
    }


    //region private method

    private void restartToIntroduction() {
        UserSessionHelper.clearLoginResponse();
        // Login data is cleared before the introduction screen is started as a new task root,
        // which clears the back stack, and then the host activity is finished.
        startActivity(Intent.makeRestartActivityTask(new Intent(getHostActivity(), IntroductionActivity.class).getComponent()));
        getHostActivity().finish();
    }

    private static void noop() {
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void showErrorPopup2(ApiException2 apiException2) {
        // showAllowingStateLoss lets the dialog appear even after state was saved. Nothing in this
        // class enables the continue button again after an error.
        DialogBuilder.builder().context(requireContext()).error(apiException2).build().showAllowingStateLoss(getChildFragmentManager());
        binding.layoutMnpStatus.btnContinue.setEnabled(false);
    }


    //endregion

    @Override
    protected void unBindView() {
        // Any method that touches binding, including getProgress, must not run after this.
        binding = null;
    }


    /**
     * Used by the cancel dialog. Unlike cancelMnp, it always uses cancelMnpRequest and has no
     * pending-SIM fallback.
     */
    private void cancelMnpNumber() {
        if (viewModel.getMnpRequest() != null) {
            viewModel.cancelMnpRequest(viewModel.getMnpRequest().getNumber());
        }
    }

    /**
     * Runs from the error page's cancel button.
     */
    private void cancelMnp() {
        if (viewModel.getMnpRequest() != null) {
            // Orders already cancelled or auto-cancelled go through cancelPendingRequest. Others
            // use cancelMnpRequest. With no request at all, the pending SIM's number is used, if
            // there is a pending SIM.
            if (EnumUtils.containsEnum(viewModel.getMnpRequest().getStatus(), OrderStatus.CANCELED, OrderStatus.AUTO_CANCELED)) {
                viewModel.cancelPendingRequest(viewModel.getMnpRequest().getNumber());
            } else {
                viewModel.cancelMnpRequest(viewModel.getMnpRequest().getNumber());
            }
        } else if (pendingSim != null) {
            viewModel.cancelPendingRequest(pendingSim.getNumber());
        }
    }


    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    private void cancelReservation() {
        // No null check is needed on this path: it is reached only from the onBackPressed dialog,
        // which requires a loaded request. The response reaches handleVoidResult, which goes back.
        viewModel.cancelReservation(viewModel.getMnpRequest().getNumber());
    }


    private void copyPortCode(View view) throws Exception {
        ClipboardUtils.copyToClipboard(requireContext(), "PORT", getString(R.string.src_1307_cb_lbl_port), getString(R.string.src_1307_ca_lbl_port_copied));
    }

    private void onCallSupportClicked(View v) throws Exception {
        requestCallPermission();
    }

    private void onRetryClicked(View v) throws Exception {
        onRetryRequested();
    }

    private void onCancelClicked(View v) throws Exception {
        cancelMnp();
    }

    /**
     * Dismissing and confirming both continue with checkActivation, so the popup only informs the
     * user.
     */
    private void onEmailDismissed() {
        viewModel.checkActivation();
    }

    private void onEmailConfirmed() {
        viewModel.checkActivation();
    }

    /**
     * ARG_ keys are fragment arguments, and the RESULT_ and FLAG_ keys are passed to setFlagResult
     * or setResults for the host to read.
     */
    private static final String ARG_PROCESS_MNP = "arg.process.mnp";
    private static final String RESULT_CONTINUE_MNP = "result.continue.mnp";
    private static final String RESULT_CONTINUE_MNP_RETRY = "result.continue.mnp_retry";
    private static final String ARG_PROCESS_MNP_PENDING_SIM = "arg.process.mnp.pending_sim";
    private static final String RESULT_CONTINUE_MNP_PORT = "result.continue.mnp_port";
    private static final String RESULT_CONTINUE_MNP_NEW_NUMBER = "result.continue.mnp_new_number";
    private static final String FLAG_FINISH_ACTIVITY = "flag_finish_activity";
}
