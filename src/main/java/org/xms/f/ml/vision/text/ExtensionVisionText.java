/*
 * Wraps a text-recognition result and its nested parts so callers use one API whichever vision
 * backend is active. Each wrapper holds a boxed pair of backend objects. On every call it asks
 * GlobalEnvSetting.isHms() which one to read: the HMS branch casts getHInstance() to an MLText
 * type, and the other branch casts getGInstance() to the matching FirebaseVisionText type. Data
 * flows downward: the top-level result yields TextBlock wrappers, a TextBlock yields Line
 * wrappers, and a Line yields Element wrappers, each built by boxing the backend child in the slot
 * for the active mode. A wrapper has to be read under the same mode it was built in.
 */
package org.xms.f.ml.vision.text;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

/**
 * Top-level wrapper for a whole recognition result; it declares no fields, so all its state is the
 * box handed to XObject.
 */
public class ExtensionVisionText extends org.xms.g.utils.XObject {

    
    /**
     * Nothing is checked here: the box is expected to carry an MLText in the HMS slot or a
     * FirebaseVisionText in the other, and a wrong type only shows up as a ClassCastException in
     * the first getter that casts it.
     */
    public  ExtensionVisionText(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    /**
     * A plain Java cast of the wrapper object itself: null comes back as null, and anything not of
     * this class throws ClassCastException; unlike isInstance it never looks at the boxed backend
     * object.
     */
    public static ExtensionVisionText dynamicCast(Object param0) {
        return (ExtensionVisionText)param0;
    }


    /**
     * Null and any object that is not XGettable give false; otherwise only the slot for the active
     * mode is tested, so an object whose box was filled for the other mode (its slot for this mode
     * null) also gives false.
     */
    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.MLText;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.FirebaseVisionText;
    }

    /**
     * The full recognized string, read from getStringValue under HMS and getText otherwise.
     */
    public  String getText() {
        
        // The mode is read again on every call and is not stored in the wrapper, so each getter
        // follows whatever GlobalEnvSetting reports at that moment.
        if (GlobalEnvSetting.isHms()){
           // Logs, under the tag XMSRouter, the text of the expression about to run; this pattern
           // precedes every delegated call in the file.
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText) this.getHInstance()).getStringValue()");
            return ((com.huawei.hms.mlsdk.text.MLText) this.getHInstance()).getStringValue();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText) this.getGInstance()).getText()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText) this.getGInstance()).getText();
        
    }

    /**
     * Builds a fresh TextBlock wrapper for each backend block through Utils.mapCollection, so two
     * calls return different wrapper objects around the same blocks; the mapped result is cast
     * unchecked to a List of TextBlock.
     */
    public  java.util.List<org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock> getTextBlocks() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText) this.getHInstance()).getBlocks()");
            // The HMS block is boxed as XBox(null, block), the slot that getHInstance reads back
            // when TextBlock runs in HMS mode.
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText) this.getHInstance()).getBlocks(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.MLText.Block, org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock>() { public org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock apply(com.huawei.hms.mlsdk.text.MLText.Block param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText) this.getGInstance()).getTextBlocks()");
        // The Firebase block is boxed as XBox(block, null), the slot that getGInstance reads back
        // in the non-HMS branch.
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText) this.getGInstance()).getTextBlocks(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock, org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock>() { public org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock apply(com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.TextBlock(new org.xms.g.utils.XBox(param0, null));}});
        
    }

/**
 * Leaf wrapper for one word-level item, backed by MLText.Word under HMS and
 * FirebaseVisionText.Element otherwise; it returns no child wrappers, only geometry, confidence,
 * languages and text.
 */
public static class Element extends org.xms.g.utils.XObject {

    
    public  Element(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    public static ExtensionVisionText.Element dynamicCast(Object param0) {
        return (ExtensionVisionText.Element)param0;
    }


    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.MLText.Word;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.FirebaseVisionText.Element;
    }


    /**
     * The axis-aligned box is taken from getBorder under HMS and getBoundingBox otherwise, and the
     * backend's Rect is returned directly.
     */
    public  android.graphics.Rect getBoundingBox() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getBorder()");
            return ((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getBorder();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getBoundingBox()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getBoundingBox();
        
    }

    /**
     * Confidence comes from getPossibility under HMS and getConfidence otherwise, returned to the
     * caller as a Float.
     */
    public  java.lang.Float getConfidence() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getPossibility()");
            return ((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getPossibility();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getConfidence()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getConfidence();
        
    }

    /**
     * Corner points come from getVertexes under HMS and getCornerPoints otherwise; the backend's
     * array is handed back directly.
     */
    public  android.graphics.Point[] getCornerPoints() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getVertexes()");
            return ((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getVertexes();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getCornerPoints()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getCornerPoints();
        
    }

    /**
     * Each backend language entry becomes a new RecognizedLanguage wrapper: an HMS TextLanguage
     * goes in the second box slot and a Firebase RecognizedLanguage in the first.
     */
    public  java.util.List<org.xms.f.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getLanguageList()");
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getLanguageList(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.TextLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.huawei.hms.mlsdk.text.TextLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getRecognizedLanguages()");
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getRecognizedLanguages(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.RecognizedLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(param0, null));}});
        
    }

    /**
     * The word's own string, from getStringValue under HMS and getText otherwise.
     */
    public  java.lang.String getText() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getStringValue()");
            return ((com.huawei.hms.mlsdk.text.MLText.Word) this.getHInstance()).getStringValue();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getText()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Element) this.getGInstance()).getText();
        
    }

}public static class Line extends org.xms.g.utils.XObject {

    
    /**
     * Line is the middle level, backed by MLText.TextLine under HMS and FirebaseVisionText.Line
     * otherwise; its children are Element wrappers.
     */
    public  Line(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    public static ExtensionVisionText.Line dynamicCast(Object param0) {
        return (ExtensionVisionText.Line)param0;
    }


    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.MLText.TextLine;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.FirebaseVisionText.Line;
    }


    /**
     * Same routing as Element: getBorder under HMS, getBoundingBox otherwise.
     */
    public  android.graphics.Rect getBoundingBox() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getBorder()");
            return ((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getBorder();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getBoundingBox()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getBoundingBox();
        
    }

    /**
     * Line confidence, from getPossibility under HMS.
     */
    public  java.lang.Float getConfidence() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getPossibility()");
            return ((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getPossibility();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getConfidence()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getConfidence();
        
    }

    public  android.graphics.Point[] getCornerPoints() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getVertexes()");
            return ((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getVertexes();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getCornerPoints()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getCornerPoints();
        
    }

    /**
     * Under HMS the words come from TextLine.getContents, which yields MLText.Word items; each is
     * boxed in the second slot and wrapped as Element.
     */
    public  java.util.List<org.xms.f.ml.vision.text.ExtensionVisionText.Element> getElements() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getContents()");
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getContents(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.MLText.Word, org.xms.f.ml.vision.text.ExtensionVisionText.Element>() { public org.xms.f.ml.vision.text.ExtensionVisionText.Element apply(com.huawei.hms.mlsdk.text.MLText.Word param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.Element(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getElements()");
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getElements(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.FirebaseVisionText.Element, org.xms.f.ml.vision.text.ExtensionVisionText.Element>() { public org.xms.f.ml.vision.text.ExtensionVisionText.Element apply(com.google.firebase.ml.vision.text.FirebaseVisionText.Element param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.Element(new org.xms.g.utils.XBox(param0, null));}});
        
    }

    /**
     * Languages detected for this line, each wrapped in a new RecognizedLanguage with the backend
     * object in its mode's slot.
     */
    public  java.util.List<org.xms.f.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getLanguageList()");
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getLanguageList(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.TextLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.huawei.hms.mlsdk.text.TextLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getRecognizedLanguages()");
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getRecognizedLanguages(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.RecognizedLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(param0, null));}});
        
    }

    /**
     * The line's string, from getStringValue under HMS.
     */
    public  java.lang.String getText() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getStringValue()");
            return ((com.huawei.hms.mlsdk.text.MLText.TextLine) this.getHInstance()).getStringValue();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getText()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.Line) this.getGInstance()).getText();
        
    }

}public static class TextBlock extends org.xms.g.utils.XObject {

    
    /**
     * TextBlock is the level directly under the top-level result, backed by MLText.Block under HMS
     * and FirebaseVisionText.TextBlock otherwise; its children are Line wrappers.
     */
    public  TextBlock(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    public static ExtensionVisionText.TextBlock dynamicCast(Object param0) {
        return (ExtensionVisionText.TextBlock)param0;
    }


    /**
     * As with the other isInstance methods, only the active mode's slot is tested, here against
     * MLText.Block or FirebaseVisionText.TextBlock.
     */
    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.MLText.Block;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock;
    }


    public  android.graphics.Rect getBoundingBox() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getBorder()");
            return ((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getBorder();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getBoundingBox()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getBoundingBox();
        
    }

    public  java.lang.Float getConfidence() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getPossibility()");
            return ((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getPossibility();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getConfidence()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getConfidence();
        
    }

    public  android.graphics.Point[] getCornerPoints() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getVertexes()");
            return ((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getVertexes();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getCornerPoints()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getCornerPoints();
        
    }

    /**
     * Under HMS the lines come from Block.getContents, which yields MLText.TextLine items;
     * Line.getElements calls a method of the same name that yields words instead, so the two calls
     * are not interchangeable.
     */
    public  java.util.List<org.xms.f.ml.vision.text.ExtensionVisionText.Line> getLines() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getContents()");
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getContents(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.MLText.TextLine, org.xms.f.ml.vision.text.ExtensionVisionText.Line>() { public org.xms.f.ml.vision.text.ExtensionVisionText.Line apply(com.huawei.hms.mlsdk.text.MLText.TextLine param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.Line(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getLines()");
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getLines(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.FirebaseVisionText.Line, org.xms.f.ml.vision.text.ExtensionVisionText.Line>() { public org.xms.f.ml.vision.text.ExtensionVisionText.Line apply(com.google.firebase.ml.vision.text.FirebaseVisionText.Line param0){ return new org.xms.f.ml.vision.text.ExtensionVisionText.Line(new org.xms.g.utils.XBox(param0, null));}});
        
    }

    /**
     * Block-level languages, wrapped the same way as for Line and Element.
     */
    public  java.util.List<org.xms.f.ml.vision.text.RecognizedLanguage> getRecognizedLanguages() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getLanguageList()");
            return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getLanguageList(), new org.xms.g.utils.Function<com.huawei.hms.mlsdk.text.TextLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.huawei.hms.mlsdk.text.TextLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(null, param0));}});
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getRecognizedLanguages()");
        return (java.util.List)org.xms.g.utils.Utils.mapCollection(((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getRecognizedLanguages(), new org.xms.g.utils.Function<com.google.firebase.ml.vision.text.RecognizedLanguage, org.xms.f.ml.vision.text.RecognizedLanguage>() { public org.xms.f.ml.vision.text.RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage param0){ return new org.xms.f.ml.vision.text.RecognizedLanguage(new org.xms.g.utils.XBox(param0, null));}});
        
    }

    /**
     * The block's string, from getStringValue under HMS and getText otherwise.
     */
    public  java.lang.String getText() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getStringValue()");
            return ((com.huawei.hms.mlsdk.text.MLText.Block) this.getHInstance()).getStringValue();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getText()");
        return ((com.google.firebase.ml.vision.text.FirebaseVisionText.TextBlock) this.getGInstance()).getText();
        
    }

}

}
