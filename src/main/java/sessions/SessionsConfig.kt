/*
 * Reads optional sessions settings from the app's manifest meta-data. The constructor loads the
 * bundle once. Each getter then returns its value, or null when the key is absent, so callers can
 * tell an unset value from a default.
 */
package sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads the sessions config settings from the application's manifest meta-data.
 */
internal class SessionsConfig(context: Context) : SessionsSource {

    private val metaData: Bundle

    override val sessionsEnabled: Boolean?
        get() =
            if (metaData.containsKey("firebase_sessions_enabled"))
                /**
                 * The key is checked first because getBoolean would return false for a missing
                 * key.
                 */
                metaData.getBoolean("firebase_sessions_enabled")
            else null

    override val restartTimeout: Duration?
        get() =
            if (metaData.containsKey("firebase_sessions_sessions_restart_timeout"))
                /**
                 * The value is whole seconds, so 1800 becomes a 30-minute Duration.
                 */
                metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
            else null

    override val samplingRate: Double?
        get() =
            if (metaData.containsKey("firebase_sessions_sampling_rate"))
                metaData.getDouble("firebase_sessions_sampling_rate")
            else null

    init {
        val appInfo =
            context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )

        // With no meta-data, an empty bundle is used and every getter returns null.
        metaData = appInfo.metaData ?: Bundle.EMPTY
    }

    private companion object
}
