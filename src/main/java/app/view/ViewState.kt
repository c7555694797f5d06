/*
 * Singleton states a view reports. A when that covers all seven needs no else branch.
 */
package app.view

/**
 * States a view can report.
 */
sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    object Content : ViewState()
    object Error : ViewState()
    object Empty : ViewState()
    object Offline : ViewState()
    object Info : ViewState()
}
