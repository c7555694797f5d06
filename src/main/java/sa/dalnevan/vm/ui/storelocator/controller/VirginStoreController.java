/*
 * Shows one store card per store in the list, each given the same user location and event
 * listener. Replacing either the stores or the location schedules a new Epoxy build, which
 * recreates every card from the current fields.
 */
package sa.dalnevan.vm.ui.storelocator.controller;

import android.location.Location;

import java.util.List;

import store.StoreListener;

import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;
import sa.dalnevan.vm.util.ListUtils;

import app.storecard.StoreCardModel;

public class VirginStoreController extends EpoxyRxController {

    private List<Store> listStores;
    private Location userLocation;
    private StoreListener eventListener;

    public VirginStoreController(List<Store> listStores, Location userLocation, StoreListener eventListener) {
        this.listStores = listStores;
        this.userLocation = userLocation;
        this.eventListener = eventListener;
    }

    @Override
    protected void buildModels() {
        // A null or empty store list builds no models, which leaves the list view empty.
        if (ListUtils.isNullOrEmpty(listStores)) return;
        for (int i = 0; i < listStores.size(); i++) {
            // The list index is used as the Epoxy id, so the card at a given position keeps its id
            // when swapData replaces the stores.
            new StoreCardModel()
                    .id(i)
                    .setStore(listStores.get(i))
                    .setUserLocation(userLocation)
                    .setEventListener(eventListener)
                    .addTo(this);
        }
    }

    /**
     * Counts the stores rather than the built models; since each store gets exactly one card, the
     * two numbers match after a build.
     */
    public int getItemCount() {
        return listStores == null ? 0 : listStores.size();
    }

    public void swapData(List<Store> stores) {
        this.listStores = stores;
        requestModelBuild();
    }

    public void swapLocation (Location location) {
        this.userLocation = location;
        requestModelBuild();
    }
}
