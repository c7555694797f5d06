package app.network2

/**
 * Represents the type of network currently available.
 */
enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    OTHER,
    /**
     * isOnline treats only NONE as offline, so OTHER still counts as connected.
     */
    NONE
}
