/*
 * Wraps a latitude/longitude point of either maps environment. Each constructor and accessor
 * checks GlobalEnvSetting.isHms() and uses only the HMS slot or only the Google slot of the
 * XObject base. Values are read straight from the wrapped point's fields. Equality and hashing
 * follow the wrapped point, so a LatLng can serve as a map key. The environment has to be settled
 * before points are made.
 */
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** A point in degrees: com.google.android.gms.maps.model.LatLng or com.huawei.hms.maps.model.LatLng. */
public final class LatLng extends XObject {

    public LatLng(XBox box) {
        super(box);
    }

    public LatLng(double latitude, double longitude) {
        // The null box leaves both slots empty; the branch below fills the slot of the active
        // environment.
        super(null);
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "new com.huawei.hms.maps.model.LatLng(param0, param1)");
            setHInstance(new com.huawei.hms.maps.model.LatLng(latitude, longitude));
        } else {
            XmsLog.d("XMSRouter", "new com.google.android.gms.maps.model.LatLng(param0, param1)");
            setGInstance(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
        }
    }

    public double getLatitude() {
        if (GlobalEnvSetting.isHms()) {
            // A point whose active slot is empty throws NullPointerException here.
            return ((com.huawei.hms.maps.model.LatLng) this.getHInstance()).latitude;
        }
        return ((com.google.android.gms.maps.model.LatLng) this.getGInstance()).latitude;
    }

    public double getLongitude() {
        if (GlobalEnvSetting.isHms()) {
            return ((com.huawei.hms.maps.model.LatLng) this.getHInstance()).longitude;
        }
        return ((com.google.android.gms.maps.model.LatLng) this.getGInstance()).longitude;
    }

    /** Two points are equal when the points they wrap are. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        Object mine = GlobalEnvSetting.isHms() ? this.getHInstance() : this.getGInstance();
        Object theirs = GlobalEnvSetting.isHms() ? ((LatLng) o).getHInstance() : ((LatLng) o).getGInstance();
        // Two points whose active slots are both empty count as equal; otherwise the vendor
        // point's equals decides.
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    @Override
    public int hashCode() {
        Object mine = GlobalEnvSetting.isHms() ? this.getHInstance() : this.getGInstance();
        // An empty active slot hashes to 0, which keeps this consistent with equals.
        return mine == null ? 0 : mine.hashCode();
    }
}
