/*
 * OkHttp interceptor that adds a set of headers from a ChatHeaders object to each outgoing request
 * and then passes the request on down the chain. The header values are fetched from ChatHeaders on
 * every request, not once at construction.
 */
package sa.dalnevan.vm.chat.network;

import java.io.IOException;

import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.chat.model.ChatHeaders;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class VirginRequestInterceptor implements Interceptor {
    private ChatHeaders chatHeaders;

    public VirginRequestInterceptor(ChatHeaders chatHeaders) {
        this.chatHeaders = chatHeaders;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // Read once per request; when it is null, the Session-Id header is left off entirely.
        String sessionId = chatHeaders.getSessionId();
        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();
        // The URL header is added only when Chat.isAppInDebug is true.
        if (Chat.isAppInDebug) {
            requestBuilder.addHeader("URL", original.url().toString());//for testing
        }
        // addHeader appends rather than replaces, so a header already on the original request is
        // sent twice.
        requestBuilder.addHeader("User-Agent", chatHeaders.getUserAgent());
        requestBuilder.addHeader("Virgin-App-Version", chatHeaders.getAppVersion());
        requestBuilder.addHeader("Virgin-Device-Os", chatHeaders.getDeviceOs());
        requestBuilder.addHeader("Virgin-Device-Id", chatHeaders.getDeviceId());
        requestBuilder.addHeader("Accept", chatHeaders.getAccept());
        requestBuilder.addHeader("Virgin-Lang", chatHeaders.getLang());
        requestBuilder.addHeader("Accept-Version", chatHeaders.getAcceptVersion());
        // Filled from getAppVersion, the same value as Virgin-App-Version.
        requestBuilder.addHeader("Virgin-Api-Version", chatHeaders.getAppVersion());
        requestBuilder.addHeader("Virgin-Brand", chatHeaders.getBrand());
        Request request = requestBuilder.build();

        if (sessionId != null) {
            Request workRequest = request.newBuilder()
                    .addHeader("Session-Id", sessionId)
                    .build();
            return chain.proceed(workRequest);
        } else {
            return chain.proceed(request);
        }
    }
}
