/*
 * Traces OkHttp asynchronous calls. a builds an ENQUEUE event with the request headers and start
 * time, logs it, then enqueues the call. d and f build a FAILURE or RESPONSE event and open a
 * Trace action named after the event's text. On the same thread, e must follow d and g must follow
 * f, because Trace.close ends only the innermost open action.
 */
package okhttp.tracing;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp asynchronous-call tracing: a enqueues the call with its callback, d/e bracket the
 * callback's onFailure and f/g its onResponse.
 */
public final class k_2 {

    private k_2() {
    }

    public static void a(Call call, Callback callback) {
        RequestEvent event = new RequestEvent(call, TrackingType.ENQUEUE);
        // The headers are read before the call is enqueued, so the log shows the request as it was
        // built.
        event.requestHeaders = call.request().headers().toMultimap();
        event.startTime = System.currentTimeMillis();
        version.DebugLog.debug("dtxEventGeneration", event.toString());
        call.enqueue(callback);
    }

    public static void d(Call call, IOException e) {
        RequestEvent event = new RequestEvent(call, TrackingType.FAILURE);
        event.error = e;
        event.endTime = System.currentTimeMillis();
        Trace.open(event.toString());
    }

    public static void e() {
        Trace.close();
    }

    public static void f(Call call, Response response) {
        RequestEvent event = new RequestEvent(call, TrackingType.RESPONSE);
        event.responseHeaders = response.headers().toMultimap();
        event.updateDescriptor(response.headers("Server-Timing"));
        event.endTime = System.currentTimeMillis();
        Trace.open(event.toString());
    }

    public static void g() {
        Trace.close();
    }

    /** One traced step of an OkHttp call. */
    static final class RequestEvent extends AbstractRequestEvent {
        private final Call call;

        RequestEvent(Call call, TrackingType type) {
            // The tracked object is the request URL, not the call, so the event's target shows as
            // that URL's text.
            super(new TrackedObject(call.request().url()), type, 0);
            this.call = call;
        }

        @Override
        String getClassName() {
            return getSimpleClassName(call);
        }

        @Override
        String getMethodName() {
            // The type name is lower-cased, for example ENQUEUE becomes "enqueue". Locale.ROOT
            // keeps the result the same whatever the device locale is.
            return type.name().toLowerCase(java.util.Locale.ROOT);
        }

        @Override
        boolean isReady() {
            // Readiness follows the call's executed flag rather than any response.
            return call.isExecuted();
        }

        @Override
        java.net.URL getUrl() {
            return call.request().url().url();
        }

        @Override
        String getPath() {
            return call.request().url().encodedPath();
        }

        @Override
        String getHost() {
            return call.request().url().host();
        }

        @Override
        Object[] getParameters() {
            // The only parameter is the HTTP method, for example {"GET"}.
            return new Object[]{call.request().method()};
        }
    }
}
