/*
 * Shows retail stores on a map and on a horizontal snapping card list, kept in step so that
 * tapping a marker scrolls to its card and settling on a card selects its marker. Store lists
 * arrive through the view model's LiveData streams, and the full list is drawn only once both the
 * stores and the map have loaded: whichever comes second starts the draw, through onStoresLoaded
 * or onMapLoaded. Each draw clears the map, sorts stores by distance when a last location is
 * known, and adds one marker per store, tagged with its list index. After the first draw the
 * activity asks for fine location permission. A location fix then centres the camera, fills the
 * search field with a reverse-geocoded address and resets the search. The map fragment is either
 * Huawei or Google, chosen at runtime, and both are wrapped in one ExtensionMap.
 */
package sa.dalnevan.vm.ui.storelocator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StoreLocatorBinding;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.network.ApiException2;
import app.elvelix.SessionNavigator;
import app.sim.replacement2.SimFlowType;
import geo.LocationHelper;
import geo.LocationProvider;
import geo.PermissionResultListener;
import store.StoreListener;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.model.BitmapDescriptorFactory;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.LatLngBounds;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.storelocator.controller.VirginStoreController;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.IntentLauncher;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.StoreDistanceComparator;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.CardSpacingDecoration;

public class StoreLocatorActivity extends BaseActivity4 implements OnMapReadyCallback, ExtensionMap.OnMarkerClickListener, PermissionResultListener, StoreListener, ExtensionMap.OnMapClickListener, ExtensionMap.OnMapLoadedCallback {

    /**
     * Carries only the product type; onCreate falls back to REGULAR when the extra is missing.
     */
    public static Intent createIntent(Context context, ProductType productType) {
        Intent intent = new Intent(context, StoreLocatorActivity.class);
        intent.putExtra(ProductType.TAG, productType);
        return intent;
    }

    /**
     * Stores the SIM flow type and customer details under the keys onCreate reads back, and the
     * options-menu QR launch passes both on unchanged.
     */
    public static Intent createIntentWithDetails(Context context, ProductType productType, SimFlowType simType, NumberDetails details) {
        Intent intent = new Intent(context, StoreLocatorActivity.class);
        intent.putExtra(ProductType.TAG, productType);
        intent.putExtra("arg.sim.type", simType);
        intent.putExtra("argument_customer_number", details);

        return intent;
    }

    /**
     * Starts the QR activity without a result callback, so a 201 result on this route does not
     * close the locator, unlike the menu route through activityLauncher.
     */
    public void openActivationQr() {
        startActivity(new Intent(this, ActivationQRActivity.class)
                .putExtra(ProductType.TAG, locatorType));
    }

    private StoreLocatorBinding binding;

    private StoreLocatorViewModel viewModel;

    private VirginStoreController storeController;

    /**
     * Kept in the same order as the controller's list, so a marker's tag and its position here
     * both equal its card index; showStoresOnMap clears and refills it on every draw.
     */
    private List<Marker> storeMarkers = new ArrayList<>();

    /**
     * Created only in onStoresLoaded; until then addStoreMarker returns without adding markers.
     * Once created it is never reset, so it keeps every position included since the last
     * onStoresLoaded.
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Set by showUserMarker and null until a location is known; onMarkerClick compares against it
     * to ignore taps on the user marker, and onStoresLoaded fits the camera to the stores only
     * while it is null.
     */
    private LatLng targetLocation;

    private Marker userMarker;
    private Marker selectedMarker;
    private ExtensionMap map;

    private LocationProvider locationProvider;
    private boolean panelVisible = false;
    private ProductType locatorType;
    /**
     * Together with pendingInitialLoad this gates the first draw: stores that arrive before the
     * map has loaded are drawn later by onMapLoaded.
     */
    private boolean mapLoaded = false;
    private boolean pendingInitialLoad = true;

    /**
     * Registered as a field initialiser because the result API must be registered before the
     * activity starts; results are handled by onQrResult.
     */
    ActivityResultLauncher<Intent>
            activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                this.onQrResult(result);
            });


    private NumberDetails customerDetails;
    protected SimFlowType simType;

    /**
     * Only result code 201 is acted on: it is passed back to this activity's caller and the
     * locator finishes, while any other code leaves it open.
     */
    private void onQrResult(ActivityResult result) {
        if (result.getResultCode() == 201) {
            setResult(201);
            finish();
        }
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    protected View bindView() {
        // Reuses an existing binding so repeated calls return the same root view; unBindView drops
        // it.
        if (binding == null) {
            binding = StoreLocatorBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public Observer<ApiException2> observerError() {

        return apiError -> {
            showLocatorError(apiError);
        };
    }

    /**
     * Only an emptied field triggers a search, which resets the view model's state; typed text is
     * searched only on the editor action in onSearchAction.
     */
    private void onSearchTextChanged(CharSequence it) throws Exception {
        if (it.length() == 0) searchStores("");
    }

    private void onActivationClick(View v) throws Exception {
        openActivationQr();
    }

    private Observer<List<Store>> createStoresObserver() {
        return this::onStoresLoaded;
    }

    /**
     * Receives the filtered stream. The focus flag is true only for an empty list, and then no
     * marker is added, so this path never moves the camera itself; camera moves for search results
     * come from the bounds stream observed in observeViewModel.
     */
    private void onInitialStoresLoaded(List<Store> stores) {
        viewModel.isFiltering = true;
        storeController.swapData(stores);
        showStoresOnMap(stores, ListUtils.isEmpty(stores));
        if (ListUtils.isEmpty(stores)) {
            DialogBuilder.create().title(getString(R.string.scr_9_1_store_dialog_title))
                    .message(getString(R.string.scr_9_1_store_dialog_message))
                    .build().show(getSupportFragmentManager());
        }
    }

    /**
     * The my-location button repeats the permission request, and a grant continues in
     * retryLocation.
     */
    private void onRetryClick(View v) throws Exception {
        requestLocationPermission();
    }

    /**
     * Rebuilds the provider if it is missing, then starts updates; onLocationChanged stops them
     * again after the first fix.
     */
    private void retryLocation() {
        if (locationProvider == null) {
            buildLocationProvider();
        }
        locationProvider.startLocationUpdates();
    }

    /**
     * Ignores its argument and draws the view model's current stores with camera fitting, then
     * jumps to the user's position when one is known.
     */
    private void onAllStoresChanged(List<Store> allStores) {
        storeController.swapData(viewModel.getCurrentStores());
        showStoresOnMap(viewModel.getCurrentStores(), true);
        moveToTargetLocation();

        viewModel.isFiltering = false;
    }

    private void setupViews() {
        viewModel.addRxClick(binding.btnMyLocation, this::onRetryClick);
        viewModel.addRxClick(binding.btnWhenInStore, this::onActivationClick);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.etSearch, this::onSearchTextChanged);
    }

    private void setupSearchAction() {
        viewModel.addEditorAction(binding.etSearch, this::onSearchAction);
    }

    /**
     * A null text is ignored; otherwise the keyword is lowercased before filtering, and the
     * keyboard and focus are dropped.
     */
    private void onSearchAction(Integer id) throws Exception {
        if(binding.etSearch.getText()==null)
            return;
        searchStores(binding.etSearch.getText().toString().toLowerCase());
        hideKeyboard();
        ViewUtils.clearFocus(binding.etSearch);
    }

    private void observeViewModel() {
        // Must run before setupViews and the rest of onCreate, which all use viewModel; onCreate
        // calls it first.
        viewModel = obtainViewModel(this, StoreLocatorViewModel.class);

        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getSimpleProgressLoading().observe(this, progressObserver());
        viewModel.getStores().observe(this, createStoresObserver());
        viewModel.getFilteredStores().observe(this, createInitialStoresObserver());
        viewModel.getBounds().observe(this, this::animateToBounds);
        viewModel.getNearestStores().observe(this, createNearbyStoresObserver());
    }

    private Observer<List<Store>> createNearbyStoresObserver() {
        return this::onAllStoresChanged;
    }

    private Observer<List<Store>> createInitialStoresObserver() {
        return this::onInitialStoresLoaded;
    }

    private void animateToBounds(LatLngBounds bounds) {
        if (map != null) {
            // Fits the bounds with 100 pixels of padding; emissions that arrive before the map is
            // ready are dropped.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    private void animateToMarker(Marker marker) {
        // Does not check map, so it may only be reached from marker paths, which exist only after
        // the map is set.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15f));
    }

    private void moveToTargetLocation() {
        if (map != null && targetLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, 15));
        }
    }

    /**
     * Restores the pin of the previous selection before highlighting the new one. The marker's tag
     * is read as an Integer card index to fetch that store's address into the search field.
     * Passing null only clears the selection.
     */
    private void selectMarker(Marker selectedMarker1) {
        resetMarkerIcon(selectedMarker);
        hideKeyboard();
        ViewUtils.clearFocus(binding.etSearch);
        if (selectedMarker1 != null) {
            selectedMarker1.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_pin_selected));
            binding.etSearch.setText(viewModel.getAddress((Integer) selectedMarker1.getTag()));
        }
        selectedMarker = selectedMarker1;
    }

    private void focusMarker(Marker marker) {
        selectMarker(marker);
        animateToMarker(marker);
    }

    @Override
    public void onMapReady(ExtensionMap map) {
        // Stores the map and registers listeners, but nothing is drawn until onMapLoaded fires.
        this.map = map;
        setMapListeners(map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before anything else because the toolbar title, menu, analytics and
        // store query below all depend on locatorType.
        locatorType = (ProductType) getIntent().getSerializableExtra(ProductType.TAG);
        customerDetails = getIntent().getParcelableExtra("argument_customer_number");
        simType = (SimFlowType) getIntent().getSerializableExtra("arg.sim.type");
        if (locatorType == null) {
            locatorType = ProductType.REGULAR;
        }
        if (locatorType == ProductType.REGULAR) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.ONBOARDING_PICKUP_INSTORE);
        }

        observeViewModel();
        setupViews();
        setupLocatorToolbar();
        initCommonViews();
        trackStorePickUp();


        // Runs last so every observer is already attached; the boolean is true only for IOT.
        viewModel.loadStores(DataSource.API, locatorType == ProductType.IOT);
    }

    private void trackStorePickUp() {
        // Sets the pick-up session flag to true for REGULAR and false for FAMILY and IOT, and
        // leaves it untouched for any other type; the returned disposable is handed to the view
        // model.
        switch (locatorType) {
            case REGULAR:
                viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("isStorePickUp", true, true));
                break;
            case FAMILY:
            case IOT:
                viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("isStorePickUp", false, true));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        // The QR action appears only for REGULAR, while the help menu is added for every type.
        if (locatorType == ProductType.REGULAR) {
            menuInflater.inflate(R.menu.menu_store_location, menu);
            menu.findItem(R.id.action_qr_code)
                    .setIcon(R.drawable.ic_qr_code)
                    .setTitle(R.string.scr_9_1_b_action_qrcode );
        }
        getMenuInflater().inflate(R.menu.menu_help, menu);
        setupHelpMenu(menu);
        return true;
    }

    private void setupLocatorToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_circle);

            if(locatorType == ProductType.OMAN_STORE_LOCATOR)
                setTitle(R.string.scr_2200_aa_lbl_visit_store);
            else
                setTitle(R.string.scr_9_1_f_header);

        }

        List<Store> objs = new ArrayList<>();
        // The controller starts empty and is filled later by swapData calls.
        storeController = new VirginStoreController(objs, null, this);

        ViewUtils.clearFocus(binding.etSearch);
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);

        binding.rcvStores.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snapping makes the list settle on a single card, so the first completely visible
        // position at idle is the card the user stopped on.
        new PagerSnapHelper().attachToRecyclerView(binding.rcvStores);

        binding.rcvStores.setController(storeController);
        binding.rcvStores.addItemDecoration(new CardSpacingDecoration(this));
        // Built here, before the map fragment exists, so a provider is present by the time any map
        // callback can draw.
        buildLocationProvider();

        Fragment fragment;
        if (GlobalEnvSetting.isHms()) {
            fragment = new SupportMapFragment();
        } else {
            fragment = new com.google.android.gms.maps.SupportMapFragment();
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.map, fragment)
                .commit();

        // Each callback wraps the native map in an ExtensionMap, with the other vendor's slot left
        // null.
        if (GlobalEnvSetting.isHms()) {
            ((SupportMapFragment) fragment).getMapAsync(this::onHuaweiMapReady);
        } else {
            ((com.google.android.gms.maps.SupportMapFragment) fragment).getMapAsync(this::onGoogleMapReady);
        }

        binding.etSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
        setupSearchAction();

        binding.rcvStores.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a settled scroll selects a marker, so a fling selects just its final card.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                if (storeController == null) {
                    return;
                }

                // The cast relies on the LinearLayoutManager set at the top of setupLocatorToolbar.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                // Do not set focus to null or negative

                if (position < 0) {
                    return;
                }
                // The position doubles as the marker index because markers are added in the same
                // order the controller's list was given.
                focusMarker(storeMarkers.get(position));
            }
        });
    }

    /**
     * XBox holds the Huawei map with the Google slot left null; onGoogleMapReady below does the
     * reverse.
     */
    private void onHuaweiMapReady(HuaweiMap huaweiMap) {
        onMapReady(new ExtensionMap(new XBox(null, huaweiMap)));
    }

    private void onGoogleMapReady(GoogleMap googleMap) {
        onMapReady(new ExtensionMap(new XBox(googleMap, null)));
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Focusing the search field hides the card panel so it does not cover the map during
        // typing.
        if (hasFocus) {
            hidePanel();
        }
    }

    private void showPanel() {
        // Slides the cards up over 500 ms and marks the panel as shown.
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_wrtp);
        slideUp.setDuration(500);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        binding.rcvStores.startAnimation(slideUp);
        binding.rcvStores.setVisibility(View.VISIBLE);

        panelVisible = true;
    }

    private void hidePanel() {
        // Does nothing when already hidden. The selected marker's pin is restored but
        // selectedMarker keeps pointing at it.
        if (!panelVisible) return;

        resetMarkerIcon(selectedMarker);

        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_wrtp);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panelVisible = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Nothing
            }
        });
        slideDown.setDuration(500);
        slideDown.setInterpolator(new AccelerateDecelerateInterpolator());
        binding.rcvStores.startAnimation(slideDown);
        // The list is gone as soon as the animation starts, and the flag is cleared both here and
        // again when the animation ends.
        binding.rcvStores.setVisibility(View.GONE);
        panelVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_qr_code) {

            // Goes through activityLauncher so a 201 result from the QR screen also closes this
            // activity.
            activityLauncher.launch(ActivationQRActivity.createIntentWithDetails(this,
                    locatorType, null, null, customerDetails, simType));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStoreSelected(@NonNull Store store) {
        // A selected card opens external directions to the store's coordinates.
        openDirections(store);
    }

    @Override
    public void onStoreDeselected(@NonNull Store store) {
        // This callback dials the store's formatted phone number.
        IntentLauncher.dialNumber(this, store.getFormattedPhone());
    }

    @Override
    public void onDialogDismissed() {
        // Nothing
    }

    @Override
    public void onDialogCancelled() {
        // Nothing
    }

    private void openDirections(@NonNull Store store) {
        IntentLauncher.openMaps(getApplicationContext(), store.getLatitude(), store.getLongitude());
    }

    private void addStoreMarker(@Nullable LatLngBounds.Builder builder,
                                Store store,
                                int index) {

        // With no builder nothing is added, so before onStoresLoaded has created one, draws leave
        // the map without store markers.
        if (builder == null) {
            return;
        }

        final LatLng place = new LatLng(store.getLatitude(), store.getLongitude());
        final MarkerOptions marker = new MarkerOptions();

        marker.position(place);
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_pin));

        Marker addedMarker = map.addMarker(marker);

        if (addedMarker != null && addedMarker.getPosition() != null) {

            // The tag is the card index, which selectMarker and onMarkerClick read back as an
            // Integer.
            addedMarker.setTag(index);

            storeMarkers.add(addedMarker);
            builder.include(addedMarker.getPosition());

            // Selects the store if it is the nearest store
            if (store.isNearest()) {
                // Runs the full tap path for the nearest store: it is selected, its card is
                // scrolled to, the panel opens and the camera zooms in.
                onMarkerClick(addedMarker);
            }
        }
    }

    private void showUserMarker(Location location, int resId) {
        // Only one user marker is kept: any earlier one is removed before the new one is added.
        if (userMarker != null)
            userMarker.remove();

        Store store = new Store();
        store.setLatitude(location.getLatitude());
        store.setLongitude(location.getLongitude());
        // Updating targetLocation here is what lets moveToTargetLocation and onMarkerClick
        // recognise the user's position.
        targetLocation = new LatLng(store.getLatitude(), store.getLongitude());

        final MarkerOptions marker = new MarkerOptions();

        marker.position(targetLocation);
        marker.icon(BitmapDescriptorFactory.fromResource(resId));
        // Centres the icon on the coordinates, unlike the store pins.
        marker.anchor(0.5f, 0.5f);

        userMarker = map.addMarker(marker);
        // Passes the location to the controller, which receives it alongside the store list.
        storeController.swapLocation(location);
    }

    private void resetMarkerIcon(Marker selectedMarker) {
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_pin));
        }
    }

    private void requestLocationPermission() {
        // Asks for fine location with a rationale dialog, opens settings on denial, and continues
        // in retryLocation once granted.
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.onGranted(this::retryLocation);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.error_location_services_disabled_text);
        builder.openSettingsOnDeny(true);
        getPermissionManager().requestPermission(builder.build());
    }

    private void searchStores(String keyword) {
        // An empty keyword resets the view model's state instead of filtering.
        if (Objects.equals(keyword, "") || keyword == null) {
            // invoke empty filter
            viewModel.resetState();
            return;
        }
        Location initialLocation = null;

        if (locationProvider != null) {
            // The last location may be null, and it is passed to the filter either way.
            initialLocation = locationProvider.getLastLocation();
        }
        viewModel.filterStores(keyword, initialLocation);
    }

    private void buildLocationProvider() {
        // The activity serves as both context and listener, so fixes arrive in onLocationChanged.
        locationProvider = new LocationHelper(this, this);
        locationProvider.build();
    }

    private void setMapListeners(ExtensionMap hmsMap) {
        hmsMap.setOnMarkerClickListener(this);
        hmsMap.setOnMapClickListener(this);
        hmsMap.setOnMapLoadedCallback(this::onMapLoaded);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hidePanel();
    }

    @Override
    public void onMapLoaded() {
        // If the stores arrived first, they are drawn now; an empty or missing list waits for the
        // next stores emission instead.
        mapLoaded = true;
        if (pendingInitialLoad && ListUtils.isNotEmpty(viewModel.getStores().getValue())){
            onStoresLoaded(viewModel.getStores().getValue());
        }
    }

    private void onStoresLoaded(List<Store> stores) {
        // Returns early while the map has not loaded, leaving pendingInitialLoad true so
        // onMapLoaded can retry.
        viewModel.isFiltering = false;
        if (stores == null || !mapLoaded) {
            return;
        }
        pendingInitialLoad = false;
        // A fresh builder for each full load, so the camera fits only this load's markers.
        boundsBuilder = new LatLngBounds.Builder();
        // The camera is fitted to the stores only while no user position is known.
        showStoresOnMap(stores, targetLocation == null);

        // Runs after each full draw, so each stores emission with the map loaded asks for location
        // again.
        requestLocationPermission();
    }

    private void showStoresOnMap(List<Store> stores, Boolean focusOnMarkers) {

        // Any missing input skips the whole redraw, leaving existing markers in place.
        if (stores == null || map == null || storeMarkers == null) {
            return;
        }

        // Clearing removes the user marker too, which is why it is added again just below when a
        // location is known.
        map.clear();
        selectedMarker = null;
        storeMarkers.clear();

        // locationProvider is always built in setupLocatorToolbar before the map can be ready, so it is
        // not null-checked here.
        if (locationProvider.getLastLocation() != null) {
            // drawable resource for the user's location marker
            showUserMarker(locationProvider.getLastLocation(), 2131232085);
            // Sorts the caller's list in place before swapData, so the card order and marker
            // indexes both follow distance.
            Collections.sort(stores, new StoreDistanceComparator(locationProvider.getLastLocation()));
        }

        storeController.swapData(stores);
        int i = 0;

        for (Store store : stores) {
            addStoreMarker(boundsBuilder, store, i++);
        }

        // For example, three stores leave i at 3, and with focusing on the camera fits all three
        // with 13 pixels of padding; an empty list leaves the camera alone.
        if (i > 0 && focusOnMarkers) {
            if (boundsBuilder == null) {
                return;
            }

            final LatLngBounds bounds = boundsBuilder.build();

            if (map != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 13));
            }
        }
    }

    private String formatAddress(List<Address> addresses) {
        // Returns the first address line of the first result, or an empty string when there is no
        // result.
        if (addresses.size() > 0) {
            Address fetchedAddress = addresses.get(0);
            return fetchedAddress.getAddressLine(0);
        } else {
            return "";
        }
    }

    private void updateAddressFromLocation(Location location) {
        // Returns early once the binding has been dropped, since the result is written into the
        // search field.
        if (binding == null) return;

        List<Address> addresses;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // At most one result is requested; any exception is printed and the field is left
            // unchanged.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            binding.etSearch.setText(formatAddress(addresses));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocatorError(ApiException2 apiException2) {
        // Dismissing the error dialog finishes the activity through onErrorDismissed.
        DialogUtils.showApiErrorDialogWithCallback(this, apiException2,
                this::onErrorDismissed);
    }

    private void onErrorDismissed(app.choice.MaterialDialog dialog, app.choice.DialogAction which) {
        finishAfterTransition();
    }

    @Override
    public void onLocationChanged(Location location) {
        // drawable resource for the user's location marker
        showUserMarker(location, 2131232085);
        updateAddressFromLocation(location);
        // Runs after showUserMarker, because that call sets the targetLocation used here.
        moveToTargetLocation();
        hidePanel();
        // The address text set above is not empty, so the text watcher does not search, and this
        // call resets the filter explicitly.
        searchStores("");
        // Updates stop after handling this fix, so each startLocationUpdates call leads to a
        // single handling here.
        locationProvider.onStop();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false for a null marker or the user's own marker leaves the map's default
        // behaviour in place.
        if (marker == null) {
            return false;
        }

        if (targetLocation != null && marker.getPosition().equals(targetLocation)) {
            return false;
        }
        selectMarker(marker);

        if (marker.getTag() != null) {
            // Scrolls the cards to the tapped store's index.
            binding.rcvStores.scrollToPosition((Integer) marker.getTag());
        }
        selectedMarker = marker;

        if (!panelVisible) {
            showPanel();
        }

        animateToMarker(marker);
        // Returning true consumes the tap after the selection, scroll, panel and camera move have
        // been handled here.
        return true;
    }

    @Override
    public void onBackPressed() {

        // REGULAR returns result code 875 to its caller and finishes, while other types use the
        // default back handling.
        if (locatorType == ProductType.REGULAR) {
            setResult(875);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Records the analytics feature and screen on every start, including a return from the QR
        // screen.
        super.onStart();
        FlowState.setFeature(AppFeature.STORE_PICK_UP);
        FlowState.setScreen(AppScreen.STORE_PICK_UP_SHOW_STORES);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
