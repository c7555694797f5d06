// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

/** A map view: without HMS Core there is no map, so the callback is never called. */
public class MapView extends android.widget.FrameLayout {
    public MapView(android.content.Context context) { super(context); }
    public void onCreate(android.os.Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onSaveInstanceState(android.os.Bundle outState) { }
    public void getMapAsync(OnMapReadyCallback callback) { }
}
