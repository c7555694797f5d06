/*
 * Describes raw image buffers (format, width, height, rotation) for either HMS MLFrame.Property or
 * Firebase FirebaseVisionImageMetadata, chosen by GlobalEnvSetting.isHms() on every call. An
 * instance holds either a plain SDK object or, through the copy constructor, an inner HImpl or
 * GImpl subclass. Those subclasses override the SDK getters to call back into this class, so a
 * subclass of it can change what the SDK sees. The wrapper flag decides which path each getter
 * takes, and that choice stops the two sides from calling each other forever. The nested Builder
 * wraps the SDK's own builder, and build() produces wrapper-mode instances.
 */
package org.xms.f.ml.vision.common;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionImageMetadata extends XObject {
    //<editor-fold desc="Public Method">
    public int getFormat() {
        // With wrapper true, the inner object is a plain SDK object and its getter is called
        // directly. With wrapper false, the inner object is an HImpl or GImpl whose override calls
        // back into this method, so reading through the CallSuper method reaches the SDK's stored
        // value instead. Example: HImpl.getFormatType runs and calls this.getFormat; wrapper is
        // false, so getFormatTypeCallSuper returns super.getFormatType and the loop ends there.
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getFormatType()");
                return ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getFormatType();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getFormat()");
                return ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getFormat();
            }
        } else {
            // Casting to HImpl or GImpl throws ClassCastException if the inner object is a plain
            // SDK object, which is why instances built from an XBox set wrapper to true.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getFormatTypeCallSuper()");
                return ((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getFormatTypeCallSuper();
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getFormatCallSuper()");
                return ((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getFormatCallSuper();
            }
        }
    }

    public int getHeight() {
        // Uses the same two-path dispatch as getFormat, applied to the height.
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getHeight()");
                return ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getHeight();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getHeight()");
                return ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getHeight();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getHeightCallSuper()");
                return ((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getHeightCallSuper();
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getHeightCallSuper()");
                return ((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getHeightCallSuper();
            }
        }
    }

    public int getRotation() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                // On HMS the rotation is read with getQuadrant and returned as is. The ROTATION_
                // getters below give both platforms the same values, 0 through 3.
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getQuadrant()");
                return ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getQuadrant();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getRotation()");
                return ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getRotation();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getQuadrantCallSuper()");
                return ((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getQuadrantCallSuper();
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getRotationCallSuper()");
                return ((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getRotationCallSuper();
            }
        }
    }

    public int getWidth() {
        // Uses the same two-path dispatch as getFormat; a subclass that overrides getWidth is what
        // the SDK sees through HImpl or GImpl.
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getWidth()");
                return ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance()).getWidth();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getWidth()");
                return ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance()).getWidth();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getWidthCallSuper()");
                return ((HImpl) ((com.huawei.hms.mlsdk.common.MLFrame.Property) this.getHInstance())).getWidthCallSuper();
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getWidthCallSuper()");
                return ((GImpl) ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) this.getGInstance())).getWidthCallSuper();
            }
        }
    }
    //</editor-fold>

    private boolean wrapper = false;

    //<editor-fold desc="Private Method">
    private class HImpl extends com.huawei.hms.mlsdk.common.MLFrame.Property {

        /**
         * Uses the SDK's no-argument Property constructor instead of passing in another Property.
         */
        public HImpl() {}

        /**
         * Passes the source Property, possibly null, to the SDK constructor that takes one; the
         * CallSuper methods below read whatever that constructor stored.
         */
        public HImpl(com.huawei.hms.mlsdk.common.MLFrame.Property property) {
            super(property);
        }

        /**
         * Each override forwards to the outer getter, so the SDK sees the outer object's value,
         * including any override in a subclass of ExtensionVisionImageMetadata. The outer getter,
         * with wrapper false, comes back through the matching CallSuper method.
         */
        @Override
        public int getFormatType() { return ExtensionVisionImageMetadata.this.getFormat(); }
        /**
         * The CallSuper methods expose the SDK's own getters, bypassing the overrides. They are
         * reached only from the outer getters' non-wrapper branch.
         */
        public int getFormatTypeCallSuper() { return super.getFormatType(); }
        @Override
        public int getHeight() { return ExtensionVisionImageMetadata.this.getHeight(); }
        public int getHeightCallSuper() { return super.getHeight(); }
        @Override
        public int getQuadrant() { return ExtensionVisionImageMetadata.this.getRotation(); }
        public int getQuadrantCallSuper() { return super.getQuadrant(); }
        @Override
        public int getWidth() { return ExtensionVisionImageMetadata.this.getWidth(); }
        public int getWidthCallSuper() { return super.getWidth(); }
    }

    /**
     * The Firebase-side twin of HImpl uses the same override-and-call-back scheme, with
     * getRotation in place of getQuadrant and no no-argument constructor.
     */
    private class GImpl extends com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata {

        /**
         * Passes the given Firebase metadata, possibly null, to the SDK constructor that takes
         * one; the CallSuper methods return what it stored.
         */
        public GImpl(com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata metadata) {
            super(metadata);
        }

        @Override
        public int getFormat() { return ExtensionVisionImageMetadata.this.getFormat(); }
        public int getFormatCallSuper() { return super.getFormat(); }
        @Override
        public int getHeight() { return ExtensionVisionImageMetadata.this.getHeight(); }
        public int getHeightCallSuper() { return super.getHeight(); }
        @Override
        public int getRotation() { return ExtensionVisionImageMetadata.this.getRotation(); }
        public int getRotationCallSuper() { return super.getRotation(); }
        @Override
        public int getWidth() { return ExtensionVisionImageMetadata.this.getWidth(); }
        public int getWidthCallSuper() { return super.getWidth(); }
    }
    //</editor-fold>

    public static ExtensionVisionImageMetadata dynamicCast(Object obj) {
        // A plain cast with no platform check: null stays null, and other types throw
        // ClassCastException.
        return (ExtensionVisionImageMetadata) obj;
    }

    /**
     * Both branches return the same literal, so the value does not depend on the platform and only
     * the logged constant name differs. Pass it to Builder.setFormat.
     */
    public static int getIMAGE_FORMAT_NV21() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.IMAGE_FORMAT_NV21");
            return 17;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21");
            return 17;
        }
    }

    /**
     * As with NV21, the literal is identical on both platforms, and the branch only changes the
     * log line.
     */
    public static int getIMAGE_FORMAT_YV12() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.IMAGE_FORMAT_YV12");
            return 842094169;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.IMAGE_FORMAT_YV12");
            return 842094169;
        }
    }

    /**
     * The rotation constants map quarter turns to 0 through 3, the same on both platforms: 0 for
     * ROTATION_0, 1 for 90, 2 for 180 and 3 for 270. HMS names them by screen quadrant.
     */
    public static int getROTATION_0() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.SCREEN_FIRST_QUADRANT");
            return 0;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.ROTATION_0");
            return 0;
        }
    }

    public static int getROTATION_180() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.SCREEN_THIRD_QUADRANT");
            return 2;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.ROTATION_180");
            return 2;
        }
    }

    public static int getROTATION_270() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.SCREEN_FOURTH_QUADRANT");
            return 3;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.ROTATION_270");
            return 3;
        }
    }

    /**
     * ROTATION_90 maps to 1, between ROTATION_0 and ROTATION_180, so the value rises by one per
     * quarter turn.
     */
    public static int getROTATION_90() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.common.MLFrame.Property.SCREEN_SECOND_QUADRANT");
            return 1;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.ROTATION_90");
            return 1;
        }
    }

    /**
     * False for null and for anything not XGettable. Otherwise only the inner object for the
     * active platform is checked, so an HImpl or GImpl also counts, since each extends the SDK
     * type.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.common.MLFrame.Property;
            } else {
                return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
            }
        }
    }

    /**
     * Puts an HImpl or GImpl around the source's SDK object, making this a non-wrapper instance
     * whose getters route through the CallSuper methods.
     */
    public ExtensionVisionImageMetadata(ExtensionVisionImageMetadata metadata) {
        // No XBox is given here; the SDK object is set below through setHInstance or setGInstance.
        super(null);
        // wrapper is true while the inner object is built and false afterwards. The false value at
        // the end keeps later getter calls from recursing between this object and the inner one.
        this.wrapper = true;
        if (GlobalEnvSetting.isHms()) {
            // A null source passes null to the HImpl constructor; otherwise the source's HMS
            // Property is unwrapped first.
            this.setHInstance(new HImpl((com.huawei.hms.mlsdk.common.MLFrame.Property) (metadata == null ? null : metadata.getHInstance())));
        } else {
            this.setGInstance(new GImpl((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata) (metadata == null ? null : metadata.getGInstance())));
        }
        // From here on the inner object is an HImpl or GImpl, so getters must take the CallSuper
        // branch.
        this.wrapper = false;
    }

    /**
     * Adopts a plain SDK object from an XBox, as build() does.
     */
    public ExtensionVisionImageMetadata(XBox xBox) {
        super(xBox);
        // Setting wrapper to true makes the getters call the SDK object directly, since the HImpl
        // and GImpl casts would fail on a plain SDK object.
        this.wrapper = true;
    }

    /**
     * Wraps MLFrame.Property.Creator on HMS and the Firebase metadata builder otherwise. Set
     * width, height, format and rotation, then call build.
     */
    public static class Builder extends XObject {
        //<editor-fold desc="Public Method">
        public ExtensionVisionImageMetadata build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).create()");
                // The result is made from an XBox, so it is in wrapper mode; a null SDK result
                // becomes null.
                com.huawei.hms.mlsdk.common.MLFrame.Property tmp = ((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).create();
                return tmp != null ? new ExtensionVisionImageMetadata(new XBox(null, tmp)) : null;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).build()");
                com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata tmp = ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).build();
                return tmp != null ? new ExtensionVisionImageMetadata(new XBox(tmp, null)) : null;
            }
        }

        /**
         * Each setter returns a new Builder around whatever the SDK setter returned, or null if
         * that was null. Keep using the returned Builder when chaining calls.
         */
        public Builder setFormat(int format) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setFormatType(param0)");
                com.huawei.hms.mlsdk.common.MLFrame.Property.Creator tmp = ((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setFormatType(format);
                return tmp != null ? new Builder(new XBox(null, tmp)) : null;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setFormat(param0)");
                com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder tmp = ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setFormat(format);
                return tmp != null ? new Builder(new XBox(tmp, null)) : null;
            }
        }

        public Builder setHeight(int height) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setHeight(param0)");
                com.huawei.hms.mlsdk.common.MLFrame.Property.Creator tmp = ((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setHeight(height);
                return tmp != null ? new Builder(new XBox(null, tmp)) : null;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setHeight(param0)");
                com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder tmp = ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setHeight(height);
                return tmp != null ? new Builder(new XBox(tmp, null)) : null;
            }
        }

        /**
         * The rotation goes unchanged to setQuadrant on HMS and to setRotation on Firebase; the
         * getROTATION_ values are the same on both.
         */
        public Builder setRotation(int rotation) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setQuadrant(param0)");
                com.huawei.hms.mlsdk.common.MLFrame.Property.Creator tmp = ((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setQuadrant(rotation);
                return tmp != null ? new Builder(new XBox(null, tmp)) : null;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setRotation(param0)");
                com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder tmp = ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setRotation(rotation);
                return tmp != null ? new Builder(new XBox(tmp, null)) : null;
            }
        }

        public Builder setWidth(int width) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setWidth(param0)");
                com.huawei.hms.mlsdk.common.MLFrame.Property.Creator tmp = ((com.huawei.hms.mlsdk.common.MLFrame.Property.Creator) this.getHInstance()).setWidth(width);
                return tmp != null ? new Builder(new XBox(null, tmp)) : null;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setWidth(param0)");
                com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder tmp = ((com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder) this.getGInstance()).setWidth(width);
                return tmp != null ? new Builder(new XBox(tmp, null)) : null;
            }
        }
        //</editor-fold>

        public static Builder dynamicCast(Object obj) {
            // A plain cast, with the same null and ClassCastException behavior as the outer
            // dynamicCast.
            return (Builder) obj;
        }

        /**
         * Accepts the HMS Creator or the Firebase Builder, whichever matches the active platform;
         * null and non-XGettable objects give false.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return ((XGettable) obj).getHInstance() instanceof com.huawei.hms.mlsdk.common.MLFrame.Property.Creator;
                } else {
                    return ((XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder;
                }
            }
        }

        /**
         * Adopts an SDK builder that is already boxed, as the setters do with their results.
         */
        public Builder(XBox xBox) {
            super(xBox);
        }

        /**
         * Starts a fresh SDK builder for the platform active now; the later calls read the slot
         * for the platform active when they run.
         */
        public Builder() {
            super(null);
            if (GlobalEnvSetting.isHms()) {
                this.setHInstance(new com.huawei.hms.mlsdk.common.MLFrame.Property.Creator());
            } else {
                this.setGInstance(new com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder());
            }
        }
    }
}
