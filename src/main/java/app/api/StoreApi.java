/*
 * Fetches stores with one GET, passing the location argument as the filter query parameter.
 */
package app.api;

import io.reactivex.Observable;
import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.Store;

public interface StoreApi {

    @retrofit2.http.GET("/stores")
    Observable<BaseCacheList<Store>> getStores(@retrofit2.http.Query("filter") String location);

}
