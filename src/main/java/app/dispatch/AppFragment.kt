package app.dispatch

/** The context a task runs in: whether it may block, and what to do once it has run. */
internal interface AppFragment {
    val isBlocking: Boolean
    fun afterTask()
}

/** Task context of plain CPU work: non-blocking, nothing to do after a task. */
internal class TaskContextImpl(override val isBlocking: Boolean) : AppFragment {
    override fun afterTask() {}
    override fun toString() = if (isBlocking) "Blocking" else "Non-blocking"
}
