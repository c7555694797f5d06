/*
 * OkHttp interceptor whose single shared instance records the headers of each call passing through
 * it, request headers before the call proceeds and response headers after it returns.
 */
package okhttp.tracing;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import version.DebugLog;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {

    static final HeaderInterceptor instance = new HeaderInterceptor();

    /**
     * Volatile so readers on other threads see the latest maps; every call overwrites both, so
     * with concurrent calls the two may come from different requests.
     */
    public volatile Map<String, List<String>> responseHeaders = null;
    public volatile Map<String, List<String>> requestHeaders = null;

    private HeaderInterceptor() {
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Set before chain.proceed runs; if that throws, responseHeaders still holds the previous call's
        // value.
        Map<String, List<String>> sentHeaders = request.headers().toMultimap();
        requestHeaders = sentHeaders;
        Response response = chain.proceed(request);

        Map<String, List<String>> receivedHeaders = response.headers().toMultimap();
        responseHeaders = receivedHeaders;

        DebugLog.debug("dtxEventGeneration", "okhttp transmitted headers intercepted, request: " + sentHeaders + ", response: " + receivedHeaders);

        return response;
    }
}
