// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

import androidx.fragment.app.Fragment;

/** A map fragment: without HMS on the device there is no map, so the callback is never called. */
public class SupportMapFragment extends Fragment {
    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
