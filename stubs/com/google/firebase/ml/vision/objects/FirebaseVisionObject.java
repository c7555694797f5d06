// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.objects;

public class FirebaseVisionObject {
    public android.graphics.Rect getBoundingBox() { return null; }
    public int getClassificationCategory() { return 0; }
    public Float getClassificationConfidence() { return null; }
    public Integer getTrackingId() { return null; }
}
