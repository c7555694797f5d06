package app.startup

/**
 * The phases of an app start, in the order they happen.
 */
enum class AppStartupPhase {
    PROCESS_START,
    APPLICATION_CREATE,
    ACTIVITY_CREATE,
    FIRST_FRAME
}
