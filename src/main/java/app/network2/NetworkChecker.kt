package app.network2

/**
 * Tells whether the device currently has a network connection.
 */
interface NetworkChecker {
    fun isOnline(): Boolean
}
