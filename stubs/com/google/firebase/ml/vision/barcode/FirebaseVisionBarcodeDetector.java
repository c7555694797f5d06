// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetector {
    public void close() { }
    public com.google.android.gms.tasks.Task detectInImage(com.google.firebase.ml.vision.common.FirebaseVisionImage p0) { return null; }
}
