// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk;

import android.content.Context;

/**
 * Over-the-air translations. There is no Lokalise project here: the strings are the app's own string
 * resources (see LokaliseResources), and these calls only record the settings.
 */
public final class Lokalise {
    private static Context appContext;
    private static String projectId;
    private static boolean preRelease;
    private static String locale;
    private static String country;

    private Lokalise() {
    }

    public static void init(Context context, String sdkToken, String projectId) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Lokalise.projectId = projectId;
    }

    public static void setPreRelease(boolean preRelease) {
        Lokalise.preRelease = preRelease;
    }

    public static void setLocale(String language) {
        locale = language;
    }

    public static void setLocale(String language, String country) {
        locale = language;
        Lokalise.country = country;
    }

    public static String getCurrentLocale() {
        return locale;
    }

    /** Fetches the newest bundle in the real SDK; the app's own resources are always current here. */
    public static void updateTranslations() {
    }

    static Context getContext() {
        return appContext;
    }
}
