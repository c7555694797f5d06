package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * The hooks through which the document reader's downloads pass their connections, so that request
 * monitoring can see them: a connection is registered when opened and its response code and body
 * are read through here. Without a monitoring agent they read the connection as it is.
 */
public final class ConnectionTracker {
    private ConnectionTracker() {
    }

    /** Registers an opened connection; returns it, for chaining. */
    public static URLConnection track(URLConnection connection) {
        return connection;
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
