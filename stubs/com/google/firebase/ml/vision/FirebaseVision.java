// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();
    public static FirebaseVision getInstance() { return INSTANCE; }
    public com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() { return new com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer(); }
}
