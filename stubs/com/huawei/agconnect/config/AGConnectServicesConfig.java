// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.agconnect.config;

import android.content.Context;

/** Reads agconnect-services.json in the real SDK; the app has none, so every key is absent. */
public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) { return new AGConnectServicesConfig(); }

    public String getString(String path) { return null; }
}
