/*
 * Collects the settings of a marker before it is added to the map, in a vendor options object for
 * the active environment. The no-argument constructor creates that object in one slot. position,
 * title, icon and anchor each forward to it and return this, so calls chain as in new
 * MarkerOptions().position(p).title(t).icon(i). Wrapper arguments are unwrapped to the slot of the
 * environment that is active at call time, so they must be made in the same environment as the
 * options.
 */
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** What a marker looks like and where it stands; each setter returns this, for chaining. */
public final class MarkerOptions extends XObject {

    public MarkerOptions(XBox box) {
        super(box);
    }

    public MarkerOptions() {
        // Starts with both slots empty; the branch below fills one of them.
        super(null);
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "new com.huawei.hms.maps.model.MarkerOptions()");
            setHInstance(new com.huawei.hms.maps.model.MarkerOptions());
        } else {
            XmsLog.d("XMSRouter", "new com.google.android.gms.maps.model.MarkerOptions()");
            setGInstance(new com.google.android.gms.maps.model.MarkerOptions());
        }
    }

    /**
     * The LatLng is unwrapped without a null check, so a null position throws
     * NullPointerException.
     */
    public MarkerOptions position(LatLng position) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).position(param0)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).position((com.huawei.hms.maps.model.LatLng) position.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).position(param0)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).position((com.google.android.gms.maps.model.LatLng) position.getGInstance());
        }
        return this;
    }

    /**
     * The title is passed to the vendor options unchanged.
     */
    public MarkerOptions title(String title) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).title(param0)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).title(title);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).title(param0)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).title(title);
        }
        return this;
    }

    /**
     * Unlike position, a null icon is forwarded as null instead of being dereferenced.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).icon(param0)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).icon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).icon(param0)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).icon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance());
        }
        return this;
    }

    /** The point of the icon that sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float u, float v) {
        // Both values reach the vendor unchanged. For example, anchor(0.5f, 1f) places the middle
        // of the icon's bottom edge on the marker's position.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).anchor(param0, param1)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).anchor(u, v);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).anchor(param0, param1)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).anchor(u, v);
        }
        return this;
    }
}
