// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.document;

public class FirebaseVisionDocumentText {
    public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block> getBlocks() { return new java.util.ArrayList<>(); }
    public String getText() { return null; }
    public static class Block {
        public static final Object XmsLog = null;
    }
    public static class Paragraph {
        public static final Object GlobalEnvSetting = null;
        public static final Object Utils = null;
        public static final Object XmsLog = null;
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
        public java.util.List<com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word> getWords() { return new java.util.ArrayList<>(); }
        public Object getHInstance() { return null; }
        public Object getGInstance() { return null; }
        public static class Function {
        }
        public static class XBox {
        }
        public static class XGettable {
        }
    }
    public static class RecognizedBreak {
        public static final Object GlobalEnvSetting = null;
        public static final Object XmsLog = null;
        public int getDetectedBreakType() { return 0; }
        public boolean getIsPrefix() { return false; }
        public Object getHInstance() { return null; }
        public Object getGInstance() { return null; }
        public static class XBox {
        }
        public static class XGettable {
        }
    }
    public static class Symbol {
        public static final Object GlobalEnvSetting = null;
        public static final Object Utils = null;
        public static final Object XmsLog = null;
        public android.graphics.Rect getBoundingBox() { return null; }
        public Float getConfidence() { return null; }
        public com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak getRecognizedBreak() { return null; }
        public java.util.List<com.google.firebase.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() { return new java.util.ArrayList<>(); }
        public String getText() { return null; }
        public Object getHInstance() { return null; }
        public Object getGInstance() { return null; }
        public static class Function {
        }
        public static class XBox {
        }
        public static class XGettable {
        }
    }
    public static class Word {
        public static final Object XmsLog = null;
    }
}
