/*
 * Wraps barcode detector options and their builder, so callers configure formats once and get
 * either HMS scan analyzer options or Firebase barcode detector options, depending on
 * GlobalEnvSetting. A caller creates a Builder, whose no-argument constructor makes the backend
 * builder, then calls setBarcodeFormats and finally build to obtain the options wrapper. equals
 * and hashCode forward to the underlying options, and the isInstance checks test the same backend.
 * Every method picks its branch from the flag at call time, so the flag has to stay the same
 * between building and use, or the casts to the stored instance fail.
 */
package org.xms.f.ml.vision.barcode;

import org.xms.g.utils.XBox;

public class ExtensionVisionBarcodeDetectorOptions extends org.xms.g.utils.XObject {
    public ExtensionVisionBarcodeDetectorOptions(XBox box) {
        super(box);
    }

    public static ExtensionVisionBarcodeDetectorOptions dynamicCast(Object obj) {
        return (ExtensionVisionBarcodeDetectorOptions) obj;
    }

    public static boolean isInstance(Object obj) {
        if (!(obj instanceof org.xms.g.utils.XGettable)) {
            return false;
        }

        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            return ((org.xms.g.utils.XGettable) obj).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
        } else {
            return ((org.xms.g.utils.XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A wrapper argument is unwrapped to its underlying instance before it reaches the
        // underlying equals. The result is whatever that equals makes of the object passed in.
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions) this.getHInstance()).equals(param0)");
            return ((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions) this.getHInstance()).equals(obj instanceof org.xms.g.utils.XGettable ? ((org.xms.g.utils.XGettable) obj).getHInstance() : obj);
        } else {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions) this.getGInstance()).equals(param0)");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions) this.getGInstance()).equals(obj instanceof org.xms.g.utils.XGettable ? ((org.xms.g.utils.XGettable) obj).getGInstance() : obj);
        }
    }

    /**
     * Delegates to the underlying options so the hash follows the same object that the delegated
     * equals compares, keeping wrappers that compare equal on one hash value when the underlying
     * type keeps that contract.
     */
    @Override
    public int hashCode() {
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions) this.getHInstance()).hashCode()");
            return ((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions) this.getHInstance()).hashCode();
        } else {
            org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions) this.getGInstance()).hashCode()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions) this.getGInstance()).hashCode();
        }
    }

    /**
     * Each setter returns a new wrapper around whatever the backend builder returned, rather than
     * returning this object.
     */
    public static class Builder extends org.xms.g.utils.XObject {
        public Builder(XBox box) {
            super(box);
        }

        public static Builder dynamicCast(Object obj) {
            return (Builder) obj;
        }

        public static boolean isInstance(Object obj) {
            if (!(obj instanceof org.xms.g.utils.XGettable)) {
                return false;
            }

            if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
                return ((org.xms.g.utils.XGettable) obj).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator;
            } else {
                return ((org.xms.g.utils.XGettable) obj).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder;
            }
        }

        /**
         * Under HMS the Creator's create produces the options, and otherwise the Firebase
         * builder's build does. The result is boxed in the slot for that backend so the options
         * wrapper's later casts succeed, and a null result yields null.
         */
        public ExtensionVisionBarcodeDetectorOptions build() {
            if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
                org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator) this.getHInstance()).create()");
                com.huawei.hms.ml.scan.HmsScanAnalyzerOptions result = ((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator) this.getHInstance()).create();
                return result != null ? new ExtensionVisionBarcodeDetectorOptions(new XBox(null, result)) : null;
            } else {
                org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder) this.getGInstance()).build()");
                com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder) this.getGInstance()).build();
                return result != null ? new ExtensionVisionBarcodeDetectorOptions(new XBox(result, null)) : null;
            }
        }

        /**
         * The first format is required and the varargs may be empty, so setBarcodeFormats(a)
         * passes a together with a zero-length array. Both backends receive the same int values
         * unchanged, so the constants must be ones the active backend accepts. The returned
         * Builder is a fresh wrapper, and if the backend returns its own builder, the old wrapper
         * and the new one share it.
         */
        public Builder setBarcodeFormats(int format, final int... moreFormats) {
            if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
                org.xms.g.utils.XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator) this.getHInstance()).setHmsScanTypes(param0, param1)");
                com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator result = ((com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator) this.getHInstance()).setHmsScanTypes(format, moreFormats);
                return result != null ? new Builder(new XBox(null, result)) : null;
            } else {
                org.xms.g.utils.XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder) this.getGInstance()).setBarcodeFormats(param0, param1)");
                com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder) this.getGInstance()).setBarcodeFormats(format, moreFormats);
                return result != null ? new Builder(new XBox(result, null)) : null;
            }
        }

        /**
         * Starts from a null box and then stores a new backend builder only for whichever backend
         * is active at construction time.
         */
        public Builder() {
            super(null);

            if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
                this.setHInstance(new com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.Creator());
            } else {
                this.setGInstance(new com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions.Builder());
            }
        }
    }
}
