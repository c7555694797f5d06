/*
 * Wraps the vendor UI settings taken from ExtensionMap.getUiSettings and forwards each setter to
 * the object in the slot of the active environment. The setters return nothing and keep no state
 * here, so this class offers no way to read a setting back.
 */
package org.xms.g.maps;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** The map's controls and gestures: com.google.android.gms.maps.UiSettings or com.huawei.hms.maps.UiSettings. */
public class UiSettings extends XObject {

    /**
     * box holds the vendor settings in G or H, as ExtensionMap.getUiSettings fills it.
     */
    public UiSettings(XBox box) {
        super(box);
    }

    /**
     * enabled shows or hides the button that centers the map on the device location.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMyLocationButtonEnabled(param0)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMyLocationButtonEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMyLocationButtonEnabled(param0)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMyLocationButtonEnabled(enabled);
        }
    }

    /**
     * One switch for every gesture, such as scroll, zoom, tilt and rotate; false locks the map
     * against touch changes, while camera moves made from code still work.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setAllGesturesEnabled(param0)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setAllGesturesEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setAllGesturesEnabled(param0)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setAllGesturesEnabled(enabled);
        }
    }

    /**
     * enabled turns the map toolbar on or off; it is a separate control from the gestures above.
     */
    public void setMapToolbarEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMapToolbarEnabled(param0)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMapToolbarEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMapToolbarEnabled(param0)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMapToolbarEnabled(enabled);
        }
    }
}
