/*
 * Forwards one static initialization call to the maps library of the active environment.
 */
package org.xms.g.maps;

import android.content.Context;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

/** Prepares the maps library (bitmap descriptors, camera updates) before a map is used. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Takes any Context and picks the branch by GlobalEnvSetting.isHms at call time; call it
     * before building camera updates or other map objects without a ready map.
     */
    public static void initialize(Context context) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.MapsInitializer.initialize(param0)");
            com.huawei.hms.maps.MapsInitializer.initialize(context);
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.MapsInitializer.initialize(param0)");
            com.google.android.gms.maps.MapsInitializer.initialize(context);
        }
    }
}
