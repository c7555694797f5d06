/*
 * Fills the send-time placeholder after the send-timestamp key in a JSON string with a given
 * number.
 */
package telemetry;

import version.DebugLog;

public final class TimestampReplacer {

    private static final String timestampPrefix = DebugLog.formatKey("\"dt.send_timestamp\":");


    public static String replaceSendTimestamp(String originalJsonString, long timeStamp) {
        // The prefix is used as a regular expression, so its characters follow regex rules.
        return originalJsonString.replaceAll(timestampPrefix + "%%SEND_NOW%%", timestampPrefix + timeStamp);
    }
}
