/*
 * Shows a summary before a plan is paused, or before an existing pause is extended. The
 * RenewalType argument picks the wording, the start date for the pause period and the request that
 * is sent. EXTEND sends the primary request at once. Any other type first shows a confirmation
 * dialog and then sends the tertiary request. An Epoxy controller lists the plan details. Only the
 * primary result is observed here, and it hands the success flag back through setFlagResult.
 */
package app.suspend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentSuspendPlanSummaryBinding;
import app.payment.ui.VirginFragment2;
import app.suspend.model.RenewalType;
import app.suspend.viewmodel.ActionViewModel;

import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.ui.dashboard.suspend_plan.controller.SuspendPlanController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class SuspendPlanSummaryFragment extends VirginFragment2 {

    private ActionViewModel viewModel;

    private NumberDetails numberDetails;
    private SuspendPlan suspendPlan;
    private ArrayList<CurrentPlanDetails> currentPlans;

    private SuspendPlanController controller;

    private RenewalType pauseType;

    private FragmentSuspendPlanSummaryBinding binding;

    /**
     * The renewal type is stored as a Serializable and the plan list as a Parcelable list;
     * onViewCreated casts and reads them back under the same keys.
     */
    public static SuspendPlanSummaryFragment newInstance(RenewalType pauseType, NumberDetails numberDetails, SuspendPlan plan, ArrayList<CurrentPlanDetails> currentPlans) {
        Bundle args = new Bundle();
        SuspendPlanSummaryFragment fragment = new SuspendPlanSummaryFragment();
        args.putParcelable("arg.suspend_plan.current_number", numberDetails);
        args.putParcelable("arg.suspend_plan.plan", plan);
        args.putSerializable("arg.suspend_plan.extend", pauseType);
        args.putParcelableArrayList("arg.suspend_plan.content_services", currentPlans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        // Inflated only on the first call, so repeated calls return the same view tree.
        if (binding == null)
            binding = FragmentSuspendPlanSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAUSE_PLAN_SUMMARY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            numberDetails = getArguments().getParcelable("arg.suspend_plan.current_number");
            suspendPlan = getArguments().getParcelable("arg.suspend_plan.plan");
            // The cast assumes the stored value is a RenewalType; a null value leaves pauseType
            // null, which every check below treats as a non-EXTEND pause.
            pauseType = (RenewalType) getArguments().getSerializable("arg.suspend_plan.extend");
            currentPlans = getArguments().getParcelableArrayList("arg.suspend_plan.content_services");
            setupViewModel();
            setupView();
            setupListeners();
        } else showGeneralError();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.actionSuspend, event -> onPauseClick());
    }

    private void onPauseClick() {
        // Extending skips the confirmation dialog and sends the primary request directly.
        if (pauseType == RenewalType.EXTEND) {
            viewModel.sendPrimaryRequest(numberDetails.getNumber());
            return;
        }
        // For a new pause, the user must confirm in the dialog; only the confirm action calls
        // submitPauseRequest, and cancel has no callback.
        DialogUtils.showImageConfirmDialog(getHostActivity(), getString(R.string.scr_3220_header), getString(R.string.scr_3220_description),
                getString(R.string.popup_3221_yes_pause), getString(R.string.general_action_cancel),
                this::submitPauseRequest, null, false, R.drawable.ic_confirm);
    }

    private void submitPauseRequest() {
        viewModel.sendTertiaryRequest(numberDetails.getNumber());
    }


    private void setupView() {
        // EXTEND text also includes the pause length in days; the plain pause text shows only the
        // cost.
        if (pauseType == RenewalType.EXTEND)
            binding.infoLabel.setText(getString(R.string.scr_3220_b_lbl_info_extend, suspendPlan.getCostFormatted(), suspendPlan.getDurationInDays(getContext())));
        else
            binding.infoLabel.setText(getString(R.string.scr_3220_lbl_info, suspendPlan.getCostFormatted()));
        // For an extension the period starts at the plan's current expiry date, otherwise now; the
        // plan's duration is added to that start to produce the displayed end date.
        binding.pauseDateLabel.setText(DateTimeUtils3.formatDaysAhead(pauseType == RenewalType.EXTEND ? suspendPlan.getExpiryDate() : DateTime.now(), suspendPlan.getDuration()));
        // A new controller is built on each setupView call from the same three inputs and replaces
        // the one on the Epoxy view.
        controller = new SuspendPlanController(pauseType, suspendPlan, currentPlans);
        binding.epoxy.setController(controller);
        // The tip label and the changed button and heading texts apply only to extensions; a plain
        // pause keeps the layout defaults.
        if (pauseType == RenewalType.EXTEND) {
            binding.tipLabel.setText(getString(R.string.scr_3220_b_lbl_tip, suspendPlan.getDifferenceInDays(getContext())));
            ViewUtils.show(binding.tipLabel);
            binding.actionSuspend.setText(R.string.scr_3220_b_action_extend);
            binding.pauseUntilLabel.setText(R.string.scr_3220_b_lbl_extend_pause_until);
            binding.pausePlanLabel.setText(R.string.scr_3220_b_lbl_plan_already_paused);
        }
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ActionViewModel.class);
        // Tied to the view lifecycle, so navigation is not triggered after the view is gone.
        viewModel.getPrimaryResult().observe(getViewLifecycleOwner(), createNavigationObserver());
    }

    private Observer<Response<Void>> createNavigationObserver() {
        return this::navigateToSuccess;
    }

    /**
     * The response content is not checked; any emitted primary result moves to the success step.
     */
    private void navigateToSuccess(Response<Void> response) {
        setFlagResult("arg.suspend_plan.go_to_success");
    }
}
