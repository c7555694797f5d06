/*
 * Forwards each analytics event to the EventConnector under the fixed first argument "clx",
 * passing the event code and the optional params bundle through unchanged.
 */
package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connector.EventConnector;

public class AnalyticsEventLogger implements AnalyticsLogger {

    private final @NonNull EventConnector analytics;

    public AnalyticsEventLogger(@NonNull EventConnector analytics) {
        this.analytics = analytics;
    }

    @Override public void logEvent(@NonNull String event_code, @Nullable Bundle params) {
        analytics.logEvent("clx", event_code, params);
    }
}
