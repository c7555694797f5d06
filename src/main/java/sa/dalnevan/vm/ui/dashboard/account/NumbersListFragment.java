/*
 * Lists the account's activated numbers in an Epoxy controller and forwards number taps and the
 * add-SIM action to the hosting ProfileActivity. onViewCreated gets the activity-scoped
 * HomeViewModel and starts observing activated numbers before building the controller. onResume
 * then requests a cache-then-API reload, so each resume can deliver cached data first and fresh
 * data after. Every emission first reconciles the view model's selected number with the new list,
 * then hands the list to the controller.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;

import app.payment.ui.BaseBindingFragment;

import app.binding.MyNumbersBinding;

import app.dashboard.callbacks.NumberClickListener;

import app.ui.contract.NumberSelectionListener;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.dashboard.controller.HomeNumbersExpandedController;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.util.NumberFilter;

public class NumbersListFragment extends BaseBindingFragment implements AccountView, NumberClickListener {


    private HomeViewModel homeViewModel;
    private HomeNumbersExpandedController controller;
    private NumberSelectionListener listener;
    private MyNumbersBinding binding;

    public NumbersListFragment() {
        super();
    }


    @Override
    public void onAddSimClicked() {
        listener.onNext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is assigned only when the host is ProfileActivity, which implements
        // NumberSelectionListener.
        if (context instanceof ProfileActivity) {
            listener = (NumberSelectionListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the list. The observer
        // registered in onViewCreated receives the result.
        homeViewModel.loadActivatedNumbers(DataSource.CACHE_THEN_API);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeNumbers();
        setupView();
    }

    private void onNumbersLoaded(GroupedActivatedNumbers groupedNumbers) {
        if (groupedNumbers != null && groupedNumbers.getPrimaryNumber() != null) {
            // With no selection yet, the primary number becomes selected. Otherwise the selection
            // is swapped for the matching entry from the new list so it carries fresh data, and is
            // left as it is if that number is no longer listed.
            if (homeViewModel.getSelectedNumber() == null) {
                homeViewModel.setSelectedNumber(groupedNumbers.getPrimaryNumber());
            } else {
                NumberDetails numberSelected = NumberFilter.findByNumber(groupedNumbers.getAllActivatedNumbers(), homeViewModel.getSelectedNumber().getNumber());
                if (numberSelected != null) {
                    homeViewModel.setSelectedNumber(numberSelected);
                }
            }
        }
        // Runs outside the null check, so the controller receives every emitted value together
        // with whether only one number is active.
        controller.setActivatedNumbers(groupedNumbers, homeViewModel.hasSingleActivatedNumber());
    }


    public static NumbersListFragment newInstance() {
        Bundle arguments = new Bundle();
        NumbersListFragment fragment = new NumbersListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private Observer<GroupedActivatedNumbers> numbersObserver() {
        return this::onNumbersLoaded;
    }

    private void observeNumbers() {
        homeViewModel = getActivityViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), numbersObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_4022_header);
        controller = new HomeNumbersExpandedController(this, this, true, isPlanAllowed(FeatureFlag.ADD_NEW_SIM));
        binding.numbersList.setController(controller);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this screen in the analytics flow state each time the fragment starts.
        FlowState.setScreen(AppScreen.MY_PROFILE_NUMBERS);
    }

    @Override
    public void onNumberClicked(View view, NumberDetails numberDetails) {
        listener.onNumberSelected(numberDetails);
    }

    @Override
    protected View bindView() {
        binding = MyNumbersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressView;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
