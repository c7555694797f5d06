package listeners;

import androidx.annotation.NonNull;

/** Hears each analytics event, written as one line of text. */
public interface AnalyticsEventListener {
    void onAnalyticsEvent(@NonNull String event);
}
