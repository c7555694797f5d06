/*
 * Wraps the vendor map handed out by MapView.getMapAsync and forwards markers, camera moves,
 * clearing, UI settings and listeners to it. Each method checks GlobalEnvSetting.isHms, takes the
 * vendor map from the matching slot, unwraps layer-type arguments from that same slot and boxes
 * vendor results in new layer objects. Listeners are adapted by lambdas that box each vendor
 * marker or position before the layer listener sees it, so callers only handle layer types.
 */
package org.xms.g.maps;

import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * A map of the active environment: com.google.android.gms.maps.GoogleMap (G) or
 * com.huawei.hms.maps.HuaweiMap (H). Markers, positions and listeners cross in the layer's own types.
 */
public class ExtensionMap extends XObject {

    /**
     * Called when a marker is tapped; the boolean it returns goes back to the vendor map
     * unchanged.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Called with the tapped position, boxed as a layer LatLng.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * Called with no arguments once the vendor map reports that it has loaded.
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * box holds the vendor map in one slot; MapView.getMapAsync fills G for the Google map and H
     * for the HMS map.
     */
    public ExtensionMap(XBox box) {
        super(box);
    }

    /** The marker added, or null when the map returns none. */
    public Marker addMarker(MarkerOptions options) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).addMarker(param0)");
            com.huawei.hms.maps.model.Marker marker = ((com.huawei.hms.maps.HuaweiMap) this.getHInstance())
                    .addMarker((com.huawei.hms.maps.model.MarkerOptions) options.getHInstance());
            // A null vendor marker gives null rather than a Marker whose box is empty.
            return marker == null ? null : new Marker(new XBox(null, marker));
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addMarker(param0)");
        com.google.android.gms.maps.model.Marker marker = ((com.google.android.gms.maps.GoogleMap) this.getGInstance())
                .addMarker((com.google.android.gms.maps.model.MarkerOptions) options.getGInstance());
        return marker == null ? null : new Marker(new XBox(marker, null));
    }

    /**
     * update must come from CameraUpdateFactory under the same environment; animateCamera moves
     * the camera gradually, while moveCamera below jumps there at once.
     */
    public void animateCamera(CameraUpdate update) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera(param0)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera(param0)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance());
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).moveCamera(param0)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).moveCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).moveCamera(param0)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).moveCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance());
        }
    }

    /** Removes every marker (and other drawing) from the map. */
    public void clear() {
        // Both branches clear the vendor map in the slot of the active environment.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).clear()");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).clear();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).clear()");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).clear();
        }
    }

    /**
     * Each call boxes the vendor settings in a new UiSettings wrapper; its setters act on the
     * vendor object returned here.
     */
    public UiSettings getUiSettings() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getUiSettings()");
            return new UiSettings(new XBox(null, ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getUiSettings()));
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getUiSettings()");
        return new UiSettings(new XBox(((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getUiSettings(), null));
    }

    /** A null listener removes the current one. */
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        // A non-null listener is adapted by a lambda that boxes each tapped vendor marker in a new
        // Marker, so == against a Marker kept from addMarker is false; the lambda returns the
        // listener's boolean to the map.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMarkerClickListener(param0)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMarkerClickListener(listener == null ? null
                    : marker -> listener.onMarkerClick(marker == null ? null : new Marker(new XBox(null, marker))));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMarkerClickListener(param0)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMarkerClickListener(listener == null ? null
                    : marker -> listener.onMarkerClick(marker == null ? null : new Marker(new XBox(marker, null))));
        }
    }

    /**
     * Each tapped position is boxed in a new LatLng in the slot of this environment before the
     * listener runs; a null position stays null.
     */
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMapClickListener(param0)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMapClickListener(listener == null ? null
                    : latLng -> listener.onMapClick(latLng == null ? null : new LatLng(new XBox(null, latLng))));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMapClickListener(param0)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMapClickListener(listener == null ? null
                    : latLng -> listener.onMapClick(latLng == null ? null : new LatLng(new XBox(latLng, null))));
        }
    }

    /**
     * The method reference callback::onMapLoaded fits the vendor callback interface, so no boxing
     * is needed; a null callback is passed on as null.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMapLoadedCallback(param0)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnMapLoadedCallback(callback == null ? null : callback::onMapLoaded);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMapLoadedCallback(param0)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMapLoadedCallback(callback == null ? null : callback::onMapLoaded);
        }
    }
}
