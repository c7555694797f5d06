// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.label;

public class FirebaseVisionImageLabeler {
    public void close() { }
    public int getImageLabelerType() { return 0; }
    public com.google.android.gms.tasks.Task processImage(com.google.firebase.ml.vision.common.FirebaseVisionImage p0) { return null; }
}
