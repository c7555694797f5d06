/*
 * Builds camera moves for ExtensionMap. Each factory method unwraps its LatLng or LatLngBounds
 * from the slot of the active environment, calls the vendor factory with it, and boxes the vendor
 * update in a CameraUpdate in that same slot. The argument must come from the same environment, or
 * the cast finds the empty slot.
 */
package org.xms.g.maps;

import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.LatLngBounds;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

/** Makes camera moves: to a point at a zoom level, or to fit bounds with padding (in pixels). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * zoom passes unchanged; a larger value shows a smaller area, so zoom 15 is closer in than
     * zoom 10.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(param0, param1)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(
                    (com.huawei.hms.maps.model.LatLng) latLng.getHInstance(), zoom)));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(param0, param1)");
        return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                (com.google.android.gms.maps.model.LatLng) latLng.getGInstance(), zoom), null));
    }

    /**
     * padding is the gap in pixels kept between the bounds and each map edge; with 50, the bounds
     * are fitted inside the map less 50 pixels on every side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(param0, param1)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(
                    (com.huawei.hms.maps.model.LatLngBounds) bounds.getHInstance(), padding)));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(param0, param1)");
        return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                (com.google.android.gms.maps.model.LatLngBounds) bounds.getGInstance(), padding), null));
    }
}
