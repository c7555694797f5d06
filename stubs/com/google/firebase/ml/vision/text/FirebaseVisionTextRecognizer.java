// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.text;

/** No recognition model here: processImage gives a failed task. */
public class FirebaseVisionTextRecognizer {
    public void close() { }
    public int getRecognizerType() { return 0; }
    public com.google.android.gms.tasks.Task<com.google.firebase.ml.vision.text.FirebaseVisionText> processImage(com.google.firebase.ml.vision.common.FirebaseVisionImage p0) { return com.google.android.gms.tasks.Tasks.forException(new Exception("no text recognition model on this device")); }
}
