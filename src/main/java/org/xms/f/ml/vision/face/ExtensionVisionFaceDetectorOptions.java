/*
 * Wraps the face detector options of two vision SDKs behind one type and picks the backend at each
 * call through GlobalEnvSetting.isHms(). The Firebase options object is held as the G instance and
 * the HMS MLFaceAnalyzerSetting as the H instance of the XObject base. Static getters return the
 * mode constants for the active backend. The nested Builder collects settings and build() turns
 * them into an options wrapper. Every instance method casts the held instance to the backend
 * chosen at call time, so the isHms() result must not change during a wrapper's lifetime.
 */
package org.xms.f.ml.vision.face;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Instances are made by Builder.build() or by the XBox constructor; each reads its backend object
 * only through getGInstance or getHInstance.
 */
public class ExtensionVisionFaceDetectorOptions extends XObject {
    /**
     * On the HMS branch each constant getter logs the name of an HMS constant but returns a fixed
     * literal without reading that field. On the Firebase branch it returns the real Firebase
     * constant.
     */
    public static int getNO_CONTOURS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_UNSUPPORT_SHAPES");
            return 3;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_CONTOURS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_CONTOURS;
        }
    }


    /**
     * Returns 2 on HMS, the same number that getALL_CONTOURS and getNO_CLASSIFICATIONS return
     * there, so a mode value only means something when passed to its own setter.
     */
    public static int getFAST() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_SPEED");
            return 2;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.FAST");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.FAST;
        }
    }


    /**
     * Pairs with getFAST as the argument to Builder.setPerformanceMode; on HMS it returns 1.
     */
    public static int getACCURATE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_PRECISION");
            return 1;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ACCURATE");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ACCURATE;
        }
    }


    /**
     * Returns false for null and for any object that is not an XGettable. Otherwise it checks only
     * the instance held for the active backend, so a wrapper that holds just the other backend's
     * object gives false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        // The backend is read at each call, not stored, so the same object can give different
        // answers if the global setting changes.
        if (GlobalEnvSetting.isHms()) {
            return (((XGettable)(o)).getHInstance() instanceof com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting);
        } else {
            return (((XGettable)(o)).getGInstance() instanceof com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions);
        }
    }


    /**
     * Meant for Builder.setLandmarkMode; on HMS the value returned is 0.
     */
    public static int getNO_LANDMARKS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS");
            return 0;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_LANDMARKS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_LANDMARKS;
        }
    }


    /**
     * Meant for Builder.setContourMode alongside getNO_CONTOURS; on HMS this returns 2 and
     * getNO_CONTOURS returns 3.
     */
    public static int getALL_CONTOURS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_SHAPES");
            return 2;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_CONTOURS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_CONTOURS;
        }
    }


    /**
     * Meant for Builder.setClassificationMode; on HMS this returns 2 and getALL_CLASSIFICATIONS
     * returns 1.
     */
    public static int getNO_CLASSIFICATIONS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_UNSUPPORT_FEATURES");
            return 2;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_CLASSIFICATIONS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.NO_CLASSIFICATIONS;
        }
    }


    /**
     * On HMS this returns 1, the same value as getACCURATE and getALL_CLASSIFICATIONS, which is
     * only correct because each goes to a different setter.
     */
    public static int getALL_LANDMARKS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_KEYPOINTS");
            return 1;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_LANDMARKS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_LANDMARKS;
        }
    }


    /**
     * Pairs with getNO_CLASSIFICATIONS; the number returned is passed unchanged to setFeatureType
     * on HMS or setClassificationMode on Firebase.
     */
    public static int getALL_CLASSIFICATIONS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.TYPE_FEATURES");
            return 1;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_CLASSIFICATIONS");
            return com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.ALL_CLASSIFICATIONS;
        }
    }

    /**
     * Delegates to the wrapped object's equals and unwraps o first when it is a wrapper.
     * hashCode uses the same wrapped object, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        // If this wrapper was built with only the other backend's object, the held instance is
        // null and the call throws NullPointerException instead of returning false.
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).equals(param0)");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).equals(o instanceof XGettable ? ((XGettable) o).getHInstance() : o);
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).equals(param0)");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).equals(o instanceof XGettable ? ((XGettable) o).getGInstance() : o);
        }
    }

    /**
     * Wraps an existing backend object; the box must carry the instance for the backend that will
     * be active when methods are called.
     */
    public ExtensionVisionFaceDetectorOptions(XBox box) {
        super(box);
    }

    @Override
    public String toString() {
        // Gives the backend object's own text form, so the output differs between the two backends
        // for the same settings.
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).toString()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).toString();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).toString()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).toString();
        }
    }


    /**
     * On HMS the value comes from getFeatureType, so it is compared against the
     * getALL_CLASSIFICATIONS and getNO_CLASSIFICATIONS values of the same backend, not across
     * backends.
     */
    public int getClassificationMode() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getFeatureType()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getFeatureType();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getClassificationMode()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getClassificationMode();
        }
    }


    /**
     * A plain cast: null passes through as null, and any object that is not this class throws
     * ClassCastException; no wrapping or conversion happens.
     */
    public static ExtensionVisionFaceDetectorOptions dynamicCast(Object o) {
        return ((ExtensionVisionFaceDetectorOptions)o);
    }


    /**
     * On HMS this reads getShapeType; compare the result with getALL_CONTOURS or getNO_CONTOURS
     * read while the same backend is active.
     */
    public int getContourMode() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getShapeType()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getShapeType();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getContourMode()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getContourMode();
        }
    }


    /**
     * On HMS this reads getKeyPointType; the value lines up with getALL_LANDMARKS or
     * getNO_LANDMARKS only for the backend active at call time.
     */
    public int getLandmarkMode() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getKeyPointType()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getKeyPointType();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getLandmarkMode()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getLandmarkMode();
        }
    }


    /**
     * On HMS the value is the stored minimum face proportion, the same float that
     * Builder.setMinFaceSize passed to setMinFaceProportion.
     */
    public float getMinFaceSize() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getMinFaceProportion()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getMinFaceProportion();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getMinFaceSize()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getMinFaceSize();
        }
    }


    /**
     * Returns whatever was given to Builder.setPerformanceMode, typically the getFAST or
     * getACCURATE value of the same backend.
     */
    public int getPerformanceMode() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getPerformanceType()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).getPerformanceType();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getPerformanceMode()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).getPerformanceMode();
        }
    }


    @Override
    public int hashCode() {
        // Hashes the same held instance that equals compares, so wrappers that are equal through
        // equals give equal hash codes.
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).hashCode()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).hashCode();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).hashCode()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).hashCode();
        }
    }


    /**
     * On HMS this reads isTracingAllowed, which Builder.enableTracking turns on through
     * allowTracing.
     */
    public boolean isTrackingEnabled() {
        if (GlobalEnvSetting.isHms()) {
        XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).isTracingAllowed()");
            return ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting) this.getHInstance()).isTracingAllowed();
        } else {
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).isTrackingEnabled()");
            return ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions) this.getGInstance()).isTrackingEnabled();
        }
    }

    /**
     * Mutable settings collector: the no-argument constructor creates a fresh backend builder,
     * each setter forwards one value, and build() produces the options wrapper.
     */
    public static class Builder extends XObject {
        /**
         * The base is given a null box, and the one backend object is attached right after, so the
         * other instance stays unset.
         */
        public Builder() {
            super(null);
            // The backend is chosen once here; if isHms() later returns a different value, the
            // casts in the setters fail.
            if (GlobalEnvSetting.isHms()) {
            
                setHInstance(new com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory());
            } else {
            
                setGInstance(new com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder());
            }
        }


        /**
         * Same rules as the outer isInstance: false for null and for non-XGettable objects, and
         * only the active backend's instance is tested.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return (((XGettable)(o)).getHInstance() instanceof com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory);
            } else {
                return (((XGettable)(o)).getGInstance() instanceof com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder);
            }
        }

        /**
         * Used by the setters to wrap the object that the backend setter returned; the XBox
         * argument order is G instance first, H instance second.
         */
        public Builder(XBox box) {
            super(box);
        }


        /**
         * On HMS the value goes to setMinFaceProportion, so it is passed through as a proportion
         * with no conversion or range check here.
         */
        public Builder setMinFaceSize(float minFaceSize) {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setMinFaceProportion(param0)");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setMinFaceProportion(minFaceSize);
                // Each setter returns a new Builder wrapper around the object the backend
                // returned, or null if the backend returned null, so callers chain on the returned
                // value instead of reusing this one.
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setMinFaceSize(param0)");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setMinFaceSize(minFaceSize);
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }

        /**
         * A bare cast like the outer dynamicCast: null stays null and a wrong type throws
         * ClassCastException.
         */
        public static Builder dynamicCast(Object o) {
            return ((Builder)o);
        }


        /**
         * The int is passed through unchanged, so it should come from getALL_CLASSIFICATIONS or
         * getNO_CLASSIFICATIONS read under the same backend.
         */
        public Builder setClassificationMode(int mode) {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setFeatureType(param0)");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setFeatureType(mode);
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setClassificationMode(param0)");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setClassificationMode(mode);
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }


        /**
         * The mode goes to setShapeType on HMS or setContourMode on Firebase without any mapping.
         */
        public Builder setContourMode(int mode) {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setShapeType(param0)");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setShapeType(mode);
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setContourMode(param0)");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setContourMode(mode);
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }


        /**
         * The mode goes to setKeyPointType on HMS or setLandmarkMode on Firebase, as given.
         */
        public Builder setLandmarkMode(int mode) {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setKeyPointType(param0)");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setKeyPointType(mode);
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setLandmarkMode(param0)");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setLandmarkMode(mode);
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }


        /**
         * Takes no argument; on HMS the forwarded call is allowTracing, which isTrackingEnabled
         * later reads back as isTracingAllowed.
         */
        public Builder enableTracking() {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).allowTracing()");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).allowTracing();
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).enableTracking()");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).enableTracking();
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }


        /**
         * Expects the getFAST or getACCURATE value; any other int is forwarded unchanged to
         * setPerformanceType or setPerformanceMode.
         */
        public Builder setPerformanceMode(int mode) {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setPerformanceType(param0)");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).setPerformanceType(mode);
                return (((Object)(factory)) != null)?(new Builder(new XBox(null, factory))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setPerformanceMode(param0)");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder builder = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).setPerformanceMode(mode);
                return (((Object)(builder)) != null)?(new Builder(new XBox(builder, null))):null;
            }
        }


        /**
         * On HMS the factory's create() makes the settings object; on Firebase the builder's
         * build() does, and either result is wrapped.
         */
        public ExtensionVisionFaceDetectorOptions build() {
            if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).create()");
                com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting setting = ((com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting.Factory) this.getHInstance()).create();
                // A null from the backend gives null here rather than a wrapper that holds
                // nothing; otherwise the new options object is boxed in the slot for its backend.
                return (((Object)(setting)) != null)?(new ExtensionVisionFaceDetectorOptions(new XBox(null, setting))):null;
            } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).build()");
                com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions options = ((com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions.Builder) this.getGInstance()).build();
                return (((Object)(options)) != null)?(new ExtensionVisionFaceDetectorOptions(new XBox(options, null))):null;
            }
        }
    }

}
