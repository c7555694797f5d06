// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.text;

/**
 * Every getter here returns null or an empty list, so blocks, lines and words carry no text,
 * borders, vertexes or confidence, unlike HMS, where they describe the recognized text.
 */
public class MLText {
    public String getStringValue() { return null; }
    public java.util.List<com.huawei.hms.mlsdk.text.MLText.Block> getBlocks() { return new java.util.ArrayList<>(); }
    public static class Block {
        public android.graphics.Rect getBorder() { return null; }
        public java.lang.Float getPossibility() { return null; }
        public android.graphics.Point[] getVertexes() { return null; }
        public java.lang.String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.MLText.TextLine> getContents() { return new java.util.ArrayList<>(); }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
    }
    public static class TextLine {
        public android.graphics.Rect getBorder() { return null; }
        public java.lang.Float getPossibility() { return null; }
        public android.graphics.Point[] getVertexes() { return null; }
        public java.lang.String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.MLText.Word> getContents() { return new java.util.ArrayList<>(); }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
    }
    public static class Word {
        public android.graphics.Rect getBorder() { return null; }
        public java.lang.Float getPossibility() { return null; }
        public android.graphics.Point[] getVertexes() { return null; }
        public java.lang.String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
    }
}
