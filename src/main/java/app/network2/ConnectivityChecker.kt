package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Checks network connectivity using the [ConnectivityManager].
 * Supports both the newer [android.os.Build.VERSION_CODES.M] API (23+) and legacy
 * [android.net.NetworkInfo] for older Android versions.
 * The SDK version is read through [AndroidVersion].
 */
class ConnectivityChecker(context: Context) : NetworkChecker {
    private val connectivityManager: ConnectivityManager?

    init {
        // as? yields null instead of throwing. getNetworkType then always returns NONE.
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * Returns `true` if the device currently has a network connection
     * (any type: WiFi, cellular, ethernet or other).
     * Equivalent to checking `getNetworkType() != NetworkType.NONE`.
     */
    override fun isOnline(): Boolean {
        return getNetworkType() != NetworkType.NONE
    }

    /**
     * Detects the current network type using [ConnectivityManager.getActiveNetwork]
     * and [NetworkCapabilities] (API 23+) or legacy [android.net.NetworkInfo] (API <23).
     *
     * @return The [NetworkType] of the active connection,
     * or [NetworkType.NONE] if no network is available.
     */
    fun getNetworkType(): NetworkType {
        val cm = connectivityManager ?: return NetworkType.NONE

        // activeNetwork needs API 23, so older devices use NetworkInfo instead.
        if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.M) {
            return resolveTypeApi23(cm)
        } else {
            return resolveTypeLegacy(cm)
        }
    }

    private fun resolveTypeApi23(cm: ConnectivityManager): NetworkType {
        val activeNetwork = cm.activeNetwork
        if (activeNetwork == null) {
            return NetworkType.NONE
        }

        // Returns null for a network the system no longer knows, and that counts as NONE.
        val capabilities = cm.getNetworkCapabilities(activeNetwork)
        if (capabilities != null) {
            // The order matters because a network can have several transports. WIFI wins over
            // CELLULAR, which wins over ETHERNET.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkType.WIFI
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkType.CELLULAR
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return NetworkType.ETHERNET
            }
            // Any other transport still reports an active connection.
            return NetworkType.OTHER
        }
        return NetworkType.NONE
    }

    /**
     * Deprecated calls, reached only below API 23.
     */
    @Suppress("deprecation")
    private fun resolveTypeLegacy(cm: ConnectivityManager): NetworkType {
        val networkInfo = cm.getActiveNetworkInfo()
        // A network that exists but is not yet connected reports NONE.
        if (networkInfo == null || !networkInfo.isConnected) {
            return NetworkType.NONE
        }

        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> return NetworkType.WIFI
            ConnectivityManager.TYPE_MOBILE -> return NetworkType.CELLULAR
            ConnectivityManager.TYPE_ETHERNET -> return NetworkType.ETHERNET
            else -> return NetworkType.OTHER
        }
    }
}
