package sa.dalnevan.vm.util;

import app.feature.FeatureGate;
import sa.dalnevan.vm.type.FeatureFlag;

/**
 * Product features of the buy-packs screen: the sort and filter panel (hot offers, best sellers,
 * sorting by price or validity) and its guided tour.
 */
public class SortFilterFlags {

    /**
     * The sort and filter panel is offered when the product allows any of its options.
     */
    public static boolean isSortFilterEnabled() {
        return FeatureGate.isEnabled(FeatureFlag.AVAILABLE_HOT_OFFERS_BEST_SELLERS)
                || FeatureGate.isEnabled(FeatureFlag.AVAILABLE_PACK_SORT_PRICE)
                || FeatureGate.isEnabled(FeatureFlag.AVAILABLE_PACK_SORT_VALIDITY);
    }

    /**
     * The guided tour of the dashboard tabs runs when the product allows dashboard tutorials.
     */
    public static boolean isTourEnabled() {
        return FeatureGate.isEnabled(FeatureFlag.DASHBOARD_TUTORIALS);
    }
}
