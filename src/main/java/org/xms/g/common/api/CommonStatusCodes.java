/*
 * Gives the shared status codes of the active environment's library, read on each call, for
 * comparison with Status.getStatusCode. Compare against these getters rather than literals, since
 * each value comes from the vendor constant of the current environment.
 */
package org.xms.g.common.api;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

/** The status codes common to the services calls, of the active environment. */
public final class CommonStatusCodes {
    private CommonStatusCodes() {
    }

    public static int getSUCCESS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.common.api.CommonStatusCodes.SUCCESS");
            return com.huawei.hms.common.api.CommonStatusCodes.SUCCESS;
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.common.api.CommonStatusCodes.SUCCESS");
        return com.google.android.gms.common.api.CommonStatusCodes.SUCCESS;
    }

    /**
     * The code a request reports when its wait ran out, such as an SMS retrieval whose listening
     * period ended without a message.
     */
    public static int getTIMEOUT() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.common.api.CommonStatusCodes.TIMEOUT");
            return com.huawei.hms.common.api.CommonStatusCodes.TIMEOUT;
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.common.api.CommonStatusCodes.TIMEOUT");
        return com.google.android.gms.common.api.CommonStatusCodes.TIMEOUT;
    }
}
