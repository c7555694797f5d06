/*
 * Shows the loyalty offers dashboard for the number selected in the shared HomeViewModel. A
 * DashboardLoyaltyController renders a slider and a category list, loaded through
 * LoyaltyViewModel. Each change of the selected number loads the dashboard without coordinates.
 * Once fine-location permission is granted, a lazily built LocationHelper starts updates, and each
 * fix reloads the dashboard with latitude and longitude as strings; swipe-to-refresh reuses the
 * last fix when there is one. Category taps, the header and the offers callback open
 * LoyaltyOffersActivity, and the favourites menu item and the history icon open the same
 * LoyaltyTabsSheet.
 */
package app.loyalty.ui;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyDashboardBinding;
import app.dashboard.DashboardViewModel;
import geo.LocationHelper;
import geo.LocationProvider;
import geo.PermissionResultListener;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.listeners.LoyaltyTabListener;
import app.payment.ui.BaseBindingFragment;
import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.NavigationActivity;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.DashboardLoyaltyData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;
import sa.dalnevan.vm.ui.loyalty.controller.DashboardLoyaltyController;
import ui.loyalty.dialogs.LoyaltyTabsSheet;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.ui.spinewheel.SpinTheWheelActivity;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * The fragment is passed into the controller's RequestOptions, into LocationHelper, to the swiper
 * as its refresh listener and to the tabs sheet as its listener.
 */
public class DashboardLoyaltyFragment extends BaseBindingFragment
        implements LoyaltyDashboardListener,
        PermissionResultListener,
        SwipeRefreshLayout.OnRefreshListener,
        LoyaltyTabListener {


    /**
     * Set in bindView and cleared in unBindView, so every view access, getProgress included, is
     * valid only while the view exists.
     */
    private LoyaltyDashboardBinding binding;
    /**
     * Created in setupViews; bindDashboard pushes each dashboard result into it.
     */
    public DashboardLoyaltyController controller;
    private LoyaltyViewModel viewModel;
    /**
     * Last non-null number from HomeViewModel; it stays null until the first one arrives, and
     * refreshes are skipped while it is null.
     */
    private NumberDetails numberDetails;
    private HomeViewModel homeViewModel;
    /**
     * Used here only to register the click handlers in setupListeners.
     */
    private DashboardViewModel rxClickHelper;
    /**
     * Null until permission is granted and startLocationUpdates builds it. getLastLocation may
     * also return null before the first fix, so callers fall back to null or 0 coordinates.
     */
    private LocationProvider locationHelper;

    /**
     * The arguments bundle is empty; the fragment takes its state from the view models instead.
     */
    public static DashboardLoyaltyFragment newInstance() {
        Bundle args = new Bundle();
        DashboardLoyaltyFragment fragment =new DashboardLoyaltyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds menu_favourites; a tap on action_favourites is handled in onOptionsItemSelected.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_favourites, menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the dashboard as the current analytics screen each time the fragment starts.
        FlowState.setScreen(AppScreen.OFFERS_DASHBOARD);
    }

    @Override
    public void openSpinTheWheel() {
        // Passes the number currently selected in HomeViewModel rather than the cached
        // numberDetails field.
        SpinTheWheelActivity.launch(getContext(),
                homeViewModel.getSelectedNumber());
    }

    @Override
    public void onDetach() {
        // Sets the status bar back to the primary background colour, undoing the accent colour set
        // in onViewCreated.
        setStatusBarColor(R.color.color_background_primary);
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(R.color.color_background_accent_primary);
        // Observers are registered before setupViews creates the controller. LiveData delivers to
        // a view-lifecycle owner only once it has started, which is after onViewCreated returns,
        // so bindDashboard finds the controller already built.
        observeViewModels();
        setupViews();
        setupListeners();
        // Location is requested last; the first load does not wait for it, since onNumberChanged
        // loads without coordinates.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Requests fine location with a rationale popup, using the permission title and the
        // location-disabled text, and opens settings on denial; only the granted path starts
        // location updates.
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.onGranted(() -> {
            startLocationUpdates();
        });
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.error_location_services_disabled_text);
        builder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(builder.build());
    }

    private void createLocationHelper() {
        // The helper receives this fragment, which implements PermissionResultListener including
        // onLocationChanged, and the holder activity; build runs before any startLocationUpdates
        // call.
        locationHelper = new LocationHelper(this, getHolderActivity2());
        locationHelper.build();
    }

    private void startLocationUpdates() {
        // Built lazily, so a later grant reuses the same helper instead of creating a second one.
        if (locationHelper == null) {
            createLocationHelper();
        }
        locationHelper.startLocationUpdates();
    }

    @Override
    public void onRefresh() {
        Trace.begin();
        try {
            // The swipe spinner is stopped at once and is not tied to the reload itself.
            binding.swiper.setRefreshing(false);
            if (numberDetails == null) {
                // Nothing to load until a number has arrived; the finally block still ends the
                // trace.
                return;
            }
            // Uses the last fix when there is one, so 24.71 and 46.67 are sent as "24.71" and
            // "46.67"; otherwise the dashboard loads without coordinates.
            if (locationHelper != null && locationHelper.getLastLocation() != null) {
                refreshOffers(numberDetails, String.valueOf(locationHelper.getLastLocation().getLatitude()),
                        String.valueOf(locationHelper.getLastLocation().getLongitude()));
            } else
                refreshOffers(numberDetails, null, null);
        } finally {
            Trace.end();
        }
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onErrorRetry() {

    }

    @Override
    public void onCategorySelected(CategoryDatum category) {
        // A category ID of -2 opens the offers screen with the first boolean flag set and the last
        // fix's coordinates.
        if (category.getCategoryID() == -2) {
            startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                    category,
                    numberDetails,
                    locationHelper.getLastLocation().getLatitude(),
                    locationHelper.getLastLocation().getLongitude(),
                    true,
                    false,
                    false,
                    "",
                    false));
        } else {
            if (category.getCategoryID() == -1) {
                // An ID of -1 is rewritten to 0 on the passed category object itself before it is
                // sent, so the caller's instance changes too.
                category.setCategoryID(0);
            }
            // Coordinates fall back to 0 and 0 when no fix is known; apart from the first flag,
            // the flags match the -2 case.
            if (locationHelper != null && locationHelper.getLastLocation() != null)
                startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                        category,
                        numberDetails,
                        locationHelper.getLastLocation().getLatitude(),
                        locationHelper.getLastLocation().getLongitude(),
                        false,
                        false,
                        false,
                        "",
                        false));
            else
                startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                        category,
                        numberDetails,
                        0,
                        0,
                        false,
                        false,
                        false,
                        "",
                        false));
        }
    }

    @Override
    public void onQueryChanged(String query) {
    }

    @Override
    public void openOffers(String categoryTitle, boolean isFromQuery) {
        // Opens the offers screen with no category, the second flag set and the given title;
        // isFromQuery is not used.
        if (locationHelper != null && locationHelper.getLastLocation() != null)
            startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                    null,
                    numberDetails,
                    locationHelper.getLastLocation().getLatitude(),
                    locationHelper.getLastLocation().getLongitude(),
                    false,
                    true,
                    false,
                    categoryTitle,
                    false));
        else
            startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                    null,
                    numberDetails,
                    0,
                    0,
                    false,
                    true,
                    false,
                    categoryTitle,
                    false));
    }

    private void observeViewModels() {
        // The loyalty and click-helper models come from the fragment host, while HomeViewModel is
        // scoped to the host activity, so the selected number is shared with it.
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        rxClickHelper = getFragmentHostViewModel(this, DashboardViewModel.class);
        homeViewModel = getViewModel(getHostActivity(), HomeViewModel.class);

        homeViewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), numberObserver());
        viewModel.getDashboardData().observe(getViewLifecycleOwner(), dashboardObserver());
    }

    private Observer<DashboardLoyaltyData> dashboardObserver() {
        return this::bindDashboard;
    }

    private void bindDashboard(DashboardLoyaltyData data) {
        // Location availability is read when each result arrives, so a fix obtained later only
        // shows once the next result binds.
        controller.setLocationExist(locationHelper != null && locationHelper.getLastLocation() != null);
        controller.setSliderDetailsList(data.getHomesliderData());
        controller.setCategories(data.getCategoryData());
    }


    private Observer<NumberDetails> numberObserver() {
        return this::onNumberChanged;
    }

    private void setupViews() {
        binding.lblTitle.setText(getString(R.string.src_3280_lbl_title));
        binding.swiper.setOnRefreshListener(this);
        // The help and chat icons are shown or hidden by business config flags.
        ViewUtils.setVisibleOrGone(binding.icHelp, getBusinessConfig2().isEnableHelpFeature());
        ViewUtils.setVisibleOrGone(binding.ivChat, getBusinessConfig2().isEnableChatSelfcare());
        RequestOptions.RequestOptionsBuilder builder = RequestOptions.newBuilder();
        builder.setOptions(this);
        // setForceReload is fed the spin-the-wheel feature flag.
        builder.setForceReload(getBusinessConfig2().isFeatureShowSpinTheWheel());
        setupController(builder.build());
    }

    private void setupController(RequestOptions requestOptions) {
        controller = new DashboardLoyaltyController(requestOptions, getContext());
        binding.epoxyLoyaltyDashboard.setController(controller);
        // Builds the initial models before any data; results arrive later through bindDashboard.
        controller.requestModelBuild();
    }


    private void onNumberChanged(@Nullable NumberDetails number) {
        // Null emissions are ignored, so the last valid number and its dashboard stay in place.
        if (number == null) return;
        numberDetails = number;
        // A number change reloads without coordinates even when a fix is known; the next location
        // update adds them.
        refreshOffers(numberDetails, null, null);
    }


    private void refreshOffers(NumberDetails number, String latitude, String longitude) {
        // Does nothing until a number has been stored; otherwise it sends the number, the
        // coordinates (null when unknown) and the LokaliseProject project name.
        if (numberDetails == null) return;
        viewModel.loadDashboard(number.getNumber(),
                latitude,
                longitude,
                LokaliseProject.getProjectName());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_favourites) {
            // Opens the tabs sheet at index 0 with this fragment as its listener, hosted by the
            // child fragment manager.
            LoyaltyTabsSheet sheet = LoyaltyTabsSheet.newInstance(numberDetails,
                    0);
            sheet.setListener(this);
            sheet.show(getChildFragmentManager(), LoyaltyTabsSheet.TAG);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onLocationChanged(Location location) {
        // Each fix triggers a full dashboard reload with its coordinates as strings.
        refreshOffers(numberDetails, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
    }

    /**
     * Location services stay off or are being turned on in the settings: the offers already
     * load without coordinates, and a later fix reloads them.
     */
    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    protected View bindView() {
        binding = LoyaltyDashboardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        // Read through the binding, so it must not be called after unBindView.
        return binding.progress.progressBar;
    }

    private void setupListeners() {
        // The header opens the full offers list, with the last fix or 0,0 when none is known.
        rxClickHelper.addRxClick(binding.header,
                view -> {
                    if (locationHelper != null && locationHelper.getLastLocation() != null)
                        getHostActivity().startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                                null,
                                numberDetails,
                                locationHelper.getLastLocation().getLatitude(),
                                locationHelper.getLastLocation().getLongitude(),
                                false,
                                false,
                                false,
                                "",
                                false));
                    else
                        getHostActivity().startActivity(LoyaltyOffersActivity.newIntent(requireActivity(),
                                null,
                                numberDetails,
                                0,
                                0,
                                false,
                                false,
                                false,
                                "",
                                false));
                }
        );
        // The history icon opens the same tabs sheet as the favourites menu item.
        rxClickHelper.addRxClick(binding.ivHistory, this::showFavouritesDialog);
        rxClickHelper.addRxClick(binding.ivChat, this::onChatClick);
        rxClickHelper.addRxClick(binding.icHelp, this::onHelpClick);
    }

    private void showFavouritesDialog(View view) throws Exception {
        LoyaltyTabsSheet sheet = LoyaltyTabsSheet.newInstance(numberDetails,
                0);
        sheet.setListener(this);
        sheet.show(getChildFragmentManager(), LoyaltyTabsSheet.TAG);

    }

    private void onHomeClick(View v) throws Exception {
        navigateToHome();
    }

    private void onChatClick(View v) throws Exception {
        getHolderActivity2().startChat();
    }

    private void onHelpClick(View v) throws Exception {
        openHelpCenter(getHelpLinkSlug());
    }

    /**
     * Casts the host activity, so it requires the host to be a NavigationActivity.
     */
    private void navigateToHome() {
        ((NavigationActivity) getHostActivity()).navigateHome();
    }

}
