/*
 * Holds the locator's store list and derives search results from it on an IO thread. loadStores
 * posts the repository result into stores. filterStores matches a lower-case query against city
 * and addresses, computes distances, posts result bounds and marks the closest match nearest,
 * while resetState clears every nearest flag and re-emits the full list. Store objects are shared
 * and mutated in place, so flags and distances set here are seen by every list holding them.
 */
package sa.dalnevan.vm.ui.storelocator;

import android.location.Location;

import androidx.annotation.Nullable;

import app.repository.StoreRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

public class StoreLocatorViewModel extends BaseViewModel2 {

	private final SingleLiveEvent2<List<Store>> stores = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<List<Store>> filteredStores = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<LatLngBounds> bounds = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<List<Store>> nearestStores = new SingleLiveEvent2<>();

	/**
	 * Set by the sheet: true while search results are shown, steering getAddress to
	 * filteredStores.
	 */
	public boolean isFiltering = false;
	private final StoreRepository repository;

	public StoreLocatorViewModel(StoreRepository repository) {
		super();
		this.repository = repository;
	}

	/**
	 * Maps a marker tag to an address, using filtered results while filtering and otherwise, or
	 * when that list is missing or too short, the full list. A null or out-of-range position gives
	 * an empty string; address1 is returned unless null, then address2.
	 */
	public String getAddress(Integer position) {
		if (position == null) {
			return "";
		}
		final Store store;
		if (isFiltering && getFilteredStores().getValue() != null && getFilteredStores().getValue().size() > position) {
			store = getFilteredStores().getValue().get(position);
		} else if (getCurrentStores() == null || getCurrentStores().size() <= position) {
			return "";
		} else {
			store = getCurrentStores().get(position);
		}
		if (store.getAddress1() == null) {
			return store.getAddress2();
		}
		return store.getAddress1();
	}

	public void loadStores(DataSource dataSource, boolean iot) {
		addDisposableDefault(repository.getStores(dataSource, iot), stores::postValue, errorConsumer());
	}

	public void resetState() {
		// Deferred so clearing runs on the IO scheduler at subscription time, with results
		// delivered on the main thread.
		addDisposable(Observable.defer(this::clearAllNearest)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(nearestStores::postValue, errorConsumer()));
	}

	public void filterStores(String query, @Nullable Location location) {
		addDisposable(Observable.defer(() -> searchStores(query, location))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(filteredStores::postValue, errorConsumer()));
	}

	@Nullable
	List<Store> getCurrentStores() {
		return stores.getValue();
	}

	private ObservableSource<List<Store>> searchStores(String query, Location location) throws Exception {
		// An empty query yields an empty list; the sheet's search() never passes one.
		if (query.length() == 0) {
			return Observable.just(new ArrayList<Store>());
		}
		final List<Store> filtered = new ArrayList<>();
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if (ListUtils.isNotEmpty(getCurrentStores())) {
			// Every store's nearest flag is cleared, even for non-matching stores, so at most one
			// store ends up nearest.
			Stream.of(getCurrentStores())
					.map(StoreLocatorViewModel::resetNearest)
					.filter(store -> matchesQuery(query, store))
					.forEach(store -> collectStore(location, filtered, builder, store));
		}
		if (ListUtils.isNotEmpty(filtered)) {
			// Bounds are posted before the list, so camera fitting and the marker redraw arrive as
			// separate events.
			bounds.postValue(builder.build());
			// Sorts a copy only to find the minimum; filtered keeps its order. Example: distances
			// 5, 2, 9 mark the second store nearest while the list stays 5, 2, 9.
			List<Store> sorted = Stream.of(filtered)
					.sortBy(Store::getDistance)
					.toList();
			if (ListUtils.isNotEmpty(sorted)) {
				sorted.get(0).setNearest(true);
			}
		}
		return Observable.just(filtered);
	}

	private static void collectStore(Location location, List<Store> filtered, LatLngBounds.Builder builder, Store store) {
		if (location != null) {
			// Without a location, a store keeps whatever distance it held before.
			store.setDistance(location);
		}
		filtered.add(store);
		builder.include(new LatLng(store.getLatitude(), store.getLongitude()));
	}

	private ObservableSource<List<Store>> clearAllNearest() throws Exception {
		if (ListUtils.isEmpty(getCurrentStores())) {
			return Observable.just(new ArrayList<Store>());
		}
		Stream.of(getCurrentStores()).forEach(StoreLocatorViewModel::clearNearest);
		return Observable.just(getCurrentStores());
	}

	private static void clearNearest(Store store) {
		store.setNearest(false);
	}

	private static boolean matchesQuery(String query, Store store) {
		// The query must already be lower case; address1 is checked for null before matching.
		return store.getCity().toLowerCase().contains(query) ||
				store.getAddress1() != null && store.getAddress1().toLowerCase().contains(query) ||
				store.getAddress2().toLowerCase().contains(query);
	}

	private static Store resetNearest(Store store) {
		store.setNearest(false);
		return store;
	}

	public SingleLiveEvent2<List<Store>> getStores() {
		return stores;
	}

	public SingleLiveEvent2<List<Store>> getFilteredStores() {
		return filteredStores;
	}

	public SingleLiveEvent2<LatLngBounds> getBounds() {
		return bounds;
	}

	public SingleLiveEvent2<List<Store>> getNearestStores() {
		return nearestStores;
	}
}
