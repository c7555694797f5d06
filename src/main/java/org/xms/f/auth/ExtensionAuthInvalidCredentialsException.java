/*
 * Wraps an invalid-credentials auth error so one type works on either backend. The two-string
 * constructor picks the AppGallery Connect or Firebase exception at runtime through
 * GlobalEnvSetting.isHms() and stores it in the matching slot. The box constructor wraps an
 * existing instance instead.
 */
package org.xms.f.auth;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;

public class ExtensionAuthInvalidCredentialsException extends ExtensionAuthException {

   private  boolean wrapper = true;

    public ExtensionAuthInvalidCredentialsException(XBox box) {
        super(box);
    }

    /**
     * Plain Java cast, which throws ClassCastException when param is not this type.
     */
    public static org.xms.f.auth.ExtensionAuthInvalidCredentialsException dynamicCast(java.lang.Object param) {
        return (ExtensionAuthInvalidCredentialsException) param;
    }

    public static boolean isInstance(java.lang.Object param) {
        if (!(param instanceof org.xms.g.utils.XGettable)) {
            return false;
        }
        // Type checks go only through the Firebase instance, so under HMS the method throws before
        // inspecting it.
        if (org.xms.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("AppGallery-connect does not support this API.");
        }
        return ((org.xms.g.utils.XGettable) param).getGInstance() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
    }

    private class GImpl extends com.google.firebase.auth.FirebaseAuthInvalidCredentialsException {

        public GImpl(java.lang.String arg0, java.lang.String arg1) {
            super(arg0, arg1);
        }

    }

    public ExtensionAuthInvalidCredentialsException(String arg0, String arg1) {
        super(null);
        if (GlobalEnvSetting.isHms()) {
            setHInstance(new com.huawei.agconnect.auth.AGCAuthException(arg1, 203818036));
        }else {
            setGInstance(new GImpl(arg0, arg1));
        }
        wrapper = false;
    }
}
