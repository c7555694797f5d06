/*
 * Wraps a marker that is already on the map. Through it the app can read the marker's position,
 * title and tag, change its icon and tag, and remove it. Each method checks
 * GlobalEnvSetting.isHms() at call time, logs the routed call, and forwards the call to the marker
 * in that environment's slot. Wrapper types are converted at the boundary: a returned position is
 * boxed into a new LatLng, and an icon is unwrapped to its vendor descriptor before it is passed
 * on. Equality follows the wrapped marker, so two wrappers of one marker compare equal.
 */
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** A marker on the map, with an app-set tag (a list position, a point ...). */
public final class Marker extends XObject {

    public Marker(XBox box) {
        super(box);
    }

    public LatLng getPosition() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getPosition()");
            com.huawei.hms.maps.model.LatLng position = ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getPosition();
            // A null vendor position gives null rather than a LatLng around nothing. Otherwise the
            // point goes in the HMS slot, which is the slot LatLng reads in this environment.
            return position == null ? null : new LatLng(new XBox(null, position));
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getPosition()");
        com.google.android.gms.maps.model.LatLng position = ((com.google.android.gms.maps.model.Marker) this.getGInstance()).getPosition();
        return position == null ? null : new LatLng(new XBox(position, null));
    }

    public String getTitle() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTitle()");
            return ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTitle();
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTitle()");
        return ((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTitle();
    }

    /**
     * The tag comes back exactly as it was stored, with no wrapping, so callers cast it back to
     * the type they set, such as a list position or a point.
     */
    public Object getTag() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTag()");
            return ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTag();
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTag()");
        return ((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTag();
    }

    /**
     * The object is stored unchanged; null is forwarded as well.
     */
    public void setTag(Object tag) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setTag(param0)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setTag(tag);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setTag(param0)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setTag(tag);
        }
    }

    /**
     * A null icon is forwarded as null. Otherwise the descriptor's slot for the active environment
     * is cast to the vendor type.
     */
    public void setIcon(BitmapDescriptor icon) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setIcon(param0)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setIcon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setIcon(param0)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setIcon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance());
        }
    }

    /**
     * Removal acts on the vendor marker; this wrapper keeps holding it and still answers equals
     * and hashCode the same way.
     */
    public void remove() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).remove()");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).remove();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).remove()");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).remove();
        }
    }

    /** Two markers are equal when they wrap the same marker. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Marker)) {
            return false;
        }
        Object mine = GlobalEnvSetting.isHms() ? this.getHInstance() : this.getGInstance();
        Object theirs = GlobalEnvSetting.isHms() ? ((Marker) o).getHInstance() : ((Marker) o).getGInstance();
        // Two markers whose active slots are both empty count as equal.
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    @Override
    public int hashCode() {
        Object mine = GlobalEnvSetting.isHms() ? this.getHInstance() : this.getGInstance();
        return mine == null ? 0 : mine.hashCode();
    }
}
