/*
 * Callback pair reporting when a store is selected or deselected.
 */
package store;

import sa.dalnevan.vm.model.Store;

public interface StoreListener {
    void onStoreSelected(Store store);
    void onStoreDeselected(Store store);
}
