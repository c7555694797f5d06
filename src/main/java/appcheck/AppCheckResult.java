package appcheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Carries a message, plus an exception only when the request failed.
 */
public abstract class AppCheckResult {
    /**
     * Returns the result string.
     */
    @NonNull
    public abstract String getMessage();

    /**
     * Returns the error of this result, or null if there is none.
     */
    @Nullable
    public abstract Exception getError();
}
