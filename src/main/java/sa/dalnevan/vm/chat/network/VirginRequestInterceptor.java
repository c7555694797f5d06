package sa.dalnevan.vm.chat.network;

import java.io.IOException;

import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.chat.model.ChatHeaders;

import yp.b0_2;
import yp.d0_2;
import yp.w_2;

/**
 * Adds the client headers from chatHeaders to every request that passes through this chain.
 */
public class VirginRequestInterceptor implements w_2 {
    private ChatHeaders chatHeaders;

    public VirginRequestInterceptor(ChatHeaders chatHeaders) {
        this.chatHeaders = chatHeaders;
    }

    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        b0_2 original = chain.request();
        // The session id is read on each request, so a session set or cleared later applies to the
        // following calls.
        String sessionId = chatHeaders.getSessionId();
        // Request customization: add request headers
        b0_2.a_2 requestBuilder = original.h();
        // Debug builds only: the request's own URL is echoed as a header.
        if (Chat.isAppInDebug) {
            requestBuilder.addHeader("URL", original.k().toString());//for testing
        }
        requestBuilder.addHeader("User-Agent", chatHeaders.getUserAgent());
        requestBuilder.addHeader("Virgin-App-Version", chatHeaders.getAppVersion());
        requestBuilder.addHeader("Virgin-Device-Os", chatHeaders.getDeviceOs());
        requestBuilder.addHeader("Virgin-Device-Id", chatHeaders.getDeviceId());
        requestBuilder.addHeader("Accept", chatHeaders.getAccept());
        requestBuilder.addHeader("Virgin-Lang", chatHeaders.getLang());
        requestBuilder.addHeader("Accept-Version", chatHeaders.getAcceptVersion());
        // Virgin-Api-Version is sent with the same app version value as Virgin-App-Version.
        requestBuilder.addHeader("Virgin-Api-Version", chatHeaders.getAppVersion());
        requestBuilder.addHeader("Virgin-Brand", chatHeaders.getBrand());
        b0_2 request = requestBuilder.build();

        // Session-Id is only added when a session exists; otherwise the request goes out without
        // it.
        if (sessionId != null) {
            b0_2 workRequest = request.h()
                    .addHeader("Session-Id", sessionId)
                    .build();
            return chain.a(workRequest);
        } else {
            return chain.a(request);
        }
    }
}
