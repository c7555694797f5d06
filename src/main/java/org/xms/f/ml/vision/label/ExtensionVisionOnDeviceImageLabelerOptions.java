/*
 * Wraps the on-device labeler's options, which carry a confidence threshold, for whichever backend
 * is active. A wrapper holds either an HMS MLLocalClassificationAnalyzerSetting or a Firebase
 * FirebaseVisionOnDeviceImageLabelerOptions. Every getter, equals and hashCode re-checks
 * GlobalEnvSetting.isHms() and forwards to that object after logging under XMSRouter. Options come
 * from the nested Builder: its no-argument constructor creates the active backend's builder,
 * setConfidenceThreshold forwards the value and rewraps the result, and build turns the backend
 * builder into options. A wrapper holds only the object of the backend active when it was made, so
 * that backend must still be active when its methods run.
 */
package org.xms.f.ml.vision.label;

import com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionVisionOnDeviceImageLabelerOptions extends XObject {
    public ExtensionVisionOnDeviceImageLabelerOptions(XBox box) {

        super(box);

    }

    /**
     * Plain cast: a non-matching object throws ClassCastException, and null passes through as
     * null.
     */
    public static ExtensionVisionOnDeviceImageLabelerOptions dynamicCast(Object o) {
        return (ExtensionVisionOnDeviceImageLabelerOptions) o;
    }

    /**
     * Returns false for objects that are not XGettable, and otherwise checks only the instance of
     * the backend currently active.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            return ((XGettable) o).getHInstance() instanceof com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting;
        }

        return ((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions;
    }

    /**
     * The wrapped backend object's equals decides equality, and a wrapper argument is unwrapped to
     * its backend object first.
     */
    public boolean equals(Object o) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).equals(param0)");
            return ((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).equals(o instanceof XGettable ? ((XGettable) o).getHInstance() : o);
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).equals(param0)");
        return ((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).equals(o instanceof XGettable ? ((XGettable) o).getGInstance() : o);
    }

    /**
     * Returns the stored threshold. On HMS it is read from the minimum acceptable possibility, the
     * same field setConfidenceThreshold writes on that backend.
     */
    public float getConfidenceThreshold() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).getMinAcceptablePossibility()");
            return ((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).getMinAcceptablePossibility();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).getConfidenceThreshold()");
        return ((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).getConfidenceThreshold();
    }

    /**
     * Hashes the same backend object that equals compares, so the two agree whenever the backend's
     * own equals and hashCode agree.
     */
    public int hashCode() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).hashCode()");
            return ((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting) this.getHInstance()).hashCode();
        }

        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).hashCode()");
        return ((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions) this.getGInstance()).hashCode();
    }


    /**
     * Builder wrapper holding either the HMS setting factory or the Firebase options builder. Its
     * calls follow the same per-call backend check as the options class.
     */
    public static class Builder extends XObject {
        public Builder(XBox box) {

            super(box);

        }

        public static Builder dynamicCast(Object o) {
            return (Builder) o;
        }

        /**
         * Returns false for non-XGettable arguments. Otherwise it tests the active backend's
         * object against that backend's builder type.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                return ((XGettable) o).getHInstance() instanceof com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory;
            }

            return ((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder;
        }

        /**
         * Creates options from the builder's current state, and a null from the backend gives null
         * instead of a wrapper. On HMS the new setting goes into the second XBox slot, on Firebase
         * into the first.
         */
        public ExtensionVisionOnDeviceImageLabelerOptions build() {
            org.xms.f.ml.vision.label.ExtensionVisionOnDeviceImageLabelerOptions options = null;
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory) this.getHInstance()).create()");
                MLLocalClassificationAnalyzerSetting setting = ((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory) this.getHInstance()).create();
                options = (null == setting) ? null : new org.xms.f.ml.vision.label.ExtensionVisionOnDeviceImageLabelerOptions(new org.xms.g.utils.XBox(null, setting));

                return options;
            }

            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder) this.getGInstance()).build()");
            com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions gOptions = ((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder) this.getGInstance()).build();
            options = (null == gOptions) ? null : new org.xms.f.ml.vision.label.ExtensionVisionOnDeviceImageLabelerOptions(new org.xms.g.utils.XBox(gOptions, null));
            return options;
        }

        /**
         * Each call wraps whatever the backend setter returned in a new Builder, so keep chaining
         * on the returned builder rather than this one. For example,
         * setConfidenceThreshold(0.7f).build() builds from the builder the backend handed back. A
         * null from the backend setter yields a null builder.
         */
        public Builder setConfidenceThreshold(float threshold) {
            Builder builder = null;
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory) this.getHInstance()).setMinAcceptablePossibility(param0)");
                MLLocalClassificationAnalyzerSetting.Factory factory = ((com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory) this.getHInstance()).setMinAcceptablePossibility(threshold);
                builder = (null == factory) ? null : new Builder(new org.xms.g.utils.XBox(null, factory));

                return builder;
            }

            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder) this.getGInstance()).setConfidenceThreshold(param0)");
            com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder gBuilder = ((com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder) this.getGInstance()).setConfidenceThreshold(threshold);
            builder = (null == gBuilder) ? null : new Builder(new org.xms.g.utils.XBox(gBuilder, null));
            return builder;
        }


        /**
         * Starts with an empty box and fills only the active backend's slot, leaving the other
         * backend's slot null for the life of this builder.
         */
        public Builder() {
            super(null);
            if (GlobalEnvSetting.isHms()) {
                this.setHInstance(new com.huawei.hms.mlsdk.classification.MLLocalClassificationAnalyzerSetting.Factory());
            } else {
                this.setGInstance(new com.google.firebase.ml.vision.label.FirebaseVisionOnDeviceImageLabelerOptions.Builder());
            }
        }
    }

}
