// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.site.api;

import android.content.Context;

public class SearchServiceFactory {
    public static SearchService create(Context context, String apiKey) {
        return new SearchService();
    }
}
