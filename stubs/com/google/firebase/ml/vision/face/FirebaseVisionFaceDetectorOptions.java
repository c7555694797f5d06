// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.face;

/**
 * Configures face detection, but the builder ignores every setter, including enableTracking. The
 * built options give 0 for each mode and the minimum face size, and false for tracking, where the
 * library's options report what was set.
 */
public class FirebaseVisionFaceDetectorOptions {
    public static final int ACCURATE = 515;
    public static final int ALL_CLASSIFICATIONS = 318;
    public static final int ALL_CONTOURS = 868;
    public static final int ALL_LANDMARKS = 791;
    public static final int FAST = 664;
    public static final int NO_CLASSIFICATIONS = 672;
    public static final int NO_CONTOURS = 86;
    public static final int NO_LANDMARKS = 152;
    public int getClassificationMode() { return 0; }
    public int getContourMode() { return 0; }
    public int getLandmarkMode() { return 0; }
    public float getMinFaceSize() { return 0; }
    public int getPerformanceMode() { return 0; }
    public boolean isTrackingEnabled() { return false; }
    public static class Builder {
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder setMinFaceSize(float p0) { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder setClassificationMode(int p0) { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder setContourMode(int p0) { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder setLandmarkMode(int p0) { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder enableTracking() { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder setPerformanceMode(int p0) { return this; }
        public com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions build() { return new com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions(); }
    }
}
