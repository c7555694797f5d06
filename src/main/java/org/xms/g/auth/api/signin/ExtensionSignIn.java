/*
 * Entry points of account sign-in. getClient builds the vendor sign-in client from options of the
 * same environment, and getSignedInAccountFromIntent reads the account picker's result intent.
 * Each call checks GlobalEnvSetting.isHms and fills only the matching slot of the XBox (G first, H
 * second), so the options, clients and results must all come from one environment.
 */
package org.xms.g.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

/** Account sign-in of the active environment: GoogleSignIn (G) or HuaweiIdAuthManager (H). */
public final class ExtensionSignIn {
    private ExtensionSignIn() {
    }

    /**
     * options must hold the instance of the active environment, as getDEFAULT_SIGN_IN and
     * Builder.build make it; under the other environment the cast would read the slot left empty.
     */
    public static ExtensionSignInClient getClient(Activity activity, ExtensionSignInOptions options) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.hwid.HuaweiIdAuthManager.getService(param0, param1)");
            return new ExtensionSignInClient(new XBox(null, com.huawei.hms.support.hwid.HuaweiIdAuthManager.getService(
                    activity, (com.huawei.hms.support.hwid.request.HuaweiIdAuthParams) options.getHInstance())));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(param0, param1)");
        return new ExtensionSignInClient(new XBox(com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                activity, (com.google.android.gms.auth.api.signin.GoogleSignInOptions) options.getGInstance()), null));
    }

    /** The account picked in the sign-in intent; the task's result is an ExtensionSignInAccount. */
    public static Task<ExtensionSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // data is the result intent of the Activity started with
        // ExtensionSignInClient.getSignInIntent; it goes to the vendor parser as it is, and the
        // vendor task is boxed in the slot of its environment.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.hwid.HuaweiIdAuthManager.parseAuthResultFromIntent(param0)");
            return new Task.XImpl<>(new XBox(null, com.huawei.hms.support.hwid.HuaweiIdAuthManager.parseAuthResultFromIntent(data)));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(param0)");
        return new Task.XImpl<>(new XBox(com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data), null));
    }
}
