/*
 * Shows the MNP status of one mobile number in a bottom sheet as a three-step timeline: received,
 * in progress and end. newInstance stores the number in the arguments and onCreate reads it back.
 * onViewCreated then builds the view model, the views and the listeners, in that order, before
 * asking the view model for the status. The view model's MNPStatus LiveData drives showStatus,
 * which picks one of four renderers; each one shows and hides labels, sets dates and tints the
 * step icons and connecting lines. The contact button asks for the call permission and, once it is
 * granted, dials the support number from the host activity's config.
 */
package app.mnp;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.DialogMnpStatusBinding;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import gy.FamilyFlowViewModel;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.ConfirmListener;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class MnpStatusDialog extends BaseBottomSheetFragment {
    private ConfirmListener callback;
    /**
     * Read from the arguments in onCreate. It is null when no number was passed, and then
     * onViewCreated shows the general error instead of the timeline.
     */
    protected MobileNumber mobileNumber;

    /**
     * Set in bindView and cleared in unBindView, so everything that touches views, getProgress
     * included, must run between those two calls.
     */
    private DialogMnpStatusBinding binding;
    private FamilyFlowViewModel viewModel;
    /**
     * Created in setupViews, so requestCallPermission works only after setupViews has run.
     */
    private RxPermissions permissionRequester;

    public static MnpStatusDialog newInstance(MobileNumber mobileNumber) {
        MnpStatusDialog dialog = new MnpStatusDialog();

        Bundle args = new Bundle();
        // onCreate reads the number back under this same key, so the two keys must match.
        args.putParcelable("argument_mnp_number", mobileNumber);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View bindView() {
        binding = DialogMnpStatusBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    protected View getProgress() {
        return binding.progressBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobileNumber = getArguments().getParcelable("argument_mnp_number");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Makes the sheet full width and as tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both calls are needed. The first stops taps outside the sheet from closing it and the
        // second stops the back button, so only code can close the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the screen is reported again each time the user returns to
        // the sheet.
        FlowState.setScreen(AppScreen.MNP_STATUS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a number there is nothing to fetch, so none of the setup below runs and
        // viewModel stays null.
        if (mobileNumber == null) {
            showGeneralError();
            return;
        }

        // The order matters: setupListeners uses the viewModel made by setupViewModel, and
        // requestCallPermission needs the requester that setupViews creates. The observer is also
        // registered before the fetch that feeds it.
        setupViewModel();
        setupViews();
        setupListeners();

        viewModel.fetchMnpStatusByNumber(mobileNumber.getNumber());
    }

    private void setupViews() {
        binding.root.lblTitle.setText(getString(R.string.scr_1313_lbl_heading));

        permissionRequester = new RxPermissions(getHostActivity());
        binding.lblNumber.setText(mobileNumber.getNumberForDisplay());

        showHolidaysInfo();
    }

    private void setupListeners() {
        // Contact us goes through the permission request first, while learn more opens the help
        // center with the argument "number".
        viewModel.addRxClick(binding.btnContactUs, __ -> requestCallPermission());
        viewModel.addRxClick(binding.btnLearnMore, __ -> openHelpCenter("number"));
    }

    private void setupViewModel() {
        viewModel = createSheetViewModel(this, FamilyFlowViewModel.class);
        viewModel.getMnpStatus().observe(this, createStatusObserver());
    }

    private void requestCallPermission() {
        // The permission subscription is handed to the view model through addDisposable, the same
        // way the click subscriptions are.
        viewModel.addDisposable(permissionRequester.request(Manifest.permission.CALL_PHONE)
                .subscribe(this::callSupportNumber, MnpStatusDialog::handleCallError));
    }

    private Observer<MNPStatus> createStatusObserver() {
        return this::onStatusChanged;
    }

    private void onStatusChanged(MNPStatus status) {
        showStatus(status);
    }

    private void showStatus(MNPStatus status) {
        // status and its enum must be non-null. Any value other than InProgress, Activated or
        // Rejected goes to the default renderer; Activated, for example, marks all three steps
        // done and shows the completed banner.
        switch (status.getMnpStatusEnum()) {
            case InProgress:
                showInProgressState(status);
                break;
            case Activated:
                showActivatedState(status);
                break;
            case Rejected:
                showRejectedState(status);
                break;
            default:
                showDefaultState(status);
        }
    }

    private void callSupportNumber(Boolean granted) throws Exception {
        // Nothing happens when the permission is denied, and nothing happens either when it is
        // granted but no support number is configured.
        if (granted) {
            String supportNumber = getHostActivity().getSupportConfig().getSupportNumber();
            if (supportNumber == null) return;
            startActivity(new ViewUtils().createCallIntent(supportNumber));
        }
    }

    private static void handleCallError(Throwable throwable) throws Exception {
    }

    private void showDefaultState(MNPStatus status) {
        // In the default state only the received step is current, and the in-progress and end
        // steps are greyed with foreground_3 and the grey progress icon.
        ViewUtils.showAll(binding.lblReceivedInfo, binding.btnLearnMore, binding.lblReceivedDateTime);
        ViewUtils.hideAll(binding.lblInProgressDateTime, binding.lblInProgressInfo, binding.lblEndInfo);

        binding.lblReceivedDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblInProgress.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_3));
        binding.imgInProgress.setImageResource(R.drawable.ic_mnp_progress_grey);
        binding.imgInProgress.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.foreground_3)));

        binding.lblEnd.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_3));
        binding.imgEnd.setImageResource(R.drawable.ic_mnp_progress_grey);
        binding.imgEnd.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.foreground_3)));

        // The end step shows the date one day after the start date, with no time. For a start on a
        // Monday the label shows Tuesday's date.
        binding.lblEndDateTime.setText(DateTimeUtils3.formatWeekdayDate(status.getStartDate().plusDays(1)));
    }

    private void showInProgressState(MNPStatus status) {
        // In progress means the received step is done, so its line takes the correct color, and
        // the in-progress step gets the success icon and the operator's name in its info text.
        ViewUtils.showAll(binding.lblInProgressInfo, binding.btnLearnMore, binding.lblReceivedDateTime, binding.lblInProgressDateTime);
        ViewUtils.hideAll(binding.lblReceivedInfo, binding.lblEndInfo);

        binding.lblReceivedDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblInProgress.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_1));
        binding.imgInProgress.setImageResource(R.drawable.ic_mnp_success);
        binding.imgInProgress.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        // getOperator fills the format specifier in the string. This step shows the start date and
        // time as its own time, the same as the received step.
        binding.lblInProgressInfo.setText(String.format(getString(R.string.scr_1313_c_lbl_in_progress_info), status.getOperator()));
        binding.lblInProgressDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblEnd.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_3));
        binding.imgEnd.setImageResource(R.drawable.ic_mnp_progress_grey);
        binding.imgEnd.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.foreground_3)));
        // The end step stays grey and still shows the start date plus one day.
        binding.lblEndDateTime.setText(DateTimeUtils3.formatWeekdayDate(status.getStartDate().plusDays(1)));

        binding.lineReceived.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
    }

    private void showActivatedState(MNPStatus status) {
        // Activated marks all three steps and both lines as done, hides learn more, and shows the
        // banner as completed on the correct color.
        ViewUtils.showAll(binding.lblEndInfo, binding.lblInProgressDateTime, binding.lblReceivedDateTime, binding.lblEndDateTime);
        ViewUtils.hideAll(binding.lblReceivedInfo, binding.lblInProgressInfo, binding.btnLearnMore);

        binding.lblReceivedDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblInProgress.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_1));
        binding.imgInProgress.setImageResource(R.drawable.ic_mnp_success);
        binding.imgInProgress.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        binding.lblInProgressDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblEnd.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_1));
        binding.imgEnd.setImageResource(R.drawable.ic_mnp_success);
        binding.imgEnd.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        // The end time is the moment of rendering, not a time taken from status, so it changes
        // each time this state is shown again.
        binding.lblEndDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(new DateTime()),
                DateTimeUtils3.formatTime12Hour(new DateTime())));

        binding.lineReceived.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        binding.lineInProgress.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));

        binding.lblStatus.setText(R.string.scr_1313_a_lbl_transfer_completed);
        binding.lblStatus.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.correct));
    }

    private void showRejectedState(MNPStatus status) {
        // Rejected marks the received and in-progress steps as done and gives the end step the
        // rejected icon on the error color. This is the only state that makes btnContactUs
        // visible; the other renderers leave its visibility untouched.
        ViewUtils.showAll(binding.lblEndInfo, binding.lblInProgressDateTime, binding.btnLearnMore, binding.btnContactUs, binding.lblReceivedDateTime, binding.lblEndDateTime);
        ViewUtils.hideAll(binding.lblReceivedInfo, binding.lblInProgressInfo);

        binding.lblReceivedDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.lblInProgress.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_1));
        binding.imgInProgress.setImageResource(R.drawable.ic_mnp_success);
        binding.imgInProgress.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        binding.lblInProgressDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(status.getStartDate()),
                DateTimeUtils3.formatTime12Hour(status.getStartDate())));

        binding.imgEnd.setImageResource(R.drawable.ic_mnp_rejected);
        binding.imgEnd.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.error)));
        binding.lblEnd.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.foreground_1));
        // Among the four renderers, only this one sets the text of lblEnd.
        binding.lblEnd.setText(R.string.scr_1313_lbl_rejected);
        binding.lblEndInfo.setText(R.string.scr_1313_lbl_rejected_info);

        binding.lineReceived.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.correct)));
        // The line into the end step stays grey because the last step failed.
        binding.lineInProgress.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getHostActivity(), R.color.foreground_3)));

        // As in the activated state, the end time is the current time at the moment of rendering.
        binding.lblEndDateTime.setText(getString(R.string.general_space,
                DateTimeUtils3.formatWeekdayDate(new DateTime()),
                DateTimeUtils3.formatTime12Hour(new DateTime())));

        binding.lblStatus.setText(R.string.scr_1313_a_lbl_transfer_unsuccessful);
        binding.lblStatus.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.error));
    }

    public void setCallback(ConfirmListener listener) {
        this.callback = listener;
    }

    private void showHolidaysInfo() {
        String holidays = LocaleStrings.getStringFromLokaliseOrResources(getHostActivity(),
                "scr_1313.a_holidays_info");
        // The card is shown only when the lookup returns text. Otherwise the card is gone and the
        // label keeps whatever text it had.
        if (ViewUtils.isNotEmpty(holidays)) {
            binding.lblHolidaysInfo.setText(holidays);
        }
        ViewUtils.setVisibleOrGone(binding.cardDelay, ViewUtils.isNotEmpty(holidays));
    }
}
