// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.cloud;

/**
 * Configures cloud detection, but DEFAULT is null here, while in the library it is a ready options
 * object. The builder ignores every setting, so getMaxResults and getModelType give 0 whatever was
 * set.
 */
public class FirebaseVisionCloudDetectorOptions {
    public static final com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions DEFAULT = null;
    public static final int LATEST_MODEL = 767;
    public static final int STABLE_MODEL = 491;
    public com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder builder() { return new com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder(); }
    public int getMaxResults() { return 0; }
    public int getModelType() { return 0; }
    public static class Builder {
        public com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder enforceCertFingerprintMatch() { return this; }
        public com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder setMaxResults(int p0) { return this; }
        public com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions.Builder setModelType(int p0) { return this; }
        public com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions build() { return new com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions(); }
    }
}
