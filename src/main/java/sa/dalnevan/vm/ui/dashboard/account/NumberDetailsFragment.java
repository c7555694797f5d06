/*
 * Shows the details of one number (name, display number, PUK) with actions to copy them, edit the
 * profile, switch between SIM and eSIM, replace a lost SIM, deactivate the number and stop the
 * plan. onViewCreated reads the number from the arguments, subscribes to the activity-scoped
 * HomeViewModel and DashboardViewModel, draws the view, wires the clicks, and then requests the
 * login response. Deactivation takes two steps: the click asks the view model to check the number,
 * and its Boolean reply either opens a confirmation whose confirm notifies the host, or shows a
 * popup. Activated-numbers emissions swap in the fresh copy of this number and redraw. The login
 * response decides whether the SIM options are shown.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.NumberDetailsBinding;
import app.dashboard.DashboardViewModel;
import app.payment.ui.VirginFragment2;
import app.sim.replacement2.SimFlowType;
import app.ui.contract.NumberSelectionListener;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.plan.stopplan.StopPlanActivity;
import sa.dalnevan.vm.util.ClipboardUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.ViewUtils;

public class NumberDetailsFragment extends VirginFragment2
{
    private NumberDetails numberDetails;
    /**
     * Set only for a ProfileActivity host; the actions that go through it do nothing while it is
     * null.
     */
    private NumberSelectionListener listener;
    private NumberDetailsBinding binding;
    private HomeViewModel homeViewModel;
    private DashboardViewModel simViewModel;


    public NumberDetailsFragment()
    {
    }

    @NonNull
    private Observer<Boolean> deactivateResultObserver()
    {
        return this::onDeactivateResult;
    }

    @NonNull
    private Observer<GroupedActivatedNumbers> numbersObserver()
    {
        return this::onNumbersUpdated;
    }

    @NonNull
    private Observer<LoginResponse> loginResponseObserver()
    {
        return this::updateReplaceSimVisibility;
    }

    private void updateReplaceSimVisibility(LoginResponse loginResponse)
    {
        // If any part is missing, the method returns and the visibilities set by setupView stay as
        // they are.
        if (loginResponse == null || loginResponse.getUserProfile() == null || loginResponse.getUserProfile().getOwnerEmail() == null || loginResponse.getUserProfile().getEmail() == null)
        {
            return;
        }
        if (!loginResponse.getUserProfile().getOwnerEmail().equalsIgnoreCase(loginResponse.getUserProfile().getEmail()))
        {
            // The signed-in user is not the owner of the line
            ViewUtils.hideAll(this.binding.groupSwitchESim, this.binding.groupLostNumber, this.binding.tvOption);
        }
        else
        {
            boolean isAllowed = isPlanAllowed(FeatureFlag.REPLACE_SIM);
            // For the owner, the SIM option groups show only when the plan allows REPLACE_SIM.
            // This also sets tvOption, overriding the value setupView chose.
            ViewUtils.setVisibleOrGoneAll(isAllowed, this.binding.groupSwitchESim, this.binding.groupLostNumber, this.binding.tvOption);
        }
    }

    public static NumberDetailsFragment newInstance(NumberDetails numberDetails)
    {
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
        bundle.putParcelable("argument_number_details", numberDetails);
        NumberDetailsFragment numberDetailsFragment = new NumberDetailsFragment();
        numberDetailsFragment.setArguments(bundle);
        return numberDetailsFragment;
    }

    private void showDeactivateConfirmation()
    {
        // The dialog can be cancelled but not closed with a close control; confirming runs
        // deactivateNumber, and cancelling only dismisses it.
        DialogBuilder.builder().title(getString(R.string.popup_9040_t_sim_deactivation))
                .message(getString(R.string.popup_9040_t_sim_deactivation_info, this.numberDetails.getMobileNumber().getNumberForDisplay()))
                .cancelable(true)
                .closable(false)
                .screen(AppScreen.GENERIC_POP_UP)
                .positiveText(getString(R.string.general_action_confirm)).positiveIcon(R.drawable.ic_confirm)
                .negativeText(getString(R.string.general_action_cancel))
                .onPositive(this::deactivateNumber)
                .build().show(getChildFragmentManager());
    }

    private boolean hasEsim()
    {
        // A number counts as eSIM when its eSIM URL is neither null nor empty.
        return !TextUtils.isEmpty(this.numberDetails.geteSIMUrl());
    }

    private void deactivateNumber()
    {
        if (this.listener != null)
        {
            this.listener.onNumberReset(this.numberDetails);
        }
    }

    private void onDeactivateResult(Boolean shouldShowConfirmation)
    {
        // True from the view model asks for confirmation; false shows the already-deactivated
        // popup.
        if (shouldShowConfirmation)
        {
            showDeactivateConfirmation();
        }
        else
        {
            showDeactivatedPopup();
        }
    }

    private void onNumbersUpdated(GroupedActivatedNumbers networkNumbers)
    {
        // Emissions without a primary number are ignored entirely.
        if (networkNumbers != null && networkNumbers.getPrimaryNumber() != null)
        {
            if (this.numberDetails == null)
            {
                // With no current number there is nothing to show, so the screen goes back.
                onBackPressed();
                return;
            }
            // Matches by number across all activated numbers; if the number is gone, the old
            // details and view are kept.
            NumberDetails networkNumber = NumberFilter.findByNumber(networkNumbers.getAllActivatedNumbers(), this.numberDetails.getNumber());
            if (networkNumber != null)
            {
                this.numberDetails = networkNumber;
                setupView();
            }
        }
    }

    private void onSwitchSimClick(View view) throws Exception
    {
        if (this.listener != null)
        {
            // An eSIM number is offered SWITCH_TO_SIM and a physical SIM is offered
            // SWITCH_TO_ESIM.
            this.listener.onNumberConfirmed(hasEsim() ? SimFlowType.SWITCH_TO_SIM : SimFlowType.SWITCH_TO_ESIM, this.numberDetails);
        }
    }

    private void onReplaceSimClick(View view) throws Exception
    {
        if (this.listener != null)
        {
            // The replacement type follows the current SIM kind: an eSIM number gets
            // ESIM_REPLACEMENT, otherwise SIM_REPLACEMENT.
            this.listener.onNumberConfirmed(hasEsim() ? SimFlowType.ESIM_REPLACEMENT : SimFlowType.SIM_REPLACEMENT, this.numberDetails);
        }
    }

    private void onDeactivateClick(View view) throws Exception
    {
        // The reply arrives later on the hide-progress event and is handled by onDeactivateResult.
        this.homeViewModel.checkPrimaryNumber(this.numberDetails);
    }

    private void onStopPlanClick(View view) throws Exception
    {
        // The plan info comes from the activity-scoped DashboardViewModel together with this
        // number.
        Intent stopPlanIntent = StopPlanActivity.createIntent(requireActivity(), this.simViewModel.getCurrentPlansInfo(), this.numberDetails);
        startActivity(stopPlanIntent);
    }

    private void showDeactivatedPopup()
    {
        DialogBuilder.builder().title(getString(R.string.popup_9040_u_sim_deactivation))
                .message(getString(R.string.popup_9040_u_sim_deactivation_info, this.numberDetails.getMobileNumber().getNumberForDisplay()))
                .cancelable(true).screen(AppScreen.GENERIC_POP_UP).positiveText(getString(R.string.popup_9040_u_action_got_it)).build().show(getChildFragmentManager());
    }

    private void observeViewModels()
    {
        this.homeViewModel = getViewModel(requireActivity(), HomeViewModel.class);
        this.simViewModel = getViewModel(requireActivity(), DashboardViewModel.class);

        // The loading state drives the progress bar returned by getProgress.
        this.homeViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        this.homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), numbersObserver());
        this.homeViewModel.getHideProgressEvent().observe(getViewLifecycleOwner(), deactivateResultObserver());
        this.homeViewModel.getLoginResponseLiveData().observe(getViewLifecycleOwner(), loginResponseObserver());
    }

    private void openNumberSettings()
    {
        if (this.listener != null) this.listener.onNumberChanged(this.numberDetails);
    }

    private void setupListeners()
    {
        // The number and the PUK are copied under different labels but show the same confirmation
        // text.
        this.homeViewModel.addRxClick(this.binding.viewNumber, (view) -> { ClipboardUtils.copyToClipboard(getHolderActivity(), "NUMBER", this.numberDetails.getNumber(), getString(R.string.scr_4023_lbl_number_copied)); });

        this.homeViewModel.addRxClick(this.binding.viewPuk, (view) -> { ClipboardUtils.copyToClipboard(getHolderActivity(), "PUK", this.numberDetails.getPukCode(), getString(R.string.scr_4023_lbl_number_copied)); });

        this.homeViewModel.addRxClick(this.binding.viewEditProfile, view -> openNumberSettings());

        this.homeViewModel.addRxClick(this.binding.viewSwitchESim, this::onSwitchSimClick);

        this.homeViewModel.addRxClick(this.binding.viewLostSim, this::onReplaceSimClick);

        this.homeViewModel.addRxClick(this.binding.viewDeActivateSim, this::onDeactivateClick);

        this.homeViewModel.addRxClick(this.binding.viewStopPlan, this::onStopPlanClick);
    }

    private void setupView()
    {
        setTitle(R.string.scr_4023_header);
        this.binding.tvTitle.setText(this.numberDetails.getName());
        // The title is hidden when the name is null or empty.
        ViewUtils.setVisibleOrGone(this.binding.tvTitle, !TextUtils.isEmpty(this.numberDetails.getName()));
        this.binding.lblDescriptionNumber.setText(this.numberDetails.getMobileNumber().getNumberForDisplay());
        this.binding.lblDescriptionPuk.setText(this.numberDetails.getPukCode());
        this.binding.lblTitlePuk.setText(getString(R.string.scr_4023_lbl_puk_title));
        this.binding.lblTitleESim.setText(hasEsim() ? R.string.scr_4023_btn_switch_to_sim : R.string.scr_4023_btn_switch_to_esim);

        // The lost-number icon follows the same REPLACE_SIM permission that
        // updateReplaceSimVisibility checks for the owner.
        ViewUtils.setVisibleOrGone(this.binding.ivLostMyNumber, isPlanAllowed(FeatureFlag.REPLACE_SIM));
        boolean isAllowed = isPlanAllowed(FeatureFlag.DEACTIVATE_NUMBER);
        ViewUtils.setVisibleOrGoneAll(isAllowed, this.binding.groupDeactivate, this.binding.tvOption);

        // Stop plan shows when the feature is on and the product category differs, ignoring case,
        // from the excluded one. getProductCategory must not be null. tvOption shows when either
        // option does.
        boolean showStopPlan = getAppConfig().isFeatureStopPlan() && !this.numberDetails.getProductCategory().equalsIgnoreCase(getAppConfig().getProductCategories().getStopPlanExcludedCategory());
        ViewUtils.setVisibleOrGoneAll(showStopPlan, binding.groupStopPlan);
        // The options header is set again here, so it stays visible when either deactivate or stop
        // plan is shown. For example, deactivate not allowed but stop plan shown still keeps
        // tvOption visible.
        ViewUtils.setVisibleOrGone(binding.tvOption, isAllowed || showStopPlan);
    }

    @Override
    protected View bindView()
    {
        this.binding = NumberDetailsBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    protected void unBindView()
    {
        this.binding = null;
    }

    @Override
    protected View getProgress()
    {
        // The progress bar sits inside the included progress layout of the binding.
        return this.binding.progress.progressBar;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof ProfileActivity)
        {
            this.listener = (NumberSelectionListener)context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        if (getArguments() == null)
        {
            return;
        }
        // A missing number shows a general error and skips all observers, listeners and loading.
        this.numberDetails = getArguments().getParcelable("argument_number_details");
        if (this.numberDetails == null)
        {
            showGeneralError();
            return;
        }
        observeViewModels();
        setupView();
        setupListeners();
        // The response arrives in updateReplaceSimVisibility, which may change the visibility of
        // the SIM options set above.
        this.homeViewModel.loadLoginResponseLive();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Records this screen each time the fragment starts.
        FlowState.setScreen(AppScreen.MY_PROFILE_NUMBER_DETAILS);
    }
}
