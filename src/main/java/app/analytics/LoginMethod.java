package app.analytics;

/**
 * How the user logged in, as sent with the login analytics event.
 */
public enum LoginMethod {
    LOGIN_BY_EMAIL("email"),
    LOGIN_BY_PASSWORD("password"),
    LOGIN_BY_OTP("otp"),
    LOGIN_BY_GOOGLE("google"),
    LOGIN_BY_FACEBOOK("facebook"),
    LOGIN_BY_TWITTER("twitter");

    private final String value;

    LoginMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
