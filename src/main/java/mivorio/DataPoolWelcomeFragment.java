/*
 * Runs the welcome step of data pool sharing: it checks whether the selected number is eligible
 * and, once a number is settled, hands it to the host activity through
 * NumberActionsListener.onRenew. A shared DataPoolShareViewModel drives it through three LiveData
 * streams. Grouped activated numbers set the default number and fill the picker list. The
 * main-plan-share result decides whether to skip straight to the host. Eligibility results decide
 * which welcome notice to show. A flipper holds the welcome page at child 0 and the main-number
 * picker at child 1, the view model's pickedChanged flag decides where Next and Back lead, and
 * selectedNumber is the state every step reads.
 */
package mivorio;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.DataPoolWelcomeBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.number.NumberSelectionListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolEligilbity;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.ui.data_pool_sharing.welcome_select_main_number.controller.SelectMainNumberController;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.util.UserSessionHelper;

import app.number2.NumberActionsListener;
import app.number2.DataPoolShareViewModel;

public class DataPoolWelcomeFragment extends VirginFragment2 implements NumberSelectionListener {

    /**
     * Inflated in bindView and cleared in unBindView, so it is only valid while the fragment's
     * view exists.
     */
    private DataPoolWelcomeBinding binding;
    DataPoolShareViewModel viewModel;

    /**
     * Host activity, cast in onAttach; it receives the settled number through onRenew.
     */
    private NumberActionsListener listener;
    private SelectMainNumberController selectMainController;
    /**
     * Defaults to the primary number from the grouped list and is replaced by picker taps and by a
     * positive main-plan-share result; eligibility loads, the change-plan launch and both notice
     * texts all read it.
     */
    private NumberDetails selectedNumber;

    /**
     * Opens the plan screen in select-plan mode for selectedNumber; request code 4321 is matched
     * in onActivityResult, which reloads eligibility on return.
     */
    private void launchChangePlan() {
        ChangePlanBundle input = new ChangePlanBundle.Builder()
                .setNumberDetails(selectedNumber)
                .setRequestType(PlanEntryPoint.SELECT_PLAN)
                .build();
        Intent intent = ManageYourPlanActivity.Companion.createIntent(getContext(), input);
        startActivityForResult(intent, 4321);
    }

    private void notifySelectedNumber() {
        listener.onRenew(selectedNumber);
    }

    /**
     * Records the primary number in the stored string set, so handleSelectionResult later opens
     * the picker directly for that number. showNext advances one child, from the welcome page at 0
     * to the picker at 1.
     */
    private void showMainNumberStep() {
        ViewUtils.show(binding.flipper);
        PreferenceHelper.addToStringSet(getContext(), "fmksa_pref_data_pool_sharing_welcome", viewModel.getPrimaryNumber3());
        binding.flipper.showNext();
        FlowState.setScreen(AppScreen.DATA_POOL_SELECT_MAIN);
        FlowState.logCurrentEvent();
    }

    /**
     * When first is true, the flipper is hidden and the second element goes straight to the host,
     * skipping this screen. Otherwise a primary number already stored by showMainNumberStep opens
     * at the picker, and an unseen one gets the welcome page first.
     */
    private void handleSelectionResult(Pair2<Boolean,NumberDetails> result) {
        if (result.getFirst()){
            ViewUtils.hide(binding.flipper);
            selectedNumber = result.getSecond();
            notifySelectedNumber();
            return;
        }

        if (PreferenceHelper.hasStringSetValue(getContext(), "fmksa_pref_data_pool_sharing_welcome", viewModel.getPrimaryNumber3())){
            showMainNumberStep();
        } else {
            ViewUtils.show(binding.flipper);
        }
    }

    /**
     * Null results are ignored. An eligible result with a low-balance warning shows the
     * not-enough-data notice. An eligible result without one shows the ready page when
     * pickedChanged is true, or sends selectedNumber to the host at once when it is false. An
     * ineligible result shows the need-data notice.
     */
    private void handleEligibility(DataPoolEligilbity result) {
        if (result != null){
            if (result.isEligible()){
                if (viewModel.hasLowBalanceWarning(result.getWarnings())){
                    showNotEnoughDataState();
                } else {
                    if (viewModel.isPickedChanged())
                        showReadyState();
                    else {
                        notifySelectedNumber();
                    }
                }
            } else { // not eligible, show need data state
                showNeedDataState();
            }
            // pickedChanged is read above before it is set here, so only the first eligible result
            // can skip to the host; later ones show the ready page and leave the hand-off to Next.
            viewModel.setPickedChanged(true);
            // The not-enough-data case is still eligible, so Next stays enabled there; only the
            // need-data case disables it.
            binding.layoutDpsWelcome.btnNext.setEnabled(result.isEligible());
        }
    }

    private void handleActivatedNumbers(GroupedActivatedNumbers list) {
        // A null list, or one with no primary number, leaves selectedNumber and the picker
        // untouched.
        if (list != null && list.getPrimaryNumber() != null){
            selectedNumber = list.getPrimaryNumber();
            selectMainController.setNumbers(list);
        }
    }

    //region LISTENERS

    private void onNextClicked(View v) throws Exception {
        // After a pick or an eligibility result, Next hands the number to the host; before that,
        // it opens the picker.
        if (viewModel.isPickedChanged()) {
            notifySelectedNumber();
        } else {
            showMainNumberStep();
        }
    }

    private void onChangePlanClicked(View v) throws Exception {
        launchChangePlan();
    }

    private void onSelectNumberClicked(View v) throws Exception {
        // Checks the number highlighted in the picker. The answer arrives in handleEligibility,
        // whose state methods move the flipper back to child 0.
        viewModel.loadEligibility(selectedNumber);
    }

    private void onSecondChangePlanClicked(View v) throws Exception {
        // Same action as onChangePlanClicked, bound to the not-enough-data notice's link instead
        // of the need-data one.
        launchChangePlan();
    }
    //endregion

    //region VIEWMODEL OBSERVERS

    public static DataPoolWelcomeFragment newInstance() {
        // The arguments bundle carries no keys.
        Bundle args = new Bundle();
        DataPoolWelcomeFragment fragment = new DataPoolWelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Pair2<Boolean,NumberDetails>> selectionObserver() {
        // Each call builds a new Observer bound to this fragment, so each observe in
        // setupViewModel gets its own instance.
        return result -> handleSelectionResult(result);
    }

    private Observer<DataPoolEligilbity> eligibilityObserver() {
        return result -> handleEligibility(result);
    }

    private Observer<GroupedActivatedNumbers> activatedNumbersObserver() {
        return result -> handleActivatedNumbers(result);
    }
    //endregion

    //region VIEW STATE

    private void showNeedDataState() {
        // Puts selectedNumber, in national display form, into the notice's format string, so
        // selectedNumber must be set or getNumber() throws. It also hides the other notice and
        // returns the flipper to the welcome page.
        binding.layoutDpsWelcome.needDataNotice.setNotificationDescription(String.format(getString(R.string.scr_3750_b_lbl_you_need_to_have), PhoneNumberUtils2.formatNationalDisplay(selectedNumber.getNumber())));
        ViewUtils.hide(binding.layoutDpsWelcome.notEnoughDataNotice);
        binding.flipper.setDisplayedChild(0);
        ViewUtils.show(binding.flipper);
        ViewUtils.show(binding.layoutDpsWelcome.needDataNotice);
        FlowState.setScreen(AppScreen.DATA_POOL_WELCOME_SCREEN);
        FlowState.logCurrentEvent();
    }

    private void showReadyState() {
        // Clears both notices for the eligible, no-warning case; unlike the other two states, it
        // logs no analytics event.
        ViewUtils.hide(binding.layoutDpsWelcome.notEnoughDataNotice);
        ViewUtils.hide(binding.layoutDpsWelcome.needDataNotice);
        binding.flipper.setDisplayedChild(0);
        ViewUtils.show(binding.flipper);
    }

    private void showNotEnoughDataState() {
        // Same steps as showNeedDataState, with the not-enough-data text and notice swapped in.
        binding.layoutDpsWelcome.notEnoughDataNotice.setNotificationDescription(String.format(getString(R.string.scr_3750_c_lbl_not_enough_data), PhoneNumberUtils2.formatNationalDisplay(selectedNumber.getNumber())));
        ViewUtils.hide(binding.layoutDpsWelcome.needDataNotice);
        binding.flipper.setDisplayedChild(0);
        ViewUtils.show(binding.flipper);
        ViewUtils.show(binding.layoutDpsWelcome.notEnoughDataNotice);
        FlowState.setScreen(AppScreen.DATA_POOL_WELCOME_SCREEN);
        FlowState.logCurrentEvent();
    }
    //endregion

    //region VIEWS BINDING
    private void setupListeners() {
        // Clicks are registered through the view model's addRxClick, so this needs viewModel and
        // must run after setupViewModel.
        viewModel.addRxClick(binding.layoutDpsWelcome.btnNext, this::onNextClicked);
        viewModel.addRxClick(binding.layoutDpsWelcome.needDataNotice.getSmallLeftView(), this::onChangePlanClicked);
        viewModel.addRxClick(binding.layoutDpsSelectMainNumber.btnSelect, this::onSelectNumberClicked);
        viewModel.addRxClick(binding.layoutDpsWelcome.notEnoughDataNotice.getSmallLeftView(), this::onSecondChangePlanClicked);
    }

    private void setupView() {
        binding.layoutDpsSelectMainNumber.lblEmail.setText(UserSessionHelper.getEmail());
        // Passes this fragment as the NumberSelectionListener, so taps in the picker list come
        // back through onNumberSelected.
        selectMainController = new SelectMainNumberController(this);
        binding.layoutDpsSelectMainNumber.rvNumbers.setController(selectMainController);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DataPoolShareViewModel.class);
        // The observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and are re-added on the next onViewCreated. LiveData delivers only once that lifecycle
        // is started, which is after setupView has built selectMainController.
        viewModel.getGroupedNumbers().observe(getViewLifecycleOwner(), activatedNumbersObserver());
        viewModel.getEligibility().observe(getViewLifecycleOwner(), eligibilityObserver());
        viewModel.getMainPlanShare().observe(getViewLifecycleOwner(), selectionObserver());
    }
    //endregion

    //region VIEW BINDING

    @Override
    protected View bindView() {
        binding = DataPoolWelcomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.layoutProgress.progressBar;
    }
    //endregion

    //region VIEW LIFE CYCLE
    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with this request code reloads eligibility, whatever the result code.
        if (requestCode == 4321){
            viewModel.loadEligibility(selectedNumber);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement NumberActionsListener; otherwise this cast throws
        // ClassCastException.
        listener = (NumberActionsListener) context;
    }

    @Override
    public boolean onBackPressed() {
        // On the welcome page after a pick or an eligibility result, Back returns to the picker
        // and is consumed; every other case falls through to the base handling.
        if (binding.flipper.getDisplayedChild() == 0 && viewModel.isPickedChanged()){
            showMainNumberStep();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-sets the analytics screen for whichever page shows when the fragment restarts,
        // without logging an event; any other child index leaves the screen unchanged.
        switch (binding.flipper.getDisplayedChild()){
            case 0: FlowState.setScreen(AppScreen.DATA_POOL_WELCOME_SCREEN); break;
            case 1: FlowState.setScreen(AppScreen.DATA_POOL_SELECT_MAIN); break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViewModel runs first because setupListeners needs viewModel. loadMainPlanShare runs
        // last and starts the flow whose result reaches handleSelectionResult.
        setupViewModel();
        setupView();
        setupListeners();

        viewModel.loadMainPlanShare();
    }

    @Override
    public void onNumberSelected(NumberDetails number) {
        // Only records and highlights the tapped number; eligibility is not checked until
        // btnSelect is tapped.
        selectedNumber = number;
        selectMainController.updateSelectedNumber(number);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
    //endregion
}
