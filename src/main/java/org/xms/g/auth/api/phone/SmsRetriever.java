package org.xms.g.auth.api.phone;

import android.content.Context;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

/**
 * Reads the one-time code SMS without the SMS permission: Google's SMS Retriever or HMS's
 * ReadSmsManager. The SMS arrives as a broadcast (getSMS_RETRIEVED_ACTION) with a status and the
 * message in its extras.
 */
public final class SmsRetriever {
    private SmsRetriever() {
    }

    public static String getSMS_RETRIEVED_ACTION() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.sms.common.ReadSmsConstant.READ_SMS_BROADCAST_ACTION");
            return com.huawei.hms.support.sms.common.ReadSmsConstant.READ_SMS_BROADCAST_ACTION;
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION");
        return com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION;
    }

    public static String getEXTRA_STATUS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_STATUS");
            return com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_STATUS;
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS");
        return com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS;
    }

    public static String getEXTRA_SMS_MESSAGE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_SMS_MESSAGE");
            return com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_SMS_MESSAGE;
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE");
        return com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE;
    }

    public static SmsRetrieverClient getClient(Context context) {
        if (GlobalEnvSetting.isHms()) {
            // HMS starts the reading with a static call on the context, kept in the H slot.
            XmsLog.d("XMSRouter", "com.huawei.hms.support.sms.ReadSmsManager");
            return new SmsRetrieverClient(new XBox(null, context));
        }
        XmsLog.d("XMSRouter", "com.google.android.gms.auth.api.phone.SmsRetriever.getClient(param0)");
        return new SmsRetrieverClient(new XBox(com.google.android.gms.auth.api.phone.SmsRetriever.getClient(context), null));
    }
}
