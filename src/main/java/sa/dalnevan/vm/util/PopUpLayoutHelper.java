package sa.dalnevan.vm.util;

import app.feature.FeatureGate;
import sa.dalnevan.vm.type.FeatureFlag;

/**
 * Whether the guided-tour pop-ups (showcase overlays with their card layout) may be shown over a
 * screen; the product allows them through its dashboard tutorials feature.
 */
public class PopUpLayoutHelper {

    public static boolean isEnabled() {
        return FeatureGate.isEnabled(FeatureFlag.DASHBOARD_TUTORIALS);
    }
}
