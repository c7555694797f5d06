/*
 * Holds and builds the sign-in request of the active environment. getDEFAULT_SIGN_IN wraps the
 * vendor's default request; Builder copies an existing request into the vendor builder, records
 * ID-token and e-mail requests, and build wraps the finished vendor request for
 * ExtensionSignIn.getClient. Only the slot of the environment seen at each call is used, so
 * options and builder must be created and used under the same isHms value.
 */
package org.xms.g.auth.api.signin;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * What an account sign-in asks for: GoogleSignInOptions (G) or HuaweiIdAuthParams (H).
 */
public class ExtensionSignInOptions extends XObject {

    public ExtensionSignInOptions(XBox box) {
        super(box);
    }

    /** The plain sign-in: the account's id and basic profile. */
    public static ExtensionSignInOptions getDEFAULT_SIGN_IN() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.hwid.request.HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM");
            return new ExtensionSignInOptions(new XBox(null, com.huawei.hms.support.hwid.request.HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN");
        return new ExtensionSignInOptions(new XBox(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN, null));
    }

    /**
     * Keeps the vendor builder (HuaweiIdAuthParamsHelper or GoogleSignInOptions.Builder) in its
     * own slot and returns itself from each request method, so calls chain, for example new
     * Builder(getDEFAULT_SIGN_IN()).requestEmail().build().
     */
    public static class Builder extends XObject {

        public Builder(ExtensionSignInOptions options) {
            // Nothing is boxed yet; exactly one slot is set below, from options.
            super(null);
            // options must have the slot of this environment filled; the vendor builder starts
            // from its settings, and the requests added later extend them.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "new com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper(param0)");
                setHInstance(new com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper(
                        (com.huawei.hms.support.hwid.request.HuaweiIdAuthParams) options.getHInstance()));
            } else {
                XmsLog.d("XMSRouter", "new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(param0)");
                setGInstance(new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
                        (com.google.android.gms.auth.api.signin.GoogleSignInOptions) options.getGInstance()));
            }
        }

        /** Asks for an ID token for the given server client id (HMS issues its token for the app's own id). */
        public Builder requestIdToken(String serverClientId) {
            // On HMS serverClientId is not passed on, since setIdToken takes no argument.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).setIdToken()");
                ((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).setIdToken();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).requestIdToken(param0)");
                ((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).requestIdToken(serverClientId);
            }
            // The request is recorded in the vendor builder; returning this lets the next request
            // or build follow on the same builder.
            return this;
        }

        public Builder requestEmail() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).setEmail()");
                ((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).setEmail();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).requestEmail()");
                ((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).requestEmail();
            }
            return this;
        }

        /**
         * Wraps what the vendor builder makes from the requests recorded so far in a new
         * ExtensionSignInOptions, in the slot of the active environment.
         */
        public ExtensionSignInOptions build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).createParams()");
                return new ExtensionSignInOptions(new XBox(null,
                        ((com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper) this.getHInstance()).createParams()));
            }
            XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).build()");
            return new ExtensionSignInOptions(new XBox(
                    ((com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder) this.getGInstance()).build(), null));
        }
    }
}
