// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.mlsdk.document;

/**
 * Every block, section, word and character here has null text, border and possibility, and empty
 * lists, unlike an HMS ML Kit document recognized from an image.
 */
public class MLDocument {
    public java.util.List<com.huawei.hms.mlsdk.document.MLDocument.Block> getBlocks() { return new java.util.ArrayList<>(); }
    public String getStringValue() { return null; }
    public static class Block {
        public android.graphics.Rect getBorder() { return null; }
        /**
         * The possibility is a boxed Float, so this null throws NullPointerException when unboxed
         * to float.
         */
        public Float getPossibility() { return null; }
        public com.huawei.hms.mlsdk.document.MLDocument.Interval getInterval() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
        public String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.document.MLDocument.Section> getSections() { return new java.util.ArrayList<>(); }
    }
    public static class Character {
        public android.graphics.Rect getBorder() { return null; }
        public Float getPossibility() { return null; }
        public com.huawei.hms.mlsdk.document.MLDocument.Interval getInterval() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
        public String getStringValue() { return null; }
    }
    public static class Interval {
        public int getIntervalType() { return 0; }
        public boolean isTextFollowed() { return false; }
    }
    public static class Section {
        public android.graphics.Rect getBorder() { return null; }
        public Float getPossibility() { return null; }
        public com.huawei.hms.mlsdk.document.MLDocument.Interval getInterval() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
        public String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.document.MLDocument.Word> getWordList() { return new java.util.ArrayList<>(); }
    }
    public static class Word {
        public android.graphics.Rect getBorder() { return null; }
        public Float getPossibility() { return null; }
        public com.huawei.hms.mlsdk.document.MLDocument.Interval getInterval() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.text.TextLanguage> getLanguageList() { return new java.util.ArrayList<>(); }
        public String getStringValue() { return null; }
        public java.util.List<com.huawei.hms.mlsdk.document.MLDocument.Character> getCharacterList() { return new java.util.ArrayList<>(); }
    }
}
