// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) { }
    public HuaweiIdAuthParamsHelper setIdToken() { return this; }
    public HuaweiIdAuthParamsHelper setEmail() { return this; }
    public HuaweiIdAuthParams createParams() { return new HuaweiIdAuthParams(); }
}
