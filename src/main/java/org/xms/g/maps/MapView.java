/*
 * Picks either the Google or the HMS map view at construction, adds it as the child filling this
 * FrameLayout, and forwards the map request and lifecycle calls to it. After construction each
 * method dispatches with instanceof on the class of the held view rather than on GlobalEnvSetting,
 * so it keeps talking to the view it built. None of onCreate through onSaveInstanceState is a View
 * callback: the host Activity or Fragment must call each from its own matching lifecycle method.
 */
package org.xms.g.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

/**
 * A map view for layouts: holds the map view of the active environment (Google's or HMS's) and
 * hands the map out as an ExtensionMap. The host forwards its lifecycle (onCreate, onResume ...).
 */
public class MapView extends FrameLayout {
    /**
     * The vendor view, chosen once and never replaced; it is also the child added to this layout.
     */
    private final View mapView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The vendor view gets only the context: attrs and defStyle reach the FrameLayout alone,
        // so map options written as layout XML attributes do not reach the map.
        if (GlobalEnvSetting.isHms()) {
            mapView = new com.huawei.hms.maps.MapView(context);
        } else {
            mapView = new com.google.android.gms.maps.MapView(context);
        }
        // MATCH_PARENT in both directions makes the map fill this layout.
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * callback must be non-null, since it is called without a check. Each delivery wraps the
     * vendor map in a new ExtensionMap whose box holds it in G or H, according to the view's
     * class.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.MapView) this.mapView).getMapAsync(param0)");
            ((com.huawei.hms.maps.MapView) mapView).getMapAsync(
                    map -> callback.onMapReady(new ExtensionMap(new org.xms.g.utils.XBox(null, map))));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.mapView).getMapAsync(param0)");
            ((com.google.android.gms.maps.MapView) mapView).getMapAsync(
                    map -> callback.onMapReady(new ExtensionMap(new org.xms.g.utils.XBox(map, null))));
        }
    }

    /**
     * savedInstanceState goes to the vendor view as it is, so a Bundle filled by
     * onSaveInstanceState earlier can restore the map's state.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onCreate(savedInstanceState);
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onStart();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onStart();
        }
    }

    public void onResume() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onResume();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onResume();
        }
    }

    public void onPause() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onPause();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onPause();
        }
    }

    public void onStop() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onStop();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onStop();
        }
    }

    public void onDestroy() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onDestroy();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onDestroy();
        }
    }

    /**
     * Forwarded like the other calls, from the host's own onLowMemory.
     */
    public void onLowMemory() {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onLowMemory();
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onLowMemory();
        }
    }

    /**
     * Overloads rather than overrides View.onSaveInstanceState(), which takes no argument, so
     * Android never calls it; the host must pass its own outState.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mapView instanceof com.huawei.hms.maps.MapView) {
            ((com.huawei.hms.maps.MapView) mapView).onSaveInstanceState(outState);
        } else {
            ((com.google.android.gms.maps.MapView) mapView).onSaveInstanceState(outState);
        }
    }
}
