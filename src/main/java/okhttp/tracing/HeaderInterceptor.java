package okhttp.tracing;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import version.DebugLog;

import yp.b0_2;
import yp.d0_2;
import yp.w_2;

public class HeaderInterceptor implements w_2 {

    /**
     * One shared instance, so the header fields reflect only the latest call.
     */
    static final HeaderInterceptor instance = new HeaderInterceptor();

    public Map<String, List<String>> responseHeaders = null;
    public Map<String, List<String>> requestHeaders = null;

    private HeaderInterceptor() {
    }


    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        b0_2 request = chain.request();
        // Set before chain.a runs; if that throws, responseHeaders still holds the previous call's
        // value.
        requestHeaders = request.e().h();
        d0_2 response = chain.a(request);

        responseHeaders = response.P().h();

        DebugLog.debug("dtxEventGeneration", "okhttp transmitted headers intercepted, request: " + requestHeaders + ", response: " + responseHeaders);

        return response;
    }
}
