// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.common;

/**
 * Wraps an image for detection, but every factory here ignores its arguments and returns an empty
 * image whose getBitmap gives null. The library builds the image from the given bitmap, bytes,
 * buffer, file or media image.
 */
public class FirebaseVisionImage {
    public android.graphics.Bitmap getBitmap() { return null; }
    public static com.google.firebase.ml.vision.common.FirebaseVisionImage fromBitmap(android.graphics.Bitmap p0) { return new com.google.firebase.ml.vision.common.FirebaseVisionImage(); }
    public static com.google.firebase.ml.vision.common.FirebaseVisionImage fromByteArray(byte[] p0, com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata p1) { return new com.google.firebase.ml.vision.common.FirebaseVisionImage(); }
    public static com.google.firebase.ml.vision.common.FirebaseVisionImage fromByteBuffer(java.nio.ByteBuffer p0, com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata p1) { return new com.google.firebase.ml.vision.common.FirebaseVisionImage(); }
    public static com.google.firebase.ml.vision.common.FirebaseVisionImage fromFilePath(android.content.Context p0, android.net.Uri p1) { return new com.google.firebase.ml.vision.common.FirebaseVisionImage(); }
    public static com.google.firebase.ml.vision.common.FirebaseVisionImage fromMediaImage(android.media.Image p0, int p1) { return new com.google.firebase.ml.vision.common.FirebaseVisionImage(); }
}
