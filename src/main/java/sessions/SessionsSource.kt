package sessions

import kotlin.time.Duration

/** A source of the sessions settings; null means the source does not set that value. */
internal interface SessionsSource {
    val sessionsEnabled: Boolean?
    val restartTimeout: Duration?
    val samplingRate: Double?
}
