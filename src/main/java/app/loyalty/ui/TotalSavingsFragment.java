/*
 * Shows the user's total loyalty savings and a savings list for one number. onViewCreated reads
 * the number and coordinates from the arguments, registers the observer, requests the totals from
 * LoyaltyViewModel and then sets up SavingsController. showSavings writes the formatted total, the
 * user's name and the list into the view. The openOffers callback starts LoyaltyOffersActivity
 * with the stored coordinates.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltySavingsBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetTotalSavings;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.SavingsController;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class TotalSavingsFragment extends BaseBindingFragment
        implements LoyaltyDashboardListener {

    /**
     * Keys into the arguments bundle written by newInstance and read in onViewCreated.
     */
    private static final String ARG_NUMBER = "arg.customer.number";
    private static final String ARG_LATITUDE = "arg.latitude";
    private static final String ARG_LONGITUDE = "arg.longitude";

    private LoyaltySavingsBinding binding;
    private LoyaltyViewModel viewModel;
    public SavingsController savingsController;
    private NumberDetails numberDetails;
    private Double latitude;
    private Double longitude;

    public static TotalSavingsFragment newInstance(NumberDetails numberDetails,
                                                   Double latitude, Double longitude) {
        Bundle args = new Bundle();
        TotalSavingsFragment fragment = new TotalSavingsFragment();
        args.putParcelable(ARG_NUMBER, numberDetails);
        args.putDouble(ARG_LATITUDE, latitude);
        // putDouble unboxes the Double arguments, so latitude and longitude must not be null.
        args.putDouble(ARG_LONGITUDE, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.TOTAL_SAVINGS);
    }

    @Override
    public void openSpinTheWheel() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance; missing coordinate keys read as 0.0.
        numberDetails = getArguments().getParcelable(ARG_NUMBER);
        latitude = getArguments().getDouble(ARG_LATITUDE);
        longitude = getArguments().getDouble(ARG_LONGITUDE);

        // The observer is registered before initController creates savingsController; LiveData
        // delivers only after the view lifecycle starts, so showSavings finds the controller.
        observeViewModel();
        initController();
    }

    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        viewModel.getTotalSavingsData().observe(getViewLifecycleOwner(), savingsObserver());
        // Coordinates are sent as strings, so 24.5 becomes "24.5" and a missing value "0.0"; they
        // are never null here.
        loadSavings(numberDetails, String.valueOf(latitude), String.valueOf(longitude));
    }

    private void loadSavings(NumberDetails numberDetails, String latitude, String longitude) {
        // Progress shown here is hidden in showSavings.
        getProgress().setVisibility(View.VISIBLE);
        viewModel.loadTotalSavings(numberDetails.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName());
    }

    private Observer<GetTotalSavings> savingsObserver() {
        return this::showSavings;
    }

    private void showSavings(@NonNull GetTotalSavings savings) {
        // The total is converted to a double, formatted by FormattingUtils and placed into the
        // currency format string.
        binding.lblValueTotalSavings.setText(getString(R.string.general_currency_formatting,
                FormattingUtils.formatPrice(savings.getTotalSavings().doubleValue())));
        binding.lblUser.setText(getUserName());
        getProgress().setVisibility(View.GONE);
        savingsController.setSavingsList(savings.getData());
    }

    @NonNull
    private String getUserName() {
        // Prefers the profile's full name, then the session email, then an empty string.
        if (UserSessionHelper.getUserProfile() != null
                && ViewUtils.isNotEmpty(UserSessionHelper.getUserProfile().getFullName()))
            return UserSessionHelper.getUserProfile().getFullName();
        else if (ViewUtils.isNotEmpty(UserSessionHelper.getEmail2())) {
            return UserSessionHelper.getEmail2();
        }
        return "";
    }

    private void initController() {
        RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();
        builder.setOptions(this);
        setupController(builder.build());
    }

    private void setupController(RequestOptions requestOptions) {
        savingsController = new SavingsController(requestOptions);
        binding.epoxyLoyaltySavings.setController(savingsController);
        savingsController.requestModelBuild();
    }


    @Override
    protected View bindView() {
        binding = LoyaltySavingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    public void onCategorySelected(CategoryDatum category) {

    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public void openOffers(String categoryTitle, boolean isFromQuery) {
        // Opens all offers with the second flag set and the category title, using the coordinates
        // from the arguments.
        startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                null,
                numberDetails,
                latitude,
                longitude,
                false,
                true,
                false,
                categoryTitle,
                false));
    }
}
