/*
 * Wraps a web-flow auth error for either backend. The two-string constructor builds the AppGallery
 * Connect or Firebase exception according to GlobalEnvSetting.isHms(), and isInstance matches only
 * Firebase instances.
 */
package org.xms.f.auth;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;

public class ExtensionAuthWebException extends org.xms.g.utils.XObject {

   private  boolean wrapper = true;

    public ExtensionAuthWebException(XBox box) {
        super(box);
    }

    public static org.xms.f.auth.ExtensionAuthWebException dynamicCast(java.lang.Object param) {
        return (ExtensionAuthWebException) param;
    }

    public static boolean isInstance(java.lang.Object param) {
        if (!(param instanceof org.xms.g.utils.XGettable)) {
            return false;
        }
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("AppGallery-connect does not support this API.");
        }
        return ((org.xms.g.utils.XGettable) param).getGInstance() instanceof com.google.firebase.auth.FirebaseAuthWebException;
    }

    private class GImpl extends com.google.firebase.auth.FirebaseAuthWebException {

        public GImpl(java.lang.String arg0, java.lang.String arg1) {
            super(arg0, arg1);
        }

    }

    public ExtensionAuthWebException(String arg0, String arg1) {
        super(null);
        if (GlobalEnvSetting.isHms()) {
            // Under HMS, arg0 becomes the numeric error code, so it must be a decimal integer:
            // "42" gives code 42, while a non-numeric value makes parseInt throw
            // NumberFormatException.
            setHInstance(new com.huawei.agconnect.auth.AGCAuthException(arg1, Integer.parseInt(arg0)));
        }else {
            setGInstance(new GImpl(arg0, arg1));
        }
        // False only for objects built by this constructor.
        wrapper = false;
    }
}
