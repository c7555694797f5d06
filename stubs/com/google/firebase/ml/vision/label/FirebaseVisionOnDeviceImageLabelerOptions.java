// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.label;

public class FirebaseVisionOnDeviceImageLabelerOptions {
    public float getConfidenceThreshold() { return 0; }
    public static class Builder {
        public com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions build() { return new com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions(); }
        public com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder setConfidenceThreshold(float p0) { return this; }
    }
}
