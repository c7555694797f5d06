// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.support.sms;

/** Without HMS Core the SMS reading cannot start: the task fails. */
public final class ReadSmsManager {
    public static com.huawei.hmf.tasks.Task<Void> start(android.content.Context context) {
        return com.huawei.hmf.tasks.Tasks.fromException(new com.huawei.hms.common.ApiException("HMS Core is not available"));
    }
}
