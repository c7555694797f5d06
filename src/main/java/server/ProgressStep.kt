package server

/** What the monitoring server told the agent last: its server id and the session it opened. */
data class ProgressStep(
    val serverId: Int,
    val sessionId: Long
)
