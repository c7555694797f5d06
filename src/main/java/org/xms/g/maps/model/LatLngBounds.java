/*
 * Builds the bounding area of a set of points for the active maps environment. The Builder creates
 * a vendor builder in one slot when it is constructed. include passes each point's matching vendor
 * point into that builder, and build boxes the vendor result in a new LatLngBounds. Points must be
 * made in the same environment as the builder, because include reads the point's slot for the
 * environment that is active at call time.
 */
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** The smallest area holding a set of points, made with a Builder. */
public final class LatLngBounds extends XObject {

    public LatLngBounds(XBox box) {
        super(box);
    }

    public static final class Builder extends XObject {

        public Builder() {
            // Starts with both slots empty; the branch below fills the slot of the active
            // environment.
            super(null);
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "new com.huawei.hms.maps.model.LatLngBounds.Builder()");
                setHInstance(new com.huawei.hms.maps.model.LatLngBounds.Builder());
            } else {
                XmsLog.d("XMSRouter", "new com.google.android.gms.maps.model.LatLngBounds.Builder()");
                setGInstance(new com.google.android.gms.maps.model.LatLngBounds.Builder());
            }
        }

        /**
         * Returns this so calls chain, as in new Builder().include(a).include(b).build(). A null
         * point throws NullPointerException before anything reaches the vendor builder.
         */
        public Builder include(LatLng point) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).include(param0)");
                ((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).include((com.huawei.hms.maps.model.LatLng) point.getHInstance());
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).include(param0)");
                ((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).include((com.google.android.gms.maps.model.LatLng) point.getGInstance());
            }
            return this;
        }

        /** Throws IllegalStateException when no point was included. */
        public LatLngBounds build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).build()");
                // The HMS result goes in the second XBox slot. The Google result below goes in the
                // first.
                return new LatLngBounds(new XBox(null, ((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).build()));
            }
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).build()");
            return new LatLngBounds(new XBox(((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).build(), null));
        }
    }
}
