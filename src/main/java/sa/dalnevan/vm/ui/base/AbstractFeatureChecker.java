/*
 * Lets subclasses ask FeatureGate whether a given feature flag is switched on.
 */
package sa.dalnevan.vm.ui.base;

import app.feature.FeatureGate;
import sa.dalnevan.vm.type.FeatureFlag;

public abstract class AbstractFeatureChecker {
    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }
}
