/*
 * Pairs a startup phase with the time value when it began.
 */
package app.startup

data class AppStartupPhaseWithTiming(
    val phase: AppStartupPhase,
    val start: Long
)
