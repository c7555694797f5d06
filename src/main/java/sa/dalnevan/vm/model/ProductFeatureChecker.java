/*
 * Single-method contract that answers whether a given ProductFeature is allowed.
 */
package sa.dalnevan.vm.model;

import sa.dalnevan.vm.type.ProductFeature;

public interface ProductFeatureChecker {
    boolean isProductFeatureAllowed(final ProductFeature productFeature);
}
