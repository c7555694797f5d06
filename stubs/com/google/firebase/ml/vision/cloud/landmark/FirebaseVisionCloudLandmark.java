// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.cloud.landmark;

public class FirebaseVisionCloudLandmark {
    public android.graphics.Rect getBoundingBox() { return null; }
    public float getConfidence() { return 0; }
    public java.util.List<com.google.firebase.ml.vision.common.FirebaseVisionLatLng> getLocations() { return new java.util.ArrayList<>(); }
    public String getEntityId() { return null; }
    public String getLandmark() { return null; }
}
