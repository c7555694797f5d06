/*
 * Concrete, instantiable wrapper answering feature-flag queries through FeatureGate.isEnabled.
 */
package sa.dalnevan.vm.ui.base;

import app.feature.FeatureGate;
import sa.dalnevan.vm.type.FeatureFlag;

public class FeatureChecker {
    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }
}
