// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Resources;

/** Strings by key: the app's own string resource of that name, or null when it has none. */
public class LokaliseResources {
    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        if (key == null) return null;
        Resources res = context.getResources();
        int id = res.getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : res.getString(id);
    }
}
