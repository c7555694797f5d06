/*
 * Checks the running process and package for signs of debugging, and checks for root through a
 * separate detector. isEnvironmentSafe combines three checks: the debuggable flag in the
 * application info, an attached Java debugger, and a non-zero tracer in the process status file.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import security.MagiskDetector;

public class DebugDetector {

    // Reads the TracerPid entry of /proc/self/status; a value above 0 means a tracer is attached
    private boolean isTracerAttached() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/status")), 1000);
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                if (readLine.length() > 9 && readLine.substring(0, 9).equalsIgnoreCase("TracerPid")) {
                    // For a line like "TracerPid:\t1234", the first 9 characters match,
                    // substring(10) skips the colon, and trimming leaves "1234"; that is above 0,
                    // so the result is true, while "TracerPid:\t0" gives false.
                    return Integer.decode(readLine.substring(10).trim()).intValue() > 0;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }
    }

    private boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    private boolean isDebuggable(Context context) {
        if(context == null || context.getApplicationContext() == null ||
                context.getApplicationContext().getApplicationInfo() == null) {
            return false;
        }

        // Tests the FLAG_DEBUGGABLE bit in the application flags; a null context, application
        // context or ApplicationInfo has already produced false above.
        boolean debuggable = (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (debuggable) {
            return true;
        }
        return false;
    }

    public boolean isEnvironmentSafe(Context context) {
        if (context == null) {
            return true;
        }
        // A null context yields true. Otherwise the result is true when any check is true, and
        // evaluation stops at the first true one, so the status file is read only when the first
        // two checks are false.
        return isDebuggable(context) || this.isDebuggerConnected() || this.isTracerAttached();
    }

    public boolean isRootedDevice(Context context) {
        if (context == null) {
            return true;
        }
        // A new detector is built on each call and its isRooted result is returned as it is; a
        // null context yields true above.
        MagiskDetector mMagiskDetector = new MagiskDetector(context);
        return mMagiskDetector.isRooted();
    }

}
