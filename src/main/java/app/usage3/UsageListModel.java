/*
 * A list of UsageItem that answers false to both the disk-cache and memory-cache queries from
 * BaseCacheList.
 */
package app.usage3;

import sa.dalnevan.vm.model.BaseCacheList;

public class UsageListModel extends BaseCacheList<UsageItem> {

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return false;
    }
}
