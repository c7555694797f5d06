// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.text;

/**
 * Holds recognized text as blocks, lines and elements, but getText gives null here at every level,
 * where the library gives the recognized string. Bounding boxes, corner points and confidences are
 * null, and every list is a new empty one, so no blocks are ever found.
 */
public class FirebaseVisionText {
    public String getText() { return null; }
    public java.util.List<com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock> getTextBlocks() { return new java.util.ArrayList<>(); }
    public static class Element {
        public android.graphics.Rect getBoundingBox() { return null; }
        public java.lang.Float getConfidence() { return null; }
        public android.graphics.Point[] getCornerPoints() { return null; }
        public java.lang.String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
    }
    public static class Line {
        public android.graphics.Rect getBoundingBox() { return null; }
        public java.lang.Float getConfidence() { return null; }
        public android.graphics.Point[] getCornerPoints() { return null; }
        public java.lang.String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.FirebaseVisionText.Element> getElements() { return new java.util.ArrayList<>(); }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
    }
    public static class TextBlock {
        public android.graphics.Rect getBoundingBox() { return null; }
        public java.lang.Float getConfidence() { return null; }
        public android.graphics.Point[] getCornerPoints() { return null; }
        public java.lang.String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.FirebaseVisionText.Line> getLines() { return new java.util.ArrayList<>(); }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
    }
}
