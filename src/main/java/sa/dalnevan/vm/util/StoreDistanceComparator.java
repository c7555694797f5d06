/*
 * Orders stores by ascending distance from one fixed Location, as computed by
 * Store.getDistanceFromUser, so a list sorted with it starts with the nearest store.
 */
package sa.dalnevan.vm.util;

import android.location.Location;

import java.util.Comparator;

import sa.dalnevan.vm.model.Store;

public class StoreDistanceComparator implements Comparator<Store> {

    private Location location;

    public StoreDistanceComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Store store, Store other) {

        return Float.compare(store.getDistanceFromUser(location), other.getDistanceFromUser(location));
    }

}
