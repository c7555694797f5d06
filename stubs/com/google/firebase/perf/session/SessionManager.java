// Stand-in for Firebase Performance (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() { return INSTANCE; }
}
