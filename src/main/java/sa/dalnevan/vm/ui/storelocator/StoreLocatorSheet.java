/*
 * Shows stores on a map inside a full-height bottom sheet, alongside a horizontal, snapping card
 * list of the same stores. The view model loads stores from the API and publishes them. Once both
 * the list and the map's loaded callback have arrived, markers are drawn, each tagged with its
 * list index. A marker tap then scrolls the list to that index, and a settled list scroll focuses
 * the marker at the same index. A location permission request follows each full-list draw, and a
 * fix adds a user marker, re-sorts stores by distance and centres the camera, while search text is
 * filtered in the view model and comes back through observers.
 */
package sa.dalnevan.vm.ui.storelocator;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StoreLocatorSheetBinding;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.SupportMapFragment;

import app.payment.ui.BaseBottomSheetFragment;

import geo.LocationHelper;
import geo.LocationProvider;
import geo.PermissionResultListener;

import app.analytics.AnalyticsEvents2;

import app.analytics.event.AnalyticsEvent;

import app.elvelix.SessionNavigator;

import store.StoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.storelocator.controller.VirginStoreController;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.IntentLauncher;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.StoreDistanceComparator;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.CardSpacingDecoration;

public class StoreLocatorSheet extends BaseBottomSheetFragment implements
		OnMapReadyCallback, ExtensionMap.OnMarkerClickListener, PermissionResultListener,
		StoreListener, ExtensionMap.OnMapClickListener, ExtensionMap.OnMapLoadedCallback {

	private StoreLocatorViewModel viewModel;
	private LocationProvider locationHelper;
	private ExtensionMap map;
	/**
	 * Markers in the order of the last drawn store list; index i matches card i and the Integer
	 * tag set on that marker, so list positions index straight into it.
	 */
	private List<Marker> markers = new ArrayList<>();
	/**
	 * The currently highlighted store marker; reset to null on each redraw because map.clear()
	 * removes it from the map.
	 */
	private Marker selectedMarker;
	private Marker userMarker;
	/**
	 * Position of the last location fix. When non-null, onStoresLoaded skips fitting the camera to
	 * store bounds, and onMarkerClick uses it to ignore taps on the user's own marker.
	 */
	private LatLng userLatLng;
	private VirginStoreController storeController;
	/**
	 * Created fresh in onStoresLoaded and afterwards only extended by addStoreMarker, so later
	 * redraws keep earlier store positions inside the fitted bounds.
	 */
	private LatLngBounds.Builder boundsBuilder;
	/**
	 * Whether the card list is shown; onMarkerClick checks it before calling showSheet, and
	 * hideSheet does nothing while it is false.
	 */
	private boolean isPanelVisible = false;
	/**
	 * Together with initialSelection, this lets whichever arrives second, the store list or the
	 * map's loaded callback, perform the first marker draw.
	 */
	private boolean mapLoaded = false;
	private boolean initialSelection = true;
	private ProductType planType;

	private StoreLocatorSheetBinding binding;

	@Override
	public int getTheme() {
		return R.style.CornerBottomSheetDialog;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments() must be non-null, as newInstance sets it; a missing type falls back to
		// REGULAR.
		planType = (ProductType) getArguments().getSerializable(ProductType.TAG);
		if (planType == null) {
			planType = ProductType.REGULAR;
		}
		if (planType == ProductType.REGULAR) {
			AnalyticsEvents2.trackEvent(AnalyticsEvent.ONBOARDING_PICKUP_INSTORE);
		}
		// The view model must exist before listeners and views use it, and setupViews creates the
		// store controller and location helper that the observers and showStores depend on.
		bindViewModel();
		setupListeners();
		setupViews();
		addPlanDisposable();
		// Only the IOT type requests IOT stores; FAMILY loads the same list as REGULAR.
		viewModel.loadStores(DataSource.API, planType == ProductType.IOT);
	}

	/**
	 * Replaces any previous user marker with one at the fix and hands the location to the store
	 * controller. The marker is added only when the map is ready, but userLatLng is set either way
	 * so moveToUserLocation can use it later.
	 */
	private void showUserLocation(Location location, int thumbRes) {
		if (userMarker != null) {
			userMarker.remove();
		}
		final Store userLocationForMap = new Store();
		userLocationForMap.setLatitude(location.getLatitude());
		userLocationForMap.setLongitude(location.getLongitude());
		userLatLng = new LatLng(userLocationForMap.getLatitude(), userLocationForMap.getLongitude());
		MarkerOptions markerOptionsUser = new MarkerOptions()
				.position(userLatLng)
				.icon(BitmapDescriptorFactory.fromResource(thumbRes))
				.anchor(0.5f, 0.5f);
		if (map != null) {
			userMarker = map.addMarker(markerOptionsUser);
		}
		storeController.swapLocation(location);
	}

	@Override
	public void onMapReady(ExtensionMap map) {
		this.map = map;
		registerMapListeners(map);
	}

	@Override
	public void onLocationChanged(Location location) {
		// user location marker icon
		showUserLocation(location, 2131232085);
		// Every new fix recentres at zoom 15, replacing any camera position set by a marker focus.
		moveToUserLocation();
	}

	private void moveToUserLocation() {
		if (map != null && userLatLng != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15));
		}
	}

	@Override
	public void onStoreSelected(Store store) {
		openDirections(store);
	}

	@Override
	public void onStoreDeselected(Store store) {
		IntentLauncher.dialNumber(getContext(), store.getFormattedPhone());
	}

	@Override
	public void onDialogDismissed() {

	}

	@Override
	protected View bindView() {
		// Inflated once and reused, so repeated bindView calls return the same root view.
		if (binding == null) {
			binding = StoreLocatorSheetBinding.inflate(getLayoutInflater());
		}
		return binding.getRoot();
	}

	@Override
	protected boolean needToExpandFull() {
		return true;
	}

	@Override
	public void onDialogCancelled() {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker == null || (userLatLng != null && marker.getPosition().equals(userLatLng))) {
			return false;
		}
		selectMarker(marker);
		if (marker.getTag() != null) {
			binding.storesRecycler.scrollToPosition((int) marker.getTag());
		}
		selectedMarker = marker;
		if (!isPanelVisible) {
			showSheet();
		}
		animateToMarker(marker);
		return true;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		hideSheet();
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		if (initialSelection && ListUtils.isNotEmpty(viewModel.getStores().getValue())) {
			onStoresLoaded(viewModel.getStores().getValue());
		}
	}

	/**
	 * Redraws every store marker: clearing the map also drops the user marker, which is re-added
	 * when a last location exists. Returns unchanged while the map is not ready. The camera fits
	 * the accumulated bounds with 13 px padding only when at least one store was drawn and
	 * shouldAnimate is true.
	 */
	private void showStores(List<Store> stores, Boolean shouldAnimate) {
		if (stores == null || map == null || markers == null) {
			return;
		}
		map.clear();
		selectedMarker = null;
		markers.clear();
		if (locationHelper.getLastLocation() != null) {
			// user location marker icon
			showUserLocation(locationHelper.getLastLocation(), 2131232085);
			// Sorts the caller's list in place before swapData and marker creation, so card
			// positions, marker tags and the markers list share one order.
			Collections.sort(stores, new StoreDistanceComparator(locationHelper.getLastLocation()));
		}
		storeController.swapData(stores);
		int index = 0;
		for (Store store : stores) {
			addStoreMarker(boundsBuilder, store, index);
			index++;
		}
		if (index > 0 && shouldAnimate) {
			LatLngBounds bounds = boundsBuilder.build();
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 13));
		}
	}

	/**
	 * Adds one store marker tagged with its index and widens the bounds builder. A store flagged
	 * nearest by the view model's search is selected at once through onMarkerClick, which scrolls
	 * the list and opens the panel.
	 */
	private void addStoreMarker(LatLngBounds.Builder builder, Store store, int tag) {
		LatLng latlng = new LatLng(store.getLatitude(), store.getLongitude());
		// store marker icon
		MarkerOptions markerOptions = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(2131232592));
		Marker marker = map.addMarker(markerOptions);
		if (marker != null) {
			marker.setTag(tag);
			markers.add(marker);
			builder.include(marker.getPosition());
			if (store.isNearest()) {
				onMarkerClick(marker);
			}
		}
	}

	/**
	 * Shared by marker taps and list scrolling: resets the previous marker, hides the keyboard and
	 * shows the selected store's address in the search field. onSearchTextChanged acts only on
	 * empty text, so writing a non-empty address here does not start a search.
	 */
	private void selectMarker(Marker selected) {
		resetMarkerIcon(selectedMarker);
		// The host context must be a BaseActivity3 for this cast.
		KeyboardUtils.hideKeyboard((BaseActivity3) getContext());
		ViewUtils.clearFocus(binding.searchEdit);
		if (selected != null) {
			selected.setIcon(BitmapDescriptorFactory.fromResource(2131232592));
			// The tag is the store's list index; getAddress resolves it against the filtered or
			// the full list depending on isFiltering.
			binding.searchEdit.setText(viewModel.getAddress((Integer) selected.getTag()));
		}
		selectedMarker = selected;
	}

	/**
	 * Used when the card list settles: selects and centres the marker without reopening the panel
	 * or scrolling the list.
	 */
	private void focusMarker(Marker selected) {
		selectMarker(selected);
		animateToMarker(selected);
	}

	private void resetMarkerIcon(Marker marker) {
		if (marker != null) {
			marker.setIcon(BitmapDescriptorFactory.fromResource(2131232592));
		}
	}

	private void requestLocationPermission() {
		// Asks for fine location through the host activity's requester; on grant fetchLocation
		// requests a fix, and a denial may lead to the settings screen.
		PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
		builder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
		builder.onGranted(this::fetchLocation);
		builder.showRationale(true);
		builder.titleResId(R.string.popup_permission_title);
		builder.messageResId(R.string.error_location_services_disabled_text);
		builder.openSettingsOnDeny(true);
		((BaseActivity3) getContext()).getPermissionRequester().requestPermission(builder.build());
	}

	private void createLocationHelper() {
		// Passes the sheet as the helper's callback receiver.
		locationHelper = new LocationHelper(this, (BaseActivity3) getContext());
		locationHelper.build();
	}

	private void animateToMarker(Marker marker) {
		// Assumes the map is ready; it is reached only through marker taps and list scrolls, which
		// need drawn markers.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15.0f));
	}

	private void animateToBounds(LatLngBounds bounds) {
		if (map != null) {
			// Fits search-result bounds with 100 px padding; skipped while the map is not ready.
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
		}
	}

	private void registerMapListeners(ExtensionMap map) {
		map.setOnMarkerClickListener(this);
		map.setOnMapClickListener(this);
		map.setOnMapLoadedCallback(this::onMapLoaded);
	}

	private void setupViews() {
		// Starts empty; showStores and the observers swap data in later.
		storeController = new VirginStoreController(new ArrayList<Store>(), null, this);
		ViewUtils.clearFocus(binding.searchEdit);
		binding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Horizontal layout plus PagerSnapHelper snaps one card at a time, so the first completely
		// visible position after scrolling identifies the focused store.
		binding.storesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
		mPagerSnapHelper.attachToRecyclerView(binding.storesRecycler);
		binding.storesRecycler.setController(storeController);
		binding.storesRecycler.addItemDecoration(new CardSpacingDecoration(getContext()));
		createLocationHelper();
		// Chooses the Huawei or Google map fragment by services environment; both async callbacks
		// wrap their map in an ExtensionMap and meet in onMapReady, and until then map stays null.
		Fragment mapFragment = GlobalEnvSetting.isHms()
				? new SupportMapFragment() : new com.google.android.gms.maps.SupportMapFragment();
		getChildFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
		if (GlobalEnvSetting.isHms()) {
			((SupportMapFragment) mapFragment).getMapAsync(this::onHuaweiMapReady);
		} else {
			((com.google.android.gms.maps.SupportMapFragment) mapFragment).getMapAsync(this::onGoogleMapReady);
		}
		binding.searchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);
		setupEditorAction();
		binding.storesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Acts only once scrolling settles. position is -1 when no card is fully visible;
				// otherwise it indexes markers directly, relying on cards and markers sharing one
				// order.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (storeController == null) {
						return;
					}
					final int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
					if (position < 0) {
						return;
					}
					focusMarker(markers.get(position));
				}
			}
		});
	}

	/**
	 * Hides the store list when the search field gains focus.
	 */
	private void onSearchFocusChanged(View view, boolean hasFocus) {
		if (hasFocus) {
			hideSheet();
		}
	}

	private void setupEditorAction() {
		// The editor action (IME Done, set in setupViews) runs the search.
		viewModel.addEditorAction(binding.searchEdit, this::onSearchAction);
	}

	private void setupListeners() {
		// The location button hides the card list and re-runs the permission request, which on
		// grant fetches a fresh fix.
		viewModel.addRxClick(binding.locationButton, view -> {
			hideSheet();
			requestLocationPermission();
		});
		viewModel.addRxClick(binding.whenInStoreButton, view -> openActivation());
		// Typed text is searched only on the editor action; this watcher reacts only when the
		// field becomes empty, which resets the search.
		viewModel.addTextWatcherNoFilterSkipInitial(binding.searchEdit, this::onSearchTextChanged);
	}

	public void openActivation() {
		Intent intent = new Intent(getContext(), ActivationQRActivity.class);
		intent.putExtra(ProductType.TAG, planType);
		startActivity(intent);
	}

	private void onSearchAction(Integer action) throws Exception {
		if (binding.searchEdit.getText() == null) {
			return;
		}
		// Lower-casing here pairs with matchesQuery lower-casing store fields, so matching ignores
		// case: "main" matches an address "MAIN ST".
		search(binding.searchEdit.getText().toString().toLowerCase());
		KeyboardUtils.hideKeyboard((BaseActivity3) getContext());
		ViewUtils.clearFocus(binding.searchEdit);
	}

	private void onSearchTextChanged(CharSequence text) throws Exception {
		if (text.length() == 0) {
			search("");
		}
	}

	/**
	 * An empty query clears nearest flags through resetState, whose result reaches
	 * nearestStoresObserver; other queries are filtered in the view model, with distances from the
	 * last known location when one exists.
	 */
	private void search(final String query) {
		if (query == null || query.length() == 0) {
			viewModel.resetState();
			return;
		}
		Location location = locationHelper != null ? locationHelper.getLastLocation() : null;
		viewModel.filterStores(query, location);
	}


	private void openDirections(Store store) {
		IntentLauncher.openMaps(getContext().getApplicationContext(), store.getLatitude(), store.getLongitude());
	}

	/**
	 * Returns early when the list is already hidden. Resets the selected marker icon, then starts
	 * a 500 ms slide-down animation while setting the list GONE immediately; onAnimationEnd writes
	 * isPanelVisible false.
	 */
	private void hideSheet() {
		if (!isPanelVisible) {
			return;
		}
		resetMarkerIcon(selectedMarker);
		Animation animationUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_wrtp);
		animationUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isPanelVisible = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		animationUp.setDuration(500);
		animationUp.setInterpolator(new AccelerateDecelerateInterpolator());
		binding.storesRecycler.startAnimation(animationUp);
		binding.storesRecycler.setVisibility(View.GONE);
		isPanelVisible = true;
	}

	/**
	 * Has no visibility guard of its own; onMarkerClick checks isPanelVisible before calling it.
	 */
	private void showSheet() {
		Animation animationUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_wrtp);
		animationUp.setDuration(500);
		animationUp.setInterpolator(new AccelerateDecelerateInterpolator());
		binding.storesRecycler.startAnimation(animationUp);
		binding.storesRecycler.setVisibility(View.VISIBLE);
		isPanelVisible = true;
	}

	private void fetchLocation() {
		// Creates the helper if none exists before requesting a fix.
		if (locationHelper == null) {
			createLocationHelper();
		}
		locationHelper.requestLocation();
	}

	/**
	 * Stores the plan type in the arguments read by onViewCreated, where null becomes REGULAR.
	 */
	public static StoreLocatorSheet newInstance(ProductType type) {
		Bundle args = new Bundle();
		args.putSerializable(ProductType.TAG, type);
		StoreLocatorSheet sheet = new StoreLocatorSheet();
		sheet.setArguments(args);
		return sheet;
	}

	private void bindViewModel() {
		// Each LiveData drives one path: stores to the full draw, filteredStores to search
		// results, bounds to camera fitting, nearestStores to the redraw after a cleared search.
		viewModel = createViewModel(this, StoreLocatorViewModel.class);
		viewModel.getErrorResponse().observe(this, observerError());
		viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
		viewModel.getStores().observe(this, storesObserver());
		viewModel.getFilteredStores().observe(this, filteredStoresObserver());
		viewModel.getBounds().observe(this, this::animateToBounds);
		viewModel.getNearestStores().observe(this, nearestStoresObserver());
	}

	private Observer<List<Store>> nearestStoresObserver() {
		// Ignores the emitted list and redraws the full current store list with bounds animation,
		// returns to the user's location if known, and leaves filtering mode so getAddress reads
		// the full list.
		return stores -> {
			storeController.swapData(viewModel.getCurrentStores());
			showStores(viewModel.getCurrentStores(), true);
			moveToUserLocation();
			viewModel.isFiltering = false;
		};
	}

	private Observer<List<Store>> storesObserver() {
		return this::onStoresLoaded;
	}

	/**
	 * Shows the search results; an empty result opens a "no stores" dialog.
	 */
	private Observer<List<Store>> filteredStoresObserver() {
		return this::onFilteredStores;
	}

	private void onStoresLoaded(List<Store> stores) {
		// Filtering is switched off even on early return, so marker tags index the full list.
		viewModel.isFiltering = false;
		if (stores == null || !mapLoaded) {
			return;
		}
		// Clearing initialSelection stops onMapLoaded from replaying this draw.
		initialSelection = false;
		boundsBuilder = new LatLngBounds.Builder();
		// Fits the camera to all stores only while no user location is known; otherwise the camera
		// stays on the user.
		showStores(stores, userLatLng == null);
		// Every full-list draw asks for location, which on grant triggers a fix and recentring.
		requestLocationPermission();
	}

	private void onFilteredStores(List<Store> stores) {
		// While filtering, getAddress resolves marker tags against this result list.
		viewModel.isFiltering = true;
		storeController.swapData(stores);
		// showStores animates only for an empty result, which draws nothing, so it never fits
		// here; non-empty results are fitted through the bounds LiveData instead.
		showStores(stores, ListUtils.isEmpty(stores));
		if (ListUtils.isEmpty(stores)) {
			DialogUtils.showMessageDialogWithListener((BaseActivity3) getContext(), R.string.scr_9_1_store_dialog_title, R.string.scr_9_1_store_dialog_message, null);
		}
	}

	private void addPlanDisposable() {
		// Sets the session's store-pickup flag true for REGULAR and false for FAMILY and IOT; any
		// other type sets nothing.
		switch (planType) {
			case REGULAR:
				viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("isStorePickUp", true, true));
				break;
			case FAMILY:
			case IOT:
				viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("isStorePickUp", false, true));
				break;
		}
	}

	/**
	 * Both adapters build an ExtensionMap from an XBox holding one platform's map, with the other
	 * slot null.
	 */
	private void onHuaweiMapReady(HuaweiMap hMap) {
		onMapReady(new ExtensionMap(new XBox(null, hMap)));
	}

	private void onGoogleMapReady(GoogleMap gMap) {
		onMapReady(new ExtensionMap(new XBox(gMap, null)));
	}
}
