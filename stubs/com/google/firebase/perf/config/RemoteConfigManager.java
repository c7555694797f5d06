// Stand-in for Firebase Performance (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() { return INSTANCE; }
}
