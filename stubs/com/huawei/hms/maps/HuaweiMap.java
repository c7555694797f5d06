// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

/** A map: keeps its markers and listeners; without HMS Core nothing is drawn. */
public class HuaweiMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }

    private final java.util.List<Marker> markers = new java.util.ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    public Marker addMarker(MarkerOptions options) { Marker m = new Marker(options); markers.add(m); return m; }
    public void clear() { markers.clear(); }
    public void animateCamera(CameraUpdate update) { }
    public void moveCamera(CameraUpdate update) { }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { }
    public void setOnMapClickListener(OnMapClickListener listener) { }
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { }
}
