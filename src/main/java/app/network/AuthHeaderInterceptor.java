package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.chat.model.ChatHeaders;
import sa.dalnevan.vm.chat.model.ChatHeadersBuilder;
import sa.dalnevan.vm.util.AppInfo;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.UserSessionHelper;

/**
 * Adds the client headers (app version, device, language) and, once logged in, the session id to
 * every request. The same headers are handed to the chat module through buildHeaders.
 */
public class AuthHeaderInterceptor implements Interceptor {

    private final boolean addUrlHeader;

    /**
     * @param addUrlHeader also send the request's own URL as a header (for testing)
     */
    public AuthHeaderInterceptor(boolean addUrlHeader) {
        this.addUrlHeader = addUrlHeader;
    }

    /**
     * The headers of the current session, read anew on each call.
     */
    public static ChatHeaders buildHeaders() {
        String appVersion = AppInfo.getVersionName();
        return new ChatHeadersBuilder()
                .setUserAgent(System.getProperty("http.agent", ""))
                .setAppVersion(appVersion)
                .setApiVersion(appVersion)
                // the chat module sends every header, these two included
                .setAcceptVersion(appVersion)
                .setBrand(BaseApplication.getInstance().getString(sa.friendimobile.vm.R.string.app_name))
                .setDeviceId(DeviceUtils2.getDeviceId())
                .setAccept("application/json")
                .setLang(LocaleStrings.getInAppLanguage(BaseApplication.getInstance()))
                .setSessionId(UserSessionHelper.getSessionId())
                .build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        ChatHeaders headers = buildHeaders();
        Request.Builder requestBuilder = original.newBuilder();
        if (addUrlHeader) {
            requestBuilder.addHeader("URL", original.url().toString());
        }
        addHeader(requestBuilder, "User-Agent", headers.getUserAgent());
        addHeader(requestBuilder, "Virgin-App-Version", headers.getAppVersion());
        addHeader(requestBuilder, "Virgin-Device-Os", headers.getDeviceOs());
        addHeader(requestBuilder, "Virgin-Device-Id", headers.getDeviceId());
        addHeader(requestBuilder, "Accept", headers.getAccept());
        addHeader(requestBuilder, "Virgin-Lang", headers.getLang());
        addHeader(requestBuilder, "Virgin-Api-Version", headers.getApiVersion());
        // Session-Id is only added when a session exists.
        addHeader(requestBuilder, "Session-Id", headers.getSessionId());
        return chain.proceed(requestBuilder.build());
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.addHeader(name, value);
        }
    }
}
