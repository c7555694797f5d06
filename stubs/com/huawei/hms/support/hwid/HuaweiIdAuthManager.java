// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.support.hwid;

/** Without HMS Core a sign-in result never holds an account: the task fails. */
public class HuaweiIdAuthManager {
    public static com.huawei.hms.support.hwid.service.HuaweiIdAuthService getService(android.app.Activity activity, com.huawei.hms.support.hwid.request.HuaweiIdAuthParams params) { return new com.huawei.hms.support.hwid.service.HuaweiIdAuthService(); }
    public static com.huawei.hmf.tasks.Task<com.huawei.hms.support.hwid.result.AuthHuaweiId> parseAuthResultFromIntent(android.content.Intent intent) { return com.huawei.hmf.tasks.Tasks.fromException(new com.huawei.hms.common.ApiException("HMS Core is not available")); }
}
