// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.common;

/**
 * Describes a raw frame's size, format and rotation, but the builder's setters ignore their
 * arguments and the copy constructor ignores its source. Every getter therefore gives 0, where the
 * library keeps the values that were set.
 */
public class FirebaseVisionImageMetadata {
    public FirebaseVisionImageMetadata(com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata p0) {}
    public FirebaseVisionImageMetadata() {}
    public int getFormat() { return 0; }
    public int getHeight() { return 0; }
    public int getRotation() { return 0; }
    public int getWidth() { return 0; }
    public static class Builder {
        public com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata build() { return new com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata(); }
        public com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder setFormat(int p0) { return this; }
        public com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder setHeight(int p0) { return this; }
        public com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder setRotation(int p0) { return this; }
        public com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder setWidth(int p0) { return this; }
    }
}
