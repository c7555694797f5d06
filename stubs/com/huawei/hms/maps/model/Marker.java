// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private Object tag;
    public Marker(MarkerOptions options) { this.position = options.position; this.title = options.title; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void setIcon(BitmapDescriptor icon) { }
    public void remove() { }
}
