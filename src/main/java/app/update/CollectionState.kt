/*
 * Collection is either off or on, optionally limited to high-priority events.
 */
package app.update

sealed class CollectionState {
    data object Disabled : CollectionState()

    data class Enabled(val onlyHighPriorityEvents: Boolean) : CollectionState()
}
