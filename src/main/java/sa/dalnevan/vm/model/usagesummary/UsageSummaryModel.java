/*
 * A cached list of UsageSummary entries, kept in the memory cache but not on disk.
 */
package sa.dalnevan.vm.model.usagesummary;

import sa.dalnevan.vm.model.BaseCacheList;

public class UsageSummaryModel extends BaseCacheList<UsageSummary> {

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }
}
