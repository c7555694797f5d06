package app.api;

import rn.o_2;
import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.Store;

public interface StoreApi {

    /**
     * The location argument is sent under the filter key.
     */
    @vq.f_2("/stores")
    o_2<BaseCacheList<Store>> getStores(@vq.t_2("filter") String location);

}
