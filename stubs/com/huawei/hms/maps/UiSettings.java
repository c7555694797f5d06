// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) { }
    public void setAllGesturesEnabled(boolean enabled) { }
    public void setMapToolbarEnabled(boolean enabled) { }
}
