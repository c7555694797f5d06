package org.xms.g.auth.api.signin;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** A signed-in account: GoogleSignInAccount (G) or AuthHuaweiId (H). */
public class ExtensionSignInAccount extends XObject {

    public ExtensionSignInAccount(XBox box) {
        super(box);
    }

    /** The ID token, when the sign-in asked for one (requestIdToken); else null. */
    public String getIdToken() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.hwid.result.AuthHuaweiId) this.getHInstance()).getIdToken()");
            return ((com.huawei.hms.support.hwid.result.AuthHuaweiId) this.getHInstance()).getIdToken();
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.signin.GoogleSignInAccount) this.getGInstance()).getIdToken()");
        return ((com.google.android.gms.auth.api.signin.GoogleSignInAccount) this.getGInstance()).getIdToken();
    }
}
