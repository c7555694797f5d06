package actions

/** Counts the user actions of the running session. */
interface ActionTracker {
    fun onAction()
    fun getActionCount(): Int
    fun reset()
}
