/*
 * Wraps a recognized document's text tree so callers can read it the same way whichever ML backend
 * is active: the Huawei ML Kit document result or the Firebase ML Vision document text. Each
 * wrapper holds both possible backend objects in an XBox, and every method checks
 * GlobalEnvSetting.isHms() on each call to pick the HMS branch or the Firebase branch. Navigation
 * runs from the document to blocks, then paragraphs (HMS sections), then words, then symbols (HMS
 * characters). Each step builds fresh wrappers around the child objects of whichever backend is
 * active. Break-type constants also differ by backend, so they are exposed as getters rather than
 * as fixed numbers.
 */
package org.xms.f.ml.vision.document;

import android.graphics.Rect;

import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText;
import com.huawei.hms.mlsdk.document.MLDocument;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.List;

import org.xms.f.ml.vision.text.RecognizedLanguage;
import org.xms.g.utils.Function;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.Utils;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Top of the wrapper tree. The box must hold an MLDocument in its HMS slot when HMS is active, or
 * a FirebaseVisionDocumentText in its Firebase slot otherwise, because every getter casts that
 * slot to that type without checking.
 */
public class ExtensionVisionDocumentText extends XObject {
    /**
     * The first XBox argument is the Firebase object and the second is the HMS object, as the
     * child wrappers below show by filling only the slot for their own backend and passing null
     * for the other.
     */
    public ExtensionVisionDocumentText(XBox xBox) {
        super(xBox);
    }

    /**
     * Wraps one block of the document, either an MLDocument.Block or a
     * FirebaseVisionDocumentText.Block, depending on which backend was active when getBlocks built
     * it.
     */
    public static class Block extends XObject {
        public Block(XBox xBox) {
            super(xBox);
        }

        /**
         * Returns false for anything that is not XGettable. Otherwise it tests only the slot of
         * the backend active now, so a wrapper holding just a Firebase block reports false while
         * HMS is active, even if it would pass under the other setting.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof MLDocument.Block;
            }
            return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText.Block;
        }

        /**
         * This is a plain Java cast, so it throws ClassCastException when obj is not a Block
         * wrapper. It never looks at the wrapped backend object, so use isInstance first when the
         * contents matter.
         */
        public static Block dynamicCast(Object obj) {
            return (Block) obj;
        }

        /**
         * Under HMS the box comes from the block's getBorder(); under Firebase it comes from
         * getBoundingBox(). Either way the Rect is returned as the backend gives it, with no
         * conversion.
         */
        public Rect getBoundingBox() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getBorder()");
                return ((MLDocument.Block) getHInstance()).getBorder();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getBoundingBox()");
            return ((FirebaseVisionDocumentText.Block) getGInstance()).getBoundingBox();
        }

        /**
         * The HMS value comes from getPossibility() and the Firebase value from getConfidence().
         * The number is passed through unchanged, so any scale or null handling is whatever that
         * backend provides.
         */
        public Float getConfidence() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getPossibility()");
                return ((MLDocument.Block) getHInstance()).getPossibility();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getConfidence()");
            return ((FirebaseVisionDocumentText.Block) getGInstance()).getConfidence();
        }

        /**
         * Builds a new list on every call, with one new Paragraph wrapper per child: HMS sections
         * go in the second XBox slot and Firebase paragraphs in the first. The raw List cast only
         * adapts the element type that mapCollection returns to List of Paragraph.
         */
        public List<Paragraph> getParagraphs() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getSections()");
                return (List) Utils.mapCollection(((MLDocument.Block) getHInstance()).getSections(), new Function<MLDocument.Section, Paragraph>() {
                    @Override
                    public Paragraph apply(MLDocument.Section section) {
                        // The Firebase slot is left null because Paragraph methods only read the
                        // HMS slot while isHms() stays true.
                        return new Paragraph(new XBox(null, section));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getParagraphs()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Block) getGInstance()).getParagraphs(), new Function<FirebaseVisionDocumentText.Paragraph, Paragraph>() {
                @Override
                public Paragraph apply(FirebaseVisionDocumentText.Paragraph paragraph) {
                    // The HMS slot is left null, to match the Firebase-only path that Paragraph
                    // follows when isHms() is false.
                    return new Paragraph(new XBox(paragraph, null));
                }
            });
        }

        /**
         * Returns null when the backend reports no break, rather than wrapping a null object. A
         * RecognizedBreak handed back from here therefore always has a non-null object in the slot
         * of the backend that was active at the time.
         */
        public RecognizedBreak getRecognizedBreak() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getInterval()");
                MLDocument.Interval interval = ((MLDocument.Block) getHInstance()).getInterval();
                // Checking for null here keeps a RecognizedBreak from ever being built around an
                // empty HMS slot, which would otherwise fail on its first getter.
                if (interval != null) {
                    return new RecognizedBreak(new XBox(null, interval));
                }
                return null;
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getRecognizedBreak()");
            FirebaseVisionDocumentText.RecognizedBreak recognizedBreak = ((FirebaseVisionDocumentText.Block) getGInstance()).getRecognizedBreak();
            // This is the same null guard as in the HMS branch, applied to the Firebase break
            // object.
            if (recognizedBreak != null) {
                return new RecognizedBreak(new XBox(recognizedBreak, null));
            }
            return null;
        }

        /**
         * Each backend language entry (TextLanguage under HMS, Firebase RecognizedLanguage
         * otherwise) is boxed into the shared RecognizedLanguage wrapper from the text package,
         * using the same slot convention as the other child lists.
         */
        public List<RecognizedLanguage> getRecognizedLanguages() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getLanguageList()");
                return (List) Utils.mapCollection(((MLDocument.Block) getHInstance()).getLanguageList(), new Function<TextLanguage, RecognizedLanguage>() {
                    @Override
                    public RecognizedLanguage apply(TextLanguage textLanguage) {
                        return new RecognizedLanguage(new XBox(null, textLanguage));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getRecognizedLanguages()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Block) getGInstance()).getRecognizedLanguages(), new Function<com.google.firebase.ml.vision.text.RecognizedLanguage, RecognizedLanguage>() {
                @Override
                public RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage recognizedLanguage) {
                    return new RecognizedLanguage(new XBox(recognizedLanguage, null));
                }
            });
        }

        /**
         * Under HMS the text comes from getStringValue(); under Firebase it comes from getText().
         * The string is returned exactly as the backend gives it.
         */
        public String getText() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Block) this.getHInstance()).getStringValue()");
                return ((MLDocument.Block) getHInstance()).getStringValue();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Block) this.getGInstance()).getText()");
            return ((FirebaseVisionDocumentText.Block) getGInstance()).getText();
        }
    }

    /**
     * Wraps one paragraph. Under HMS the wrapped object is an MLDocument.Section, which is what
     * Block.getParagraphs puts in the second slot.
     */
    public static class Paragraph extends XObject {
        public Paragraph(XBox xBox) {
            super(xBox);
        }

        /**
         * Returns true only if the active backend's slot holds a Section (HMS) or a Firebase
         * Paragraph. Non-XGettable input returns false.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof MLDocument.Section;
            }
            return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText.Paragraph;
        }

        /**
         * This is an unchecked Java cast and throws ClassCastException for anything that is not a
         * Paragraph wrapper.
         */
        public static Paragraph dynamicCast(Object obj) {
            return (Paragraph) obj;
        }

        /**
         * Reads the section's getBorder() under HMS or the paragraph's getBoundingBox() under
         * Firebase, casting the slot to that type.
         */
        public Rect getBoundingBox() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getBorder()");
                return ((MLDocument.Section) getHInstance()).getBorder();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getBoundingBox()");
            return ((FirebaseVisionDocumentText.Paragraph) getGInstance()).getBoundingBox();
        }

        /**
         * Passes through the section's getPossibility() or the paragraph's getConfidence(),
         * depending on the backend.
         */
        public Float getConfidence() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getPossibility()");
                return ((MLDocument.Section) getHInstance()).getPossibility();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getConfidence()");
            return ((FirebaseVisionDocumentText.Paragraph) getGInstance()).getConfidence();
        }

        /**
         * As with Block, a missing break comes back as null rather than as a wrapper around null.
         */
        public RecognizedBreak getRecognizedBreak() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getInterval()");
                MLDocument.Interval interval = ((MLDocument.Section) getHInstance()).getInterval();
                if (interval != null) {
                    return new RecognizedBreak(new XBox(null, interval));
                }
                return null;
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getRecognizedBreak()");
            FirebaseVisionDocumentText.RecognizedBreak recognizedBreak = ((FirebaseVisionDocumentText.Paragraph) getGInstance()).getRecognizedBreak();
            if (recognizedBreak != null) {
                return new RecognizedBreak(new XBox(recognizedBreak, null));
            }
            return null;
        }

        /**
         * Converts the paragraph's language list into new RecognizedLanguage wrappers on each
         * call. Wrappers from separate calls are distinct objects, even when they wrap the same
         * backend entry.
         */
        public List<RecognizedLanguage> getRecognizedLanguages() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getLanguageList()");
                return (List) Utils.mapCollection(((MLDocument.Section) getHInstance()).getLanguageList(), new Function<TextLanguage, RecognizedLanguage>() {
                    @Override
                    public RecognizedLanguage apply(TextLanguage textLanguage) {
                        return new RecognizedLanguage(new XBox(null, textLanguage));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getRecognizedLanguages()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Paragraph) getGInstance()).getRecognizedLanguages(), new Function<com.google.firebase.ml.vision.text.RecognizedLanguage, RecognizedLanguage>() {
                @Override
                public RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage recognizedLanguage) {
                    return new RecognizedLanguage(new XBox(recognizedLanguage, null));
                }
            });
        }

        /**
         * Returns the section's getStringValue() under HMS or the paragraph's getText() under
         * Firebase.
         */
        public String getText() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getStringValue()");
                return ((MLDocument.Section) getHInstance()).getStringValue();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getText()");
            return ((FirebaseVisionDocumentText.Paragraph) getGInstance()).getText();
        }

        /**
         * This is the next level down the tree: each HMS MLDocument.Word or Firebase Word becomes
         * a new Word wrapper, boxed in the slot for its own backend.
         */
        public List<Word> getWords() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Section) this.getHInstance()).getWordList()");
                return (List) Utils.mapCollection(((MLDocument.Section) getHInstance()).getWordList(), new Function<MLDocument.Word, Word>() {
                    @Override
                    public Word apply(MLDocument.Word word) {
                        return new Word(new XBox(null, word));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Paragraph) this.getGInstance()).getWords()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Paragraph) getGInstance()).getWords(), new Function<FirebaseVisionDocumentText.Word, Word>() {
                @Override
                public Word apply(FirebaseVisionDocumentText.Word word) {
                    return new Word(new XBox(word, null));
                }
            });
        }
    }

    /**
     * Wraps the break that follows or precedes an element, which is an MLDocument.Interval under
     * HMS. Its getters turn the Interval's interval type and text-follow flag into the
     * Firebase-style names.
     */
    public static class RecognizedBreak extends XObject {
        public RecognizedBreak(XBox xBox) {
            super(xBox);
        }

        /**
         * Matches an Interval in the HMS slot or a Firebase RecognizedBreak in the Firebase slot,
         * whichever backend is active now.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof MLDocument.Interval;
            }
            return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText.RecognizedBreak;
        }

        /**
         * This is an unchecked cast to the wrapper class, so a wrong type throws
         * ClassCastException.
         */
        public static RecognizedBreak dynamicCast(Object obj) {
            return (RecognizedBreak) obj;
        }

        /**
         * Break-type codes differ between backends, so compare getDetectedBreakType() against
         * these getters rather than against fixed numbers. This one returns 8 under HMS, the value
         * logged for the Interval constant named in the log line, or 3 under Firebase.
         */
        public static int getEOL_SURE_SPACE() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.NEW_LINE_CHARACTER");
                return 8;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.EOL_SURE_SPACE");
            return 3;
        }

        /**
         * Returns 9 under HMS or 4 under Firebase. Each branch also logs which backend constant
         * that value stands in for.
         */
        public static int getHYPHEN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.END_OF_LINE_HYPHEN");
                return 9;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.HYPHEN");
            return 4;
        }

        /**
         * Returns 10 under HMS or 5 under Firebase. Note that 5 also comes from getUNKNOWN() under
         * HMS, so a raw 5 means different things depending on the backend.
         */
        public static int getLINE_BREAK() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.SESSION_INTERVAL");
                return 10;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.LINE_BREAK");
            return 5;
        }

        /**
         * Returns 6 under HMS or 1 under Firebase. For example, an HMS break of type 6 matches
         * getSPACE() only while isHms() is true; under Firebase, 6 matches none of these getters.
         */
        public static int getSPACE() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.SPACE");
                return 6;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.SPACE");
            return 1;
        }

        /**
         * Returns 7 under HMS or 2 under Firebase. Together with the other getters, the HMS values
         * run from 5 to 10 and the Firebase values from 0 to 5.
         */
        public static int getSURE_SPACE() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.WIDE_SPACE");
                return 7;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.SURE_SPACE");
            return 2;
        }

        /**
         * Returns 5 under HMS or 0 under Firebase. Because these numbers overlap with other
         * getters across backends, a stored break type is only meaningful together with the
         * backend that produced it.
         */
        public static int getUNKNOWN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.document.MLDocument.Interval.OTHER");
                return 5;
            }
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak.UNKNOWN");
            return 0;
        }

        /**
         * Returns the raw code from the backend (getIntervalType() or getDetectedBreakType()),
         * with no translation. Compare it against the static getters above, which are evaluated
         * under the same backend.
         */
        public int getDetectedBreakType() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Interval) this.getHInstance()).getIntervalType()");
                return ((MLDocument.Interval) getHInstance()).getIntervalType();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak) this.getGInstance()).getDetectedBreakType()");
            return ((FirebaseVisionDocumentText.RecognizedBreak) getGInstance()).getDetectedBreakType();
        }

        /**
         * Under HMS the answer is taken from the Interval's isTextFollowed(); under Firebase it
         * comes from getIsPrefix(). Either value is returned unchanged.
         */
        public boolean getIsPrefix() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Interval) this.getHInstance()).isTextFollowed()");
                return ((MLDocument.Interval) getHInstance()).isTextFollowed();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.RecognizedBreak) this.getGInstance()).getIsPrefix()");
            return ((FirebaseVisionDocumentText.RecognizedBreak) getGInstance()).getIsPrefix();
        }
    }

    /**
     * Wraps one word, either an MLDocument.Word or a Firebase Word, and gives access to its
     * symbols, which are characters under HMS.
     */
    public static class Word extends XObject {
        public Word(XBox xBox) {
            super(xBox);
        }

        /**
         * Tests the active backend's slot for a Word of that backend. Anything not XGettable
         * returns false.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof MLDocument.Word;
            }
            return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText.Word;
        }

        /**
         * This is a plain cast, so it does not check the wrapped object. Call isInstance first
         * when you need that guarantee.
         */
        public static Word dynamicCast(Object obj) {
            return (Word) obj;
        }

        /**
         * Reads getBorder() under HMS or getBoundingBox() under Firebase, from the word in the
         * active slot.
         */
        public Rect getBoundingBox() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getBorder()");
                return ((MLDocument.Word) getHInstance()).getBorder();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getBoundingBox()");
            return ((FirebaseVisionDocumentText.Word) getGInstance()).getBoundingBox();
        }

        /**
         * Passes through the word's getPossibility() under HMS or getConfidence() under Firebase.
         */
        public Float getConfidence() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getPossibility()");
                return ((MLDocument.Word) getHInstance()).getPossibility();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getConfidence()");
            return ((FirebaseVisionDocumentText.Word) getGInstance()).getConfidence();
        }

        /**
         * Returns null when the word has no break; otherwise it returns a new RecognizedBreak
         * built around the backend's own break object.
         */
        public RecognizedBreak getRecognizedBreak() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getInterval()");
                MLDocument.Interval interval = ((MLDocument.Word) getHInstance()).getInterval();
                if (interval != null) {
                    return new RecognizedBreak(new XBox(null, interval));
                }
                return null;
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getRecognizedBreak()");
            FirebaseVisionDocumentText.RecognizedBreak recognizedBreak = ((FirebaseVisionDocumentText.Word) getGInstance()).getRecognizedBreak();
            if (recognizedBreak != null) {
                return new RecognizedBreak(new XBox(recognizedBreak, null));
            }
            return null;
        }

        /**
         * Maps the word's language list one to one into RecognizedLanguage wrappers, using the
         * slot order described at the constructor.
         */
        public List<RecognizedLanguage> getRecognizedLanguages() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getLanguageList()");
                return (List) Utils.mapCollection(((MLDocument.Word) getHInstance()).getLanguageList(), new Function<TextLanguage, RecognizedLanguage>() {
                    @Override
                    public RecognizedLanguage apply(TextLanguage textLanguage) {
                        return new RecognizedLanguage(new XBox(null, textLanguage));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getRecognizedLanguages()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Word) getGInstance()).getRecognizedLanguages(), new Function<com.google.firebase.ml.vision.text.RecognizedLanguage, RecognizedLanguage>() {
                @Override
                public RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage recognizedLanguage) {
                    return new RecognizedLanguage(new XBox(recognizedLanguage, null));
                }
            });
        }

        /**
         * This is the lowest level of the tree. HMS MLDocument.Character entries and Firebase
         * Symbol entries each become a new Symbol wrapper.
         */
        public List<Symbol> getSymbols() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getCharacterList()");
                return (List) Utils.mapCollection(((MLDocument.Word) getHInstance()).getCharacterList(), new Function<MLDocument.Character, Symbol>() {
                    @Override
                    public Symbol apply(MLDocument.Character character) {
                        return new Symbol(new XBox(null, character));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getSymbols()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Word) getGInstance()).getSymbols(), new Function<FirebaseVisionDocumentText.Symbol, Symbol>() {
                @Override
                public Symbol apply(FirebaseVisionDocumentText.Symbol symbol) {
                    return new Symbol(new XBox(symbol, null));
                }
            });
        }

        /**
         * Returns the word's getStringValue() under HMS or getText() under Firebase.
         */
        public String getText() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Word) this.getHInstance()).getStringValue()");
                return ((MLDocument.Word) getHInstance()).getStringValue();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Word) this.getGInstance()).getText()");
            return ((FirebaseVisionDocumentText.Word) getGInstance()).getText();
        }
    }

    /**
     * Wraps a single recognized character: an MLDocument.Character under HMS or a Firebase Symbol
     * otherwise. It has no child list, so navigation ends here.
     */
    public static class Symbol extends XObject {
        public Symbol(XBox xBox) {
            super(xBox);
        }

        /**
         * Returns true only when the active backend's slot holds a Character (HMS) or a Symbol
         * (Firebase).
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof MLDocument.Character;
            }
            return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText.Symbol;
        }

        /**
         * This is an unchecked Java cast and throws ClassCastException for a non-Symbol argument.
         */
        public static Symbol dynamicCast(Object obj) {
            return (Symbol) obj;
        }

        /**
         * Takes the box from the character's getBorder() under HMS or the symbol's
         * getBoundingBox() under Firebase.
         */
        public Rect getBoundingBox() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Character) this.getHInstance()).getBorder()");
                return ((MLDocument.Character) getHInstance()).getBorder();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol) this.getGInstance()).getBoundingBox()");
            return ((FirebaseVisionDocumentText.Symbol) getGInstance()).getBoundingBox();
        }

        /**
         * Passes through the character's getPossibility() or the symbol's getConfidence().
         */
        public Float getConfidence() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Character) this.getHInstance()).getPossibility()");
                return ((MLDocument.Character) getHInstance()).getPossibility();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol) this.getGInstance()).getConfidence()");
            return ((FirebaseVisionDocumentText.Symbol) getGInstance()).getConfidence();
        }

        /**
         * Breaks can sit on single symbols too. Null is returned unwrapped, in the same way as in
         * the other element wrappers.
         */
        public RecognizedBreak getRecognizedBreak() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Character) this.getHInstance()).getInterval()");
                MLDocument.Interval interval = ((MLDocument.Character) getHInstance()).getInterval();
                if (interval != null) {
                    return new RecognizedBreak(new XBox(null, interval));
                }
                return null;
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol) this.getGInstance()).getRecognizedBreak()");
            FirebaseVisionDocumentText.RecognizedBreak recognizedBreak = ((FirebaseVisionDocumentText.Symbol) getGInstance()).getRecognizedBreak();
            if (recognizedBreak != null) {
                return new RecognizedBreak(new XBox(recognizedBreak, null));
            }
            return null;
        }

        /**
         * Wraps each of the symbol's language entries in a new RecognizedLanguage, boxed in the
         * slot for the active backend.
         */
        public List<RecognizedLanguage> getRecognizedLanguages() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Character) this.getHInstance()).getLanguageList()");
                return (List) Utils.mapCollection(((MLDocument.Character) getHInstance()).getLanguageList(), new Function<TextLanguage, RecognizedLanguage>() {
                    @Override
                    public RecognizedLanguage apply(TextLanguage textLanguage) {
                        return new RecognizedLanguage(new XBox(null, textLanguage));
                    }
                });
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol) this.getGInstance()).getRecognizedLanguages()");
            return (List) Utils.mapCollection(((FirebaseVisionDocumentText.Symbol) getGInstance()).getRecognizedLanguages(), new Function<com.google.firebase.ml.vision.text.RecognizedLanguage, RecognizedLanguage>() {
                @Override
                public RecognizedLanguage apply(com.google.firebase.ml.vision.text.RecognizedLanguage recognizedLanguage) {
                    return new RecognizedLanguage(new XBox(recognizedLanguage, null));
                }
            });
        }

        /**
         * Returns the character's getStringValue() under HMS or the symbol's getText() under
         * Firebase.
         */
        public String getText() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument.Character) this.getHInstance()).getStringValue()");
                return ((MLDocument.Character) getHInstance()).getStringValue();
            }
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText.Symbol) this.getGInstance()).getText()");
            return ((FirebaseVisionDocumentText.Symbol) getGInstance()).getText();
        }
    }

    /**
     * Returns true when the active backend's slot holds a whole document result: an MLDocument
     * under HMS or a FirebaseVisionDocumentText under Firebase. Non-XGettable input returns false.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) obj).getHInstance() instanceof MLDocument;
        }
        return ((XGettable) obj).getGInstance() instanceof FirebaseVisionDocumentText;
    }

    /**
     * This is a plain cast to the top-level wrapper and throws ClassCastException for other types.
     */
    public static ExtensionVisionDocumentText dynamicCast(Object obj) {
        return (ExtensionVisionDocumentText) obj;
    }

    /**
     * This is the entry point into the tree. Each backend block becomes a new Block wrapper whose
     * one filled slot matches the backend active now, and every later getter on that Block relies
     * on this.
     */
    public List<Block> getBlocks() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument) this.getHInstance()).getBlocks()");
            return (List) Utils.mapCollection(((MLDocument) getHInstance()).getBlocks(), new Function<MLDocument.Block, Block>() {
                @Override
                public Block apply(MLDocument.Block block) {
                    return new Block(new XBox(null, block));
                }
            });
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText) this.getGInstance()).getBlocks()");
        return (List) Utils.mapCollection(((FirebaseVisionDocumentText) getGInstance()).getBlocks(), new Function<FirebaseVisionDocumentText.Block, Block>() {
            @Override
            public Block apply(FirebaseVisionDocumentText.Block block) {
                return new Block(new XBox(block, null));
            }
        });
    }

    /**
     * Returns the text of the whole document, from getStringValue() under HMS or getText() under
     * Firebase. Either way it comes from the backend's top-level object, not by joining the block
     * texts in this wrapper.
     */
    public String getText() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.document.MLDocument) this.getHInstance()).getStringValue()");
            return ((MLDocument) getHInstance()).getStringValue();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.document.FirebaseVisionDocumentText) this.getGInstance()).getText()");
        return ((FirebaseVisionDocumentText) getGInstance()).getText();
    }
}
