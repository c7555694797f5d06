package org.xms.g.maps;

/** Called with the map once the MapView or map fragment has it ready. */
public interface OnMapReadyCallback {
    void onMapReady(ExtensionMap map);
}
