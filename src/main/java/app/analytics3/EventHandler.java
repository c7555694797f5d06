package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Receives analytics events the connector heard: the event's name and parameters. */
public interface EventHandler {
    void onEvent(@NonNull String name, @NonNull Bundle params);
}
