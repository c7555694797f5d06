package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import process.Logger;

/** The event logger while no analytics service is available: events are dropped (and logged as such). */
public class NoOpEventLogger implements EventLogger {
    @Override
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Logger.getInstance().debug("Skipping logging analytics event " + name + ": analytics is unavailable.");
    }
}
