package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Logs an analytics event by name with its parameters. */
public interface EventLogger {
    void logEvent(@NonNull String name, @Nullable Bundle params);
}
