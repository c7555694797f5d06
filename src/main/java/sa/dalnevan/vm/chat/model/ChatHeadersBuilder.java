/*
 * Collects header values through chainable setters and builds a ChatHeaders from them; any field
 * never set is passed as null, and deviceOs has no setter, so built headers keep its default.
 */
package sa.dalnevan.vm.chat.model;

public class ChatHeadersBuilder {

    private String userAgent;
    private String appVersion;
    private String deviceId;

    private String accept;
    private String lang;
    private String acceptVersion;
    private String apiVersion;

    private String sessionId;
    private String brand;

    /**
     * Passes the fields by position in the nine-argument constructor's order; all are Strings, so
     * a swapped pair compiles silently and only shows up as wrong header values.
     */
    public ChatHeaders build() {
        return new ChatHeaders(
                userAgent,
                appVersion,
                deviceId,
                accept,

                lang,
                acceptVersion,
                apiVersion,
                sessionId,
                brand
        );

    }

    /**
     * Each setter stores its value and returns this builder, so calls can be chained in any order
     * and a later call overwrites an earlier one.
     */
    public ChatHeadersBuilder setAccept(String accept) {
        this.accept = accept;
        return this;
    }

    public ChatHeadersBuilder setAcceptVersion(String acceptVersion) {
        this.acceptVersion = acceptVersion;
        return this;
    }

    public ChatHeadersBuilder setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;

    }

    public ChatHeadersBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;

    }


    public ChatHeadersBuilder setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public ChatHeadersBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;

    }

    public ChatHeadersBuilder setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public ChatHeadersBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;

    }

    public ChatHeadersBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;

    }

}
