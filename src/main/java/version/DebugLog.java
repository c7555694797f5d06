package version;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Logging and text helpers shared by the monitoring code: tagged log lines, beacon value encoding,
 * length limits and the process-wide event sequence number.
 */
public final class DebugLog {

    private static final AtomicInteger sequenceNumber = new AtomicInteger(0);

    private DebugLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /** URL-encodes a beacon value (UTF-8); null stays null. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Escapes a value for a beacon's key=value list; the same encoding as {@link #encode}. */
    public static String escape(String value) {
        return encode(value);
    }

    /** A JSON key as the serialized payload writes it (the key text with no surrounding blanks). */
    public static String formatKey(String key) {
        return key == null ? null : key.trim();
    }

    /** Cuts text to at most maxLength characters; null stays null. */
    public static String truncate(String value, int maxLength) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }

    public static String limitLength(String value, int maxLength) {
        return truncate(value, maxLength);
    }

    /** Next number of the process-wide event sequence (1, 2, 3 ...). */
    public static int getSequenceNumber() {
        return sequenceNumber.incrementAndGet();
    }

    /** Sequence number of a new event of its own kind (a rage tap); taken from the same sequence. */
    public static int getSubtype() {
        return getSequenceNumber();
    }
}
