// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.location.lite.common.util;

import com.google.gson.Gson;

/** A shared Gson. */
public class GsonUtil {
    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() { return INSTANCE; }

    public <T> T fromJson(String json, Class<T> type) { return gson.fromJson(json, type); }
}
