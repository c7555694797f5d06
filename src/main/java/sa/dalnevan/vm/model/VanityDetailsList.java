/*
 * Cached list of EvveViaDetails, also kept in memory, with a fixed key; adds price sorting, an id
 * list and lookup by id.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Objects;

public class VanityDetailsList extends BaseCacheList<EvveViaDetails> {

    public VanityDetailsList() {
        super();
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return EvveViaDetails.class.getSimpleName();
    }

    public void sort() {

        // VanityPriceComparator is an inner class of BaseCacheList, so this list acts as its
        // enclosing instance. Collections.sort is stable, so items with equal prices keep their
        // order.
        Collections.sort(this, new VanityPriceComparator());
    }

    public String getIdsAsCommaSeparatedList() {
        StringBuilder ids = new StringBuilder();
        boolean appended = false;

        // Null entries are skipped, and a comma goes only between appended ids, so entries with
        // ids 1 and 3 around a null give "1,3".
        for (int idx = 0; idx < size(); idx++) {
            final EvveViaDetails details = get(idx);

            if (details != null) {
                if (appended) {
                    ids.append(',');
                }
                ids.append(details.getId());
                appended = true;
            }
        }
        return ids.toString();
    }

    /**
     * Returns the first match by id; on a miss, returns a new EvveViaDetails rather than null.
     */
    @NonNull
    public EvveViaDetails getVanityDetailsById(String id) {
        for (int idx = 0; idx < size(); idx++) {
            final EvveViaDetails details = get(idx);

            if (details != null) {
                if (details.getId() != null && Objects.equals(details.id, id)) {
                    return details;
                }
            }
        }

        return new EvveViaDetails();
    }
}
