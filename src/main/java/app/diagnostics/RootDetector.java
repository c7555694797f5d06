/*
 * Reports whether the device looks rooted by trying three checks in turn: a test-keys build tag, a
 * Superuser.apk file under /system/app, and output from running which su. Each check catches the
 * exceptions it can raise and returns false, so a check that cannot run counts as no sign of root.
 */
package app.diagnostics;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import version.DebugLog;

public class RootDetector {
    private static final String tag = LogConfig.tagPrefix + "RootDetector";
    private static final File superuserApk = new File("/system/app/Superuser.apk");
    private static final String[] suCommand = {"/system/xbin/which", "su"};

    // Runs "which su"; any output line means an su binary is on the path.
    private static boolean hasSuBinary() {
        Process process;
        BufferedReader stream = null;
        try {
            // If the command cannot be started, exec throws and the check reports false.
            process = Runtime.getRuntime().exec(suCommand);
        } catch (Exception e) {
            return false;
        }

        try {
            final List<String> result = new ArrayList<>();
            stream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = stream.readLine()) != null) {
                result.add(line);
            }
            // Only the number of lines matters; empty output means su was not found.
            return result.size() > 0;
        } catch (Exception e) {
            if (LogConfig.debugEnabled) DebugLog.warn(tag, "unable to read response from 'which' command", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    if (LogConfig.debugEnabled) DebugLog.warn(tag, "unable to close stream", e);
                }
            }
        }
        // Reached only after a read failure, which is treated as no su binary.
        return false;
    }

    private static boolean hasSuApk() {
        try {
            return superuserApk.exists();
        } catch (Exception e) {
            if (LogConfig.debugEnabled) DebugLog.warn(tag, superuserApk.toString(), e);
        }
        return false;
    }

    private static boolean hasTestKeys() {
        final String tags = Build.TAGS;
        // A null tag string counts as no test keys instead of throwing.
        return tags != null && tags.contains("test-keys");
    }

    public static boolean isRooted() {
        // Short-circuit evaluation starts the which su process only when both the tag and file
        // checks return false.
        return hasTestKeys() || hasSuApk() || hasSuBinary();
    }

}
