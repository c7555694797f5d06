package debugtools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test builds only: names the device's HTTP agent (the system property http.agent) in the
 * User-Agent header of every request that does not carry one yet.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String agent = System.getProperty("http.agent");
        if (original.header("User-Agent") != null || agent == null || agent.isEmpty()) {
            return chain.proceed(original);
        }
        return chain.proceed(original.newBuilder().header("User-Agent", agent).build());
    }
}
