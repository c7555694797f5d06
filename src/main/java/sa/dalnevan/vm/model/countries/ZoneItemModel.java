/*
 * A BaseCacheList of ZoneItem entries that returns false for both disk and memory caching.
 */
package sa.dalnevan.vm.model.countries;

import sa.dalnevan.vm.model.BaseCacheList;

public class ZoneItemModel extends BaseCacheList<ZoneItem> {

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return false;
    }

}
