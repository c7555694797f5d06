/*
 * VersionProvider that reports the running device's Android SDK level from Build.VERSION.SDK_INT.
 */
package version;

import android.os.Build;

public class SdkVersionProvider implements VersionProvider {
    @Override
    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
