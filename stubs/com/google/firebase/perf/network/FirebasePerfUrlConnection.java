// Stand-in for Firebase Performance (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.perf.network;

import java.net.URLConnection;

/** Network monitoring: hands the connection back unwrapped. */
public class FirebasePerfUrlConnection {
    public static URLConnection instrument(URLConnection connection) { return connection; }
}
