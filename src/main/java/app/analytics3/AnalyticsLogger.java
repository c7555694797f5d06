package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Logs one analytics event by its code, with optional parameters. */
public interface AnalyticsLogger {
    void logEvent(@NonNull String eventCode, @Nullable Bundle params);
}
