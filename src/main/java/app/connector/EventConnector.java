package app.connector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Where analytics events go: each with the origin that logs it, its name and its parameters. */
public interface EventConnector {
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);
}
