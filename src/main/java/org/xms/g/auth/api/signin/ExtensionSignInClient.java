/*
 * Wraps the vendor sign-in client made by ExtensionSignIn.getClient and forwards the two steps of
 * a session to it: getSignInIntent, which the host starts for the account picker, and signOut. The
 * vendor instance is read from the slot of the active environment on each call, so a client is
 * only usable under the environment it was made in.
 */
package org.xms.g.auth.api.signin;

import android.content.Intent;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** Signs an account in and out: GoogleSignInClient (G) or HuaweiIdAuthService (H). */
public class ExtensionSignInClient extends XObject {

    public ExtensionSignInClient(XBox box) {
        super(box);
    }

    /** The intent of the account picker; its result goes to ExtensionSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        // The intent comes back as a plain Android Intent with no wrapping, ready for the host to
        // start for a result.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.service.HuaweiIdAuthService) this.getHInstance()).getSignInIntent()");
            return ((com.huawei.hms.support.hwid.service.HuaweiIdAuthService) this.getHInstance()).getSignInIntent();
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInClient) this.getGInstance()).getSignInIntent()");
        return ((com.google.android.gms.auth.api.signin.GoogleSignInClient) this.getGInstance()).getSignInIntent();
    }

    public Task<Void> signOut() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.service.HuaweiIdAuthService) this.getHInstance()).signOut()");
            // Signing out finishes asynchronously; the returned Task boxes the vendor task in the
            // H slot, as the G branch below boxes the Google task in the G slot.
            return new Task.XImpl<>(new XBox(null, ((com.huawei.hms.support.hwid.service.HuaweiIdAuthService) this.getHInstance()).signOut()));
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInClient) this.getGInstance()).signOut()");
        return new Task.XImpl<>(new XBox(((com.google.android.gms.auth.api.signin.GoogleSignInClient) this.getGInstance()).signOut(), null));
    }
}
