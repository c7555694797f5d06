/*
 * Lets the user pick a delivery location on a map: by tapping it, by searching in an autocomplete
 * box, or from device location once permission is granted. The autocomplete source is chosen at
 * runtime between HMS site suggestions and Google Places. Taps, searches, location updates and a
 * restored selection all go through setSearchText, which pins the point and writes a short address
 * into the box, and updateSelectedLocation, which reverse-geocodes the point, fills the confirm
 * card and stores selectedLocation. If permission is denied and nothing is selected yet, a fixed
 * default point is shown with confirm disabled. Confirm hands selectedLocation back to the host in
 * a result bundle.
 */
package app.delivery;

import android.Manifest;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.site.api.SearchServiceFactory;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivityActivationFullMapBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import app.ui.PlacesAutocompleteAdapter;
import app.ui.SiteSuggestAdapter;

import geo.LocationHelper;
import geo.LocationProvider;
import geo.PermissionResultListener;

import java.util.Objects;

import okhttp.tracing.Trace;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.MapsInitializer;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;
import org.xms.g.utils.GlobalEnvSetting;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

public class LocationPickerFragment extends VirginFragment2
        implements OnMapReadyCallback, ExtensionMap.OnMarkerClickListener, PermissionResultListener, ExtensionMap.OnMapClickListener, AdapterView.OnItemClickListener {

    /**
     * Used only by useDefaultLocation, when location permission is denied.
     */
    private static final LatLng DEFAULT_LAT_LNG = new LatLng(24.67, 46.692);

    private ActivityActivationFullMapBinding binding;
    private DeliveryViewModel viewModel;

    /**
     * Kept on the fragment instance, so it survives view recreation; onMapReady uses it to restore
     * the pin.
     */
    protected Location selectedLocation;
    private ExtensionMap map;
    /**
     * Built lazily, either in onMapReady or on first grant, and started only after permission is
     * granted.
     */
    private LocationProvider permissionChecker;

    public static LocationPickerFragment newInstance() {
        final Bundle args = new Bundle();
        final LocationPickerFragment fragment = new LocationPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View bindView() {
        // An existing binding is reused; unBindView clears it, so a new view is inflated after the
        // old one is destroyed.
        if (binding == null) {
            binding = ActivityActivationFullMapBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // The map is destroyed before the binding that holds it is dropped.
        binding.map.onDestroy();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DELIVERY_SIM_MAP);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    public void onPause() {
        binding.map.onPause();
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewModel();
        setupView();
        initMap(savedInstanceState);
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, DeliveryViewModel.class);
        // Any API error from the view model shows the general error; the exception details are not
        // used.
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::onErrorResponse);
    }

    private void onErrorResponse(final ApiException2 apiException2) {
        showGeneralError();
    }

    private void setupView() {
        showBackArrow();

        viewModel.addEditorAction(binding.searchInput, this::onEditorAction);
        viewModel.addRxClick(binding.myLocationButton, v -> requestLocationPermission());
        viewModel.addRxClick(binding.confirmButton, this::onConfirmClick);

        // The HMS search service needs the API key read from the AGConnect config under
        // "client/api_key"; the Places client gets a fresh autocomplete session token.
        if (GlobalEnvSetting.isHms()) {
            String apiKey = AGConnectServicesConfig.fromContext(getContext()).getString("client/api_key");
            SiteSuggestAdapter adapterHms = new SiteSuggestAdapter(getContext(), SearchServiceFactory.create(getContext(), apiKey));
            binding.searchInput.setAdapter(adapterHms);
        } else {
            PlacesAutocompleteAdapter adapterGms = new PlacesAutocompleteAdapter(getContext(), Places.createClient(getContext()), AutocompleteSessionToken.newInstance());
            binding.searchInput.setAdapter(adapterGms);
        }

        // Picking a suggestion triggers onItemClick, which geocodes the box text rather than the
        // adapter item.
        binding.searchInput.setOnItemClickListener(this);
    }

    private void onConfirmClick(final View view) throws Exception {
        final Bundle bundle = new Bundle();
        // Carries whatever was selected last under extra_location.
        bundle.putParcelable("extra_location", selectedLocation);
        bundle.putBoolean("result_selected_location", true);
        setResults(bundle);
    }

    @Override
    public void onDialogDismissed() {
        // unused in this flow
    }

    @Override
    public void onDialogCancelled() {
        // unused in this flow
    }

    private void initMap(final Bundle savedInstanceState) {
        binding.map.onCreate(savedInstanceState);
        // The map is resumed right after creation as well as in onResume.
        binding.map.onResume();
        MapsInitializer.initialize(getContext());
        binding.map.getMapAsync(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Trace.end sits in finally so the trace is closed even if geocoding throws.
        Trace.begin(view, position);
        try {
            final Location location = viewModel.getLocationFromName(binding.searchInput.getText().toString());
            // No match leaves the text, selection and keyboard as they are.
            if (location != null) {
                setSearchText(location, true);
                updateSelectedLocation(location, true);
                hideKeyboard();
            }
        } finally {
            Trace.end();
        }
    }

    private void onEditorAction(final Integer actionId1) throws Exception {
        final String searchTerm = binding.searchInput.getText().toString();

        final Location location = viewModel.getLocationFromName(searchTerm);
        if (location != null) {
            setSearchText(location, true);
            updateSelectedLocation(location, true);
            hideKeyboard();
        }
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        // GPS_PROVIDER only names the source; the tapped coordinates are copied in below.
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latLng.getLatitude());
        location.setLongitude(latLng.getLongitude());

        setSearchText(location, true);
        updateSelectedLocation(location, true);
    }

    @Override
    public void onMapReady(final ExtensionMap mapForXms) {
        this.map = mapForXms;
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);

        // First map load with no selection: build the location helper and ask for permission.
        // Otherwise the stored selection is re-pinned without moving the camera, yet confirm is
        // enabled.
        if (selectedLocation == null) {
            checkLocationServices();
            requestLocationPermission();
        } else {
            setSearchText(selectedLocation, false);
            updateSelectedLocation(selectedLocation, true);
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning true consumes marker clicks, so the map's default marker behaviour does not
        // run.
        return true;
    }

    private void setSearchText(Location location, boolean shouldMoveCamera) {
        final String shortAddress = viewModel.showLocationOnMap(map, location, shouldMoveCamera);
        if (binding.searchInput != null) {
            // a high threshold keeps the suggestions from opening while the text is set
            binding.searchInput.setThreshold(300);
            binding.searchInput.setText(shortAddress);
            // A threshold of 1 brings suggestions back once the user types a single character.
            binding.searchInput.setThreshold(1);
        }
    }

    private void requestLocationPermission() {
        final PermissionRequester.PermissionRequest.PermissionRequestBuilder permissionRequestBuilder = PermissionRequester.PermissionRequest.builder();
        permissionRequestBuilder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequestBuilder.onGranted(this::onLocationPermissionGranted);
        permissionRequestBuilder.onDenied(this::onLocationPermissionDenied);
        // Asks for fine location with a rationale dialog, using the given title and message, and
        // offers the settings screen if the user denies.
        permissionRequestBuilder.showRationale(true);
        permissionRequestBuilder.titleResId(R.string.popup_permission_title);
        permissionRequestBuilder.messageResId(R.string.error_location_services_disabled_text);
        permissionRequestBuilder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(permissionRequestBuilder.build());
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Updates that arrive while the fragment is not visible are ignored.
        if (isVisible()) {
            setSearchText(location, true);
            updateSelectedLocation(location, true);
        }
    }

    private void checkLocationServices() {
        // Builds the helper with this fragment as its listener; updates start only when
        // onLocationPermissionGranted calls start.
        permissionChecker = new LocationHelper(this, getHolderActivity2());
        permissionChecker.build();
    }

    /**
     * If onMapReady already built the helper it is started. Otherwise it is built here and then started.
     */
    private void onLocationPermissionGranted() {
        if (permissionChecker != null) {
            permissionChecker.start();
        } else {
            checkLocationServices();
            permissionChecker.start();
        }
    }

    private void onLocationPermissionDenied() {
        useDefaultLocation();
    }

    private void useDefaultLocation() {
        // The default never replaces a location that was already chosen.
        if (selectedLocation != null) {
            return;
        }
        final Location location = new Location("");
        location.setLatitude(DEFAULT_LAT_LNG.getLatitude());
        location.setLongitude(DEFAULT_LAT_LNG.getLongitude());

        // The box text comes from getAddressLine2 here, not from showLocationOnMap's return value.
        viewModel.showLocationOnMap(map, location, false);

        if (binding.searchInput != null) {
            binding.searchInput.setThreshold(300);
            binding.searchInput.setText(viewModel.getAddressLine2(location));
            binding.searchInput.setThreshold(1);
        }

        // Confirm stays disabled for the default point, so the user has to tap, search or use
        // device location first.
        updateSelectedLocation(location, false);
    }

    private void updateSelectedLocation(final Location location, boolean isConfirmEnabled) {
        // With no geocoded address the card is hidden, but the location is still stored and
        // confirm is still set below.
        final Address address = viewModel.getFirstAddress(location);
        if (address != null) {
            ViewUtils.show(binding.confirmCard);

            final String thoroughfare = address.getThoroughfare();
            final String subThoroughfare = address.getSubThoroughfare();
            final String locality = address.getLocality();
            final String countryName = address.getCountryName();

            final StringBuilder builder1 = new StringBuilder();

            // Each pair is appended when either part is present, with null parts written as empty
            // text, e.g. thoroughfare "Main St", no subThoroughfare, locality "A" and country "B"
            // give "Main St , A B".
            if (thoroughfare != null || subThoroughfare != null) {
                //Street Name Building Number
                builder1.append(Objects.toString(thoroughfare, ""))
                        .append(" ").append(Objects.toString(subThoroughfare, ""));
            }
            if (locality != null || countryName != null) {
                //City Name, Country Name
                if (builder1.length() > 0) {
                    builder1.append(", ");
                }
                builder1.append(Objects.toString(locality, ""))
                        .append(" ").append(Objects.toString(countryName, ""));
            }
            ViewUtils.setHtmlText(binding.addressText, builder1.toString());
        } else {
            ViewUtils.hide(binding.confirmCard);
        }

        // Runs whether or not an address was found, so every call sets the confirm state and
        // overwrites the selection.
        binding.confirmButton.setEnabled(isConfirmEnabled);
        selectedLocation = location;
    }
}
