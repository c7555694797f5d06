// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.agconnect.auth;

public class AGConnectAuthCredential {
    public String getProvider() { return null; }
}
