/*
 * Cached list of Extra kept in memory as well as on disk, with a fixed key, ExtraList_Extra.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;

public class ExtraList extends BaseCacheList<Extra> {

    public ExtraList() {
        super();
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return Extra.class.getSimpleName();
    }
}
