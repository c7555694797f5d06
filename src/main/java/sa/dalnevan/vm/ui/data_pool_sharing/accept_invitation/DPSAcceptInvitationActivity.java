/*
 * Shows a data-pool sharing offer the current number has received: who shares with it, the shared
 * limit, and actions to ask for more or to leave. Each action first opens a confirmation dialog,
 * and only that dialog's positive button calls the shared view model. When the view model reports
 * the sharing-deleted result, a dialog that cannot be dismissed is shown, and its OK button ends
 * the screen with RESULT_OK. The details come from the launch intent and are required.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.accept_invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.DpsAcceptInvitationBinding;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.data_pool.SharedPlanDetails;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

import app.number2.DataPoolShareViewModel;

public class DPSAcceptInvitationActivity extends BaseActivity4 {

    private DpsAcceptInvitationBinding binding;
    private DataPoolShareViewModel viewModel;
    private SharedPlanDetails sharedPlanDetails;

    /**
     * The details must be parcelable, since onCreate reads them back with getParcelableExtra under
     * this same key.
     */
    public static Intent createIntent(Context context, SharedPlanDetails sharedPlanDetails){
        Intent intent = new Intent(context, DPSAcceptInvitationActivity.class);
        intent.putExtra("arg.shared.plan.details", sharedPlanDetails);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPlanDetails = getIntent().getParcelableExtra("arg.shared.plan.details");
        // A null here means the extra is missing. Returning early skips the view model, view setup
        // and click binding, all of which read these details.
        if (sharedPlanDetails == null){
            showGeneralError();
            return;
        }

        observeViewModel();

        setupView();

        bindClicks();
    }

    private void observeViewModel() {
        viewModel = createViewModelWithObservers(this, DataPoolShareViewModel.class);

        viewModel.getSharingDeleted().observe(this, createResultObserver());
    }

    private void bindClicks() {
        // Clicks go through the view model's addRxClick rather than plain listeners. Both handlers
        // only open a dialog, and the request itself is sent from that dialog's positive button.
        viewModel.addRxClick(binding.actionRequestMore, this::onAskClicked);
        viewModel.addRxClick(binding.actionLeave, this::onLeaveClicked);
    }

    private void setupView() {
        setTitle(R.string.scr_3772_header);
        showBackArrow();

        binding.lblNumber.setText(sharedPlanDetails.getSharedFrom());

        // The limit value and its unit type are combined into one display string that spells out
        // the full unit name.
        String limit = UsageValueFactory.create(sharedPlanDetails.getLimit(), sharedPlanDetails.getUnitType()).withFullType(this);
        binding.lblValue.setText(limit);

        // Asking for more is only offered while the shared limit is below the maximum
        ViewUtils.setVisibleOrGone(binding.actionRequestMore, sharedPlanDetails.getLimit() < sharedPlanDetails.getMaxAllowedLimit());
    }

    private void onAskClicked(View view) throws Exception {
        showAskPopup();
    }

    private void onLeaveClicked(View view) throws Exception {
        showLeavePopup();
    }

    /**
     * The observer fires on the sharing-deleted result. showResultPopup ignores the response it
     * receives and shows the same dialog whatever it holds.
     */
    private Observer<Response<Void>> createResultObserver(){
        return this::showResultPopup;
    }

    private void requestSharing(){
        viewModel.removeSharingData(sharedPlanDetails.getSharedFrom(), sharedPlanDetails.getNumber());
    }

    private void leavePlan(){
        viewModel.updateSharingLimit(sharedPlanDetails.getNumber(), sharedPlanDetails.getPlanSharedId());
    }

    private void finishWithResult(){
        setResult(RESULT_OK);
        finish();
    }

    private void showResultPopup(Response<Void> response){
        String title = getString(R.string.popup_3772_left_title);

        // The dialog cannot be dismissed by back or by tapping outside it, so it is left through
        // OK, which sets RESULT_OK and finishes. When this screen was opened from DPSActivity with
        // result forwarding, that result reaches the screen that opened DPSActivity.
        DialogBuilder.builder()
                .title(title)
                .positiveText(getString(R.string.popup_3772_left_action_ok))
                .onPositive(this::finishWithResult)
                .cancelable(false)
                .build()
                .show(getSupportFragmentManager());
    }

    private void showAskPopup(){
        // The sharer's number is formatted for national display and substituted into the subtitle
        // template with String.format.
        String subtitle = String.format(getString(R.string.popup_9050_subtitle), PhoneNumberUtils2.formatNationalDisplay(sharedPlanDetails.getSharedFrom()));

        DialogBuilder.builder()
                .title(getString(R.string.popup_9050_title))
                .message(subtitle)
                .positiveText(getString(R.string.popup_9050_action_ask))
                .negativeText(getString(R.string.general_action_cancel))
                .onPositive(this::requestSharing)
                .build()
                .show(getSupportFragmentManager());
    }

    private void showLeavePopup(){
        DialogBuilder.builder()
                .title(getString(R.string.popup_3772_title))
                .positiveText(getString(R.string.popup_3772_action_leave))
                .negativeText(getString(R.string.popup_3772_action_cancel))
                .onPositive(this::leavePlan)
                .build()
                .show(getSupportFragmentManager());
    }

    @Override
    protected View bindView() {
        if (binding == null)
            binding = DpsAcceptInvitationBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Records this screen for analytics each time it becomes visible.
        FlowState.setScreen(AppScreen.DATA_POOL_ACCEPT_FRIEND);
    }
}
