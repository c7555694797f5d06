/*
 * Wraps a Firebase custom-model input/output options object in the shared XObject wrapper, which
 * keeps the underlying instance in an XBox. The type check looks only at the Google-side instance,
 * and under HMS it throws instead of answering.
 */
package org.xms.f.ml.custom;

import org.xms.g.utils.XBox;

public final class ExtensionModelInputOutputOptions extends org.xms.g.utils.XObject {

    public ExtensionModelInputOutputOptions(XBox box) {
        super(box);
    }

    /**
     * This is a plain Java cast, so a null argument returns null and an object of another type
     * raises ClassCastException.
     */
    public static ExtensionModelInputOutputOptions dynamicCast(Object obj) {
        return (ExtensionModelInputOutputOptions) obj;
    }

    /**
     * Anything that does not expose an underlying instance is rejected before the backend flag is
     * read, so a non-wrapper gives false even under HMS.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof org.xms.g.utils.XGettable)) {
            return false;
        }

        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS does not support this API.");
        } else {
            return ((org.xms.g.utils.XGettable) obj).getGInstance() instanceof com.google.firebase.ml.custom.FirebaseModelInputOutputOptions;
        }
    }

    public static class Builder extends org.xms.g.utils.XObject {
        public Builder(XBox box) {
            super(box);
        }

        public static Builder dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        public ExtensionModelInputOutputOptions build() throws org.xms.f.ml.common.ExtensionMLException {
            throw new RuntimeException("Not Supported");
        }

        public Builder setInputFormat(int index, int dataType, int[] dims) {
            throw new RuntimeException("Not Supported");
        }

        public Builder setOutputFormat(int index, int dataType, int[] dims) {
            throw new RuntimeException("Not Supported");
        }

        public Builder() {
            super(null);
        }

        public Builder(ExtensionModelInputOutputOptions options) {
            super(null);
        }
    }
}
