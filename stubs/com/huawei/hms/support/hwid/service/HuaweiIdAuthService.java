// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.support.hwid.service;

/** Without HMS Core there is no sign-in: signing out fails. */
public class HuaweiIdAuthService {
    public android.content.Intent getSignInIntent() { return new android.content.Intent("com.huawei.hms.account.signIn"); }
    public com.huawei.hmf.tasks.Task<Void> signOut() { return com.huawei.hmf.tasks.Tasks.fromException(new com.huawei.hms.common.ApiException("HMS Core is not available")); }
}
