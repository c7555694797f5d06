/*
 * Builds marker icons for the active maps environment. fromResource checks
 * GlobalEnvSetting.isHms() at call time, asks the HMS or the Google factory for the icon, and
 * boxes the result in the matching slot of a BitmapDescriptor, leaving the other slot null.
 */
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

/** Makes marker icons. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** An icon from a drawable resource of the app. */
    public static BitmapDescriptor fromResource(int resourceId) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(param0)");
            // The HMS icon goes in the second XBox slot, where Marker.setIcon and
            // MarkerOptions.icon read it with getHInstance.
            return new BitmapDescriptor(new XBox(null, com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(resourceId)));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(param0)");
        return new BitmapDescriptor(new XBox(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId), null));
    }
}
