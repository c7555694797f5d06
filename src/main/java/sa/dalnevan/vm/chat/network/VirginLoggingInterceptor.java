package sa.dalnevan.vm.chat.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the chat API's requests and responses to logcat, as much of them as the level says.
 */
public class VirginLoggingInterceptor implements Interceptor {

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Request and response lines and their headers. */
        HEADERS,
        /** Request and response lines, headers and bodies. */
        BODY
    }

    private static final String TAG = "VirginLogging";

    private final HttpLoggingInterceptor delegate;

    public VirginLoggingInterceptor(Level level) {
        delegate = new HttpLoggingInterceptor(message -> Log.d(TAG, message));
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
