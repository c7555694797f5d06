package changelogs

/**
 * Where a change-log request starts: the stored token, or the timestamp when there is no token;
 * reset clears the stored token when the server no longer accepts it.
 */
interface TokenProvider {
    val timestamp: Long

    val token: String

    fun reset()
}
