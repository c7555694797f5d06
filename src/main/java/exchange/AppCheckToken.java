package exchange;

import androidx.annotation.NonNull;

import appcheck.TokenResult;

/** An App Check token with the time it expires (milliseconds since the epoch). */
public class AppCheckToken extends TokenResult {
    private final String token;
    private final long expirationTime;

    AppCheckToken(@NonNull String token, long expirationTime) {
        this.token = token;
        this.expirationTime = expirationTime;
    }

    /** The token of an exchange answer, expiring its time-to-live ("3600s", "3600.5s") from now. */
    @NonNull
    public static AppCheckToken fromResponse(@NonNull TokenResponse response) {
        String ttl = response.getTimeToLive();
        double seconds = Double.parseDouble(ttl.endsWith("s") ? ttl.substring(0, ttl.length() - 1) : ttl);
        return new AppCheckToken(response.getToken(), System.currentTimeMillis() + (long) (seconds * 1000));
    }

    @NonNull
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getExpirationTime() {
        return expirationTime;
    }
}
