package app.events2;

import androidx.annotation.Nullable;

/** Told once an event has been sent: error is null on success. */
public interface SendCallback {
  void onSchedule(@Nullable Exception error);
}
