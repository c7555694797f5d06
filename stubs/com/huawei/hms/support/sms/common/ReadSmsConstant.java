// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.support.sms.common;

public final class ReadSmsConstant {
    public static final String READ_SMS_BROADCAST_ACTION = "com.huawei.hms.support.sms.common.ReadSmsConstant.READ_SMS_BROADCAST_ACTION";
    public static final String EXTRA_STATUS = "com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.huawei.hms.support.sms.common.ReadSmsConstant.EXTRA_SMS_MESSAGE";
}
