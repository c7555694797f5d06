package okhttp.tracing;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import version.DebugLog;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {

    /**
     * One shared instance, so the header fields reflect only the latest call.
     */
    static final HeaderInterceptor instance = new HeaderInterceptor();

    public Map<String, List<String>> responseHeaders = null;
    public Map<String, List<String>> requestHeaders = null;

    private HeaderInterceptor() {
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Set before chain.proceed runs; if that throws, responseHeaders still holds the previous call's
        // value.
        requestHeaders = request.headers().toMultimap();
        Response response = chain.proceed(request);

        responseHeaders = response.headers().toMultimap();

        DebugLog.debug("dtxEventGeneration", "okhttp transmitted headers intercepted, request: " + requestHeaders + ", response: " + responseHeaders);

        return response;
    }
}
