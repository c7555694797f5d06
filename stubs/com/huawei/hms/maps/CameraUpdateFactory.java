// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(com.huawei.hms.maps.model.LatLng latLng, float zoom) { return new CameraUpdate(); }
    public static CameraUpdate newLatLngBounds(com.huawei.hms.maps.model.LatLngBounds bounds, int padding) { return new CameraUpdate(); }
}
