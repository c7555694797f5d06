/*
 * Cached NumberDetails list with the fixed key NumberDetailsList_customerNumber, using the base
 * disk-only cache policy.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.model.number.NumberDetails;

public class NumberDetailsList extends BaseCacheList<NumberDetails> {
    public NumberDetailsList() {
        super();
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return "customerNumber";
    }
}
