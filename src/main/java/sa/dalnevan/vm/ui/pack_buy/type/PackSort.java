/*
 * Sort choices pairing a filter key with a sort key; six constants share the best_value filter and
 * differ only in the field and direction of the sort key.
 */
package sa.dalnevan.vm.ui.pack_buy.type;

public enum PackSort {
    /**
     * These first two carry an empty sort key rather than null, so getSort never returns null.
     */
    HOT_OFFERS("hot_offers", ""),
    BEST_SELLERS("best_seller", ""),
    BEST_VALUE_PRICE_LOW_TO_HIGH("best_value", "price_asc"),
    BEST_VALUE_PRICE_HIGH_TO_LOW("best_value", "price_desc"),
    BEST_VALUE_VALIDITY_LOW_TO_HIGH("best_value", "validity_asc"),
    BEST_VALUE_VALIDITY_HIGH_TO_LOW("best_value", "validity_desc"),
    BEST_VALUE_WEIGHT_LOW_TO_HIGH("best_value", "weight_asc"),
    BEST_VALUE_WEIGHT_HIGH_TO_LOW("best_value", "weight_desc");

    private String filter;
    private String sort;

    PackSort(String filter, String sort) {
        this.filter = filter;
        this.sort = sort;
    }

    public String getFilter() {
        return filter;
    }

    public String getSort() {
        return sort;
    }
}
