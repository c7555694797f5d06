/*
 * Model inputs come into being only as wrappers around an existing box, since the nested builder
 * cannot produce one. The type probe checks the Firebase object and refuses on HMS.
 */
package org.xms.f.ml.custom;

import org.xms.g.utils.XBox;

public final class ExtensionModelInputs extends org.xms.g.utils.XObject {

    public ExtensionModelInputs(XBox box) {
        super(box);
    }

    public static ExtensionModelInputs dynamicCast(Object obj) {
        // This is a plain cast with no platform check: null passes through, and any other
        // non-matching object throws ClassCastException.
        return (ExtensionModelInputs) obj;
    }

    /**
     * Returns false for non-wrappers before the platform check. On HMS any wrapper makes this
     * throw rather than return false.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof org.xms.g.utils.XGettable)) {
            return false;
        }

        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS does not support this API.");
        } else {
            // Tests the Google-side instance taken from the wrapper, not the wrapper's own class.
            return ((org.xms.g.utils.XGettable) obj).getGInstance() instanceof com.google.firebase.ml.custom.FirebaseModelInputs;
        }
    }

    /**
     * All operations throw "Not Supported". The no-arg constructor wraps nothing.
     */
    public static class Builder extends org.xms.g.utils.XObject {
        /**
         * This is the builder's only constructor that can carry an underlying instance, taken from
         * the caller's box.
         */
        public Builder(XBox box) {
            super(box);
        }

        public static Builder dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        /**
         * The declared checked exception is never raised, because the body always throws an
         * unchecked RuntimeException first.
         */
        public Builder add(Object input) throws org.xms.f.ml.common.ExtensionMLException {
            throw new RuntimeException("Not Supported");
        }

        public ExtensionModelInputs build() {
            throw new RuntimeException("Not Supported");
        }

        public Builder() {
            super(null);
        }
    }
}
