/*
 * Shows the confirmation screen after a plan has been paused. onViewCreated reads the number and
 * plan from the arguments, then wires the shared ActionViewModel before it fills the views or
 * attaches the click handlers. The close button hands a dashboard flag back through setFlagResult.
 * The reactivate button sends the secondary request. When the secondary result arrives, the
 * observer finishes the host activity.
 */
package app.suspend.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SuspendPlanSuccessBinding;
import app.payment.ui.VirginFragment2;
import app.suspend.viewmodel.ActionViewModel;

import java.util.Date;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class SuspendPlanSuccessFragment extends VirginFragment2 {

    private ActionViewModel viewModel;

    private NumberDetails numberDetails;
    private SuspendPlan suspendPlan;

    private SuspendPlanSuccessBinding binding;

    /**
     * Both objects travel as Parcelables under the same keys that onViewCreated reads back, so a
     * key renamed here must be renamed there too.
     */
    public static SuspendPlanSuccessFragment newInstance(NumberDetails numberDetails, SuspendPlan plan) {
        Bundle args = new Bundle();
        SuspendPlanSuccessFragment fragment = new SuspendPlanSuccessFragment();
        args.putParcelable("arg.suspend_plan.current_number", numberDetails);
        args.putParcelable("arg.suspend_plan.plan", plan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, none of the setup runs and only the general error is shown, so
        // numberDetails and suspendPlan stay null.
        if (getArguments() != null) {
            numberDetails = getArguments().getParcelable("arg.suspend_plan.current_number");
            suspendPlan = getArguments().getParcelable("arg.suspend_plan.plan");
            // The view model must exist before setupListeners, because both click handlers go
            // through it.
            setupViewModel();
            setupView();
            setupListeners();
        } else {
            showGeneralError();
        }
    }

    @Override
    protected View bindView() {
        // The binding is inflated once and reused on later calls, so the same root view is
        // returned each time.
        if (binding == null) binding = SuspendPlanSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAUSE_PLAN_SUCCESS);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.actionClose, event -> setFlagResult("arg.suspend_plan.go_to_dashboard"));
        // The response body is not read here; any value emitted on the secondary result triggers
        // finishOnResult.
        viewModel.addRxClick(binding.actionReactivate, event -> viewModel.sendSecondaryRequest(numberDetails.getNumber()));
    }

    private void setupView() {
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        String fullName = UserSessionHelper.getFullName2();
        binding.lblUserName.setText(fullName);
        // The divider next to the name is shown only when a full name is available, so an empty
        // name leaves no stray separator.
        ViewUtils.setVisibleOrGone(binding.divider, ViewUtils.isNotEmpty(fullName));
        binding.lblNumber.setText(PhoneNumberUtils2.formatNationalDisplay(numberDetails.getNumber()));
        // The date in the description is today's date at render time, not a date taken from the
        // plan; the plan supplies only the formatted cost.
        binding.lblDescription.setText(String.format(getString(R.string.scr_3222_lbl_description),
                DateTimeUtils3.formatDotDate(new Date()),
                suspendPlan.getCostFormatted()));
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ActionViewModel.class);
        // The observer is bound to the view lifecycle, so it stops delivering results once the
        // view is destroyed.
        viewModel.getSecondaryResult().observe(getViewLifecycleOwner(), createFinishObserver());
    }

    private Observer<? super Response<Void>> createFinishObserver() {
        return this::finishOnResult;
    }

    /**
     * The response is ignored: success and error bodies both end the activity.
     */
    private void finishOnResult(Response<Void> response) {
        finishActivity();
    }
}
