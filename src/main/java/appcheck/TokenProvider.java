package appcheck;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Implementations deliver fresh App Check tokens asynchronously through a Task.
 */
public interface TokenProvider {
    /**
     * Requests a new App Check token.
     *
     * @return A Task which will be complete upon retrieval of a new token.
     */
    @NonNull
    Task<TokenResult> getToken();
}
