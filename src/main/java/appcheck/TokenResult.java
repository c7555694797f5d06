package appcheck;

import androidx.annotation.NonNull;

/**
 * Pairs an App Check token string with the time it expires.
 */
public abstract class TokenResult {
    /**
     * Returns the string representation of this token.
     */
    @NonNull
    public abstract String getToken();

    /**
     * Returns the expiration time of this token.
     */
    public abstract long getExpirationTime();
}
