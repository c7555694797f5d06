package sa.dalnevan.vm.model;

import sa.dalnevan.vm.type.FeatureFlag2;

/**
 * Answers whether the given feature flag is allowed.
 */
public interface ProductFeatureChecker {
    boolean isProductFeatureAllowed(final FeatureFlag2 productFeature);
}
