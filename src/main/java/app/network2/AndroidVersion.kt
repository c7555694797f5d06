package app.network2

import android.os.Build

/**
 * Provides the current Android API level.
 */
object AndroidVersion {

    /**
     * Returns the Android SDK version which the app is running on.
     */
    fun getSdkInt(): Int = Build.VERSION.SDK_INT
}
