/*
 * Routes error messages and exceptions to Logcat or Firebase Crashlytics depending on whether the
 * app points at the staging environment. Error calls funnel into logMessage and exception calls
 * into reportException, with "DalneVan" as the default tag; long Logcat messages are cut into
 * 3000-character pieces by splitIntoChunks. Crashlytics calls are skipped when GlobalEnvSetting
 * reports HMS.
 */
package sa.dalnevan.vm.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xms.g.utils.GlobalEnvSetting;

import sa.dalnevan.vm.application.EndpointConfig;

public class LogUtils {

    public static int logInfo(String msg) {
        return logInfoWithTag("DalneVan", msg);
    }

    public static int logInfoWithTag(String tag, String msg) {
        return -1;
    }

    public static int logDebug(String msg) {
        return logDebugWithTag("DalneVan", msg);
    }

    public static int logDebugWithTag(String tag, String msg) {
        return -1;
    }

    public static int logError(String msg) {
        return logErrorWithTag("DalneVan", msg);
    }

    public static int logExceptionWithMessage(String message, Exception exception) {
        return reportException("DalneVan", message, exception);
    }

    public static int logErrorWithTag(String tag, String msg) {
        return logMessage(tag, msg, false);
    }

    public static int logWarnWithTag(String tag, String msg) {
        return -1;
    }

    public static int logException(Exception exception) {
        return reportException("DalneVan", null, exception);
    }

    public static int log(String msg) {
        return logDebug(msg);
    }

    public static int verboseTag(String tag, String message) {
        return logVerboseWithTag(tag, message);
    }

    public static int logVerboseWithTag(String tag, String message) {
        return -1;
    }

    /**
     * Cuts source into consecutive pieces of chunkLength characters, the last one shorter: 7000
     * characters with chunkLength 3000 give pieces 0-3000, 3000-6000 and 6000-7000. templen counts
     * what is left, and an empty source gives an empty list.
     */
    public static List<String> splitIntoChunks(String source, int chunkLength) {
        List<String> result = new ArrayList<>();
        int templen = source.length();
        int start = 0;
        while (templen != 0) {
            int end = (templen >= chunkLength ? start + chunkLength : source.length());
            if (templen >= chunkLength) templen -= chunkLength; else templen = 0;
            result.add(source.substring(start, end));
            start = end;
        }
        return result;
    }

    /**
     * Outside staging nothing is reported. In staging a wrapper RuntimeException carrying the
     * message, optional description and cause is built, and the caught wrapper is recorded to
     * Crashlytics unless on HMS. Always returns -1.
     */
    public static int reportException(String logTag, String descriptionMsg, Exception e) {
        if (EndpointConfig.isStagingEnvironment()) {
            try {
                final String $fakeLog = "FakeException for Crashlytics logging purposes...";
                RuntimeException $absurdU;
                if (descriptionMsg != null) {
                    $absurdU = new RuntimeException($fakeLog + "\n" + descriptionMsg + "\n" + e.getMessage(), e);
                } else {
                    $absurdU = new RuntimeException($fakeLog + "\n" + e.getMessage(), e);
                }
                // The wrapper takes the cause's own stack frames, so the report points at where
                // the original exception arose rather than at this method.
                StackTraceElement[] exceptionStackTraceArr = e.getStackTrace();
                StackTraceElement badStackTraceElement = null;
                int badStackTraceElementIdx = -1;
                for (int $j = 0; $j < exceptionStackTraceArr.length; $j++) {
                    StackTraceElement $ste = exceptionStackTraceArr[$j];
                    // Only the first frame whose class is under "sa.dalnevan." is rewritten.
                    if ($ste.getClassName().startsWith("sa.dalnevan.")) {
                        badStackTraceElement = $ste;
                        badStackTraceElementIdx = $j;
                        break;
                    }
                }
                if (badStackTraceElement != null) {
                    // The file name gets a "_Fake_" plus current-millis suffix, e.g. Foo.java
                    // becomes Foo_Fake_12345.java, so each report carries a distinct frame.
                    StackTraceElement fixedStackTraceElement = new StackTraceElement(badStackTraceElement.getClassName(), badStackTraceElement.getMethodName(),
                            badStackTraceElement.getFileName().replace(".java", "_Fake_" + new Date().getTime() + ".java"),
                            badStackTraceElement.getLineNumber());
                    exceptionStackTraceArr[badStackTraceElementIdx] = fixedStackTraceElement;
                }
                $absurdU.setStackTrace(exceptionStackTraceArr);
                // Thrown only to land in the catch below, which records it to Crashlytics.
                throw $absurdU;
            } catch (Exception e2) {
                if (!GlobalEnvSetting.isHms()) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    public static int logMessage(String logTag, String msg, boolean isInfo) {
        // In staging, non-info messages go to the Crashlytics log instead of Logcat and the result
        // is -1; isInfo true, or any other environment, sends the message to Logcat at error
        // level.
        if (EndpointConfig.isStagingEnvironment() && !isInfo) {
            try {
                if (!GlobalEnvSetting.isHms()) {
                    FirebaseCrashlytics.getInstance().log(msg);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Null or short messages return Log.e's result directly; longer ones are written in
            // 3000-character chunks, for example 4500 characters as 3000 then 1500, and fall
            // through to -1.
            if (msg == null || msg.length() <= 3000) {
                return Log.e(logTag, msg);
            } else {
                for (String m : splitIntoChunks(msg, 3000)) {
                    Log.e(logTag, m);
                }
            }
        }

        return -1;
    }

}
