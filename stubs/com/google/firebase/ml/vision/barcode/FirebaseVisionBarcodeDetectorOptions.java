// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    public static class Builder {
        public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions build() { return new com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions(); }
        public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder setBarcodeFormats(int p0, int[] p1) { return this; }
    }
}
