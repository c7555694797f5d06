// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.agconnect.auth;

public class AGCAuthException extends Exception {
    public AGCAuthException(String p0, int p1) {}
    public AGCAuthException() {}
}
