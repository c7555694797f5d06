package com.regula.documentreader.api;

/**
 * Durations of the chip-reading screen (integer resources, in milliseconds): the wait before a
 * failed reading is tried again, and the fade-in of the document picture. Assigned in a static
 * block, so the ids are not compile-time constants inlined into callers.
 */
public final class DimenIds {
   public static final int retryDelay;
   public static final int fadeDuration;

   static {
      retryDelay = R.integer.reader_retry_delay;
      fadeDuration = R.integer.reader_fade_duration;
   }

   private DimenIds() {
   }
}
