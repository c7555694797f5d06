// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps.model;

/**
 * Builder widens a box around the included points, and build throws IllegalStateException when
 * none were included.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;
    public LatLngBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY, west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude); north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude); east = Math.max(east, point.longitude);
            return this;
        }
        public LatLngBounds build() {
            if (Double.isInfinite(south)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
