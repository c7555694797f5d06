// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.document;

/**
 * Holds document text as nested blocks, paragraphs, words and symbols, but here each level's
 * getText, getBoundingBox, getConfidence and getRecognizedBreak give null. Child lists and
 * language lists come back as new empty lists, so walking the tree always yields no text. The
 * library fills these from the recognized document.
 */
public class FirebaseVisionDocumentText {
    public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block> getBlocks() { return new java.util.ArrayList<>(); }
    public String getText() { return null; }
    public static class Block {
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph> getParagraphs() { return new java.util.ArrayList<>(); }
    }
    public static class Paragraph {
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word> getWords() { return new java.util.ArrayList<>(); }
    }
    public static class RecognizedBreak {
        public int getDetectedBreakType() { return 0; }
        public boolean getIsPrefix() { return false; }
    }
    public static class Symbol {
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
    }
    public static class Word {
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol> getSymbols() { return new java.util.ArrayList<>(); }
    }
}
