/*
 * Shows nearby loyalty offers as merchant markers on a map and opens a MerchantOffersSheet for the
 * tapped merchant. The offers request to the host-scoped LoyaltyViewModel and the asynchronous map
 * setup run side by side, so either can finish first: the offers list is cached and drawn from
 * onOffersLoaded and again from onMapReady, with the shared map field linking the two. The
 * fragment forwards its own lifecycle to the MapView by hand. Toolbar colour and offer-list
 * navigation go through the hosting LoyaltyOffersActivity captured in onAttach.
 */
package app.loyalty.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LoyaltyOffersMapBinding;
import app.payment.ui.BaseBindingFragment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.MapsInitializer;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.model.BitmapDescriptorFactory;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.LokaliseProject;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetNearByOffers;
import sa.dalnevan.vm.model.loyalty.NearByOffer;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.loyalty.LoyaltyOffersActivity;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import app.loyalty.host.LoyaltyOffersHost;
import app.loyalty.listeners.MapMarkerCallbacks;

import ui.loyalty.dialogs.MerchantOffersSheet;

public class OffersMapFragment extends BaseBindingFragment implements LoyaltyDashboardListener, OnMapReadyCallback, ExtensionMap.OnMarkerClickListener, ExtensionMap.OnMapClickListener, MapMarkerCallbacks {

    /**
     * Non-null only between bindView and unBindView; the MapView lifecycle forwarding below relies
     * on it.
     */
    private LoyaltyOffersMapBinding binding;

    // offers listener
    private LoyaltyOffersHost listener;

    // number details
    private NumberDetails numberDetails;

    // coordinates
    private Double longitude;
    private Double latitude;

    // map
    private ExtensionMap map;

    // viewModel
    private LoyaltyViewModel viewModel;

    // offers
    private List<NearByOffer> offers;

    @Override
    protected View bindView() {
        binding = LoyaltyOffersMapBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        // Here the progress view is the binding field itself, not a nested layout.
        return binding.progress;
    }

    @Override
    public void onSavedOfferClick(String gpId) {

    }

    @Override
    public void onOfferClick(String gpId, boolean phoneCall) {
        // Navigates the host to the offer list for gpId, always passing false whatever phoneCall
        // is.
        listener.showOffersList(gpId, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        numberDetails = getArguments().getParcelable("arg.customer.number");
        latitude = getArguments().getDouble("arg.latitude");
        longitude = getArguments().getDouble("arg.longitude");

        observeViewModel();

        setupToolbar();

        initMap(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // listener is only set when the host is a LoyaltyOffersActivity, so this call needs that
        // host.
        listener.onStatusBarColorChanged(R.color.color_background_primary);

        FlowState.setScreen(AppScreen.OFFERS_MAP);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.scr_3288_offers_map));
        showBackArrow();
    }

    private void initMap(final Bundle savedInstanceState) {
        // A MapView needs the fragment lifecycle forwarded by hand; onResume is sent right away
        // here and again from the fragment's own onResume.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.onResume();

        MapsInitializer.initialize(getContext());

        // onMapReady arrives later on this fragment, which may be before or after the offers
        // result.
        binding.mapView.getMapAsync(this);
    }

    private Observer<GetNearByOffers> offersObserver() {
        return data -> onOffersLoaded(data);
    }

    private void onOffersLoaded(GetNearByOffers data) {
        // Cached so onMapReady can draw offers that arrived first and onMarkerClick can look up
        // the tapped merchant.
        offers = data.getData();

        // map is still null here if onMapReady has not run yet; onMapReady then redraws from the
        // cached offers.
        viewModel.showNearbyOffers(map, false, data.getData());
    }

    private void observeViewModel() {
        // view model
        viewModel = getFragmentHostViewModel(this, LoyaltyViewModel.class);
        // offers
        viewModel.getNearbyOffersData().observe(getViewLifecycleOwner(), offersObserver());
        // loading
        loadOffers(numberDetails, String.valueOf(latitude), String.valueOf(longitude));
    }

    private void loadOffers(NumberDetails numberDetails, String latitude, String longitude) {
        viewModel.loadNearbyOffers(numberDetails.getNumber(), latitude, longitude, LokaliseProject.getProjectName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LoyaltyOffersActivity) {
            listener = (LoyaltyOffersActivity) context;
        }
    }

    @Override
    public void onMapReady(ExtensionMap map) {
        this.map = map;
        map.setOnMarkerClickListener(this);
        this.map.setOnMapClickListener(this);

        // offers is null if the result has not arrived; onOffersLoaded draws it when it does.
        if (offers != null) {
            viewModel.showNearbyOffers(map, false, offers);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the MapView before super, while resume follows super.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.mapView.onDestroy();
        // Cleared so a later offers result passes null rather than the destroyed view's map; the
        // next onMapReady sets it again.
        map = null;
        super.onDestroyView();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker is reset first, so at most one shows the selected icon; the tapped marker
        // is highlighted even if no offer matches it.
        viewModel.resetMarkerIcons(map);
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_merchant_selected));

        // first offer whose merchant matches the marker title
        Optional offer = Stream.of(offers)
                .filter(value -> matchesMarker(marker, value))
                .findFirst();

        // When several offers share the merchant name, only the first in list order opens a sheet;
        // with no match, no sheet opens.
        if (offer.isPresent()) {
            MerchantOffersSheet bottomSheetDialog = MerchantOffersSheet.newInstance(numberDetails, (NearByOffer) offer.get());
            bottomSheetDialog.setListener(this);
            bottomSheetDialog.show(getChildFragmentManager(), MerchantOffersSheet.class.getName());
        }

        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    private static boolean matchesMarker(Marker marker, NearByOffer value) {
        // Case-insensitive: a marker titled CAFE ONE matches the merchant name Cafe One.
        return value.getOutletData().getMerchantName().equalsIgnoreCase(marker.getTitle());
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCategoryClick(CategoryDatum data) {

    }

    @Override
    public void onViewAll() {

    }

    public static OffersMapFragment newInstance(NumberDetails numberDetails, Double latitude, Double longitude) {
        Bundle args = new Bundle();
        OffersMapFragment fragment = new OffersMapFragment();
        args.putParcelable("arg.customer.number", numberDetails);
        args.putDouble("arg.latitude", latitude);
        args.putDouble("arg.longitude", longitude);
        fragment.setArguments(args);
        return fragment;
    }
}
