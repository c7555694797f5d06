package config

import android.content.Context
import android.os.Build
import app.crashreport.CrashReporter
import app.network2.ConnectivityChecker
import app.network2.NetworkType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The device that the monitoring events come from. */
data class DeviceInfo(
    val manufacturer: String?,
    val model: String?,
    val osVersion: String?
) {
    fun writeTo(event: JSONObject) {
        event.put("manufacturer", manufacturer)
        event.put("model", model)
        event.put("osVersion", osVersion)
    }
}

/** The network state, read from the connectivity checker each time it is asked. */
class NetworkState(private val checker: ConnectivityChecker) {
    fun current(): NetworkType = checker.getNetworkType()
    fun isOnline(): Boolean = checker.isOnline()
}

/** Monitoring events waiting to be sent, kept in the app's preferences until they are taken. */
class Storage(context: Context) {
    private val prefs = context.getSharedPreferences("telemetry_storage", Context.MODE_PRIVATE)

    @Synchronized
    fun add(event: JSONObject) {
        val pending = prefs.getStringSet(KEY_EVENTS, emptySet())!!.toMutableSet()
        pending.add(event.toString())
        prefs.edit().putStringSet(KEY_EVENTS, pending).commit()
    }

    @Synchronized
    fun takeAll(): List<JSONObject> {
        val pending = prefs.getStringSet(KEY_EVENTS, emptySet())!!
        prefs.edit().remove(KEY_EVENTS).apply()
        return pending.map { JSONObject(it) }
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    private companion object {
        const val KEY_EVENTS = "events"
    }
}

/**
 * Creates the device, network, crash and storage parts that the monitoring agent shares; they
 * live as long as the scope the agent passes in.
 */
class ConfigFactory(private val context: Context, private val scope: CoroutineScope) {

    private var storage: Storage? = null

    fun createDeviceInfo(): DeviceInfo =
        DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)

    fun createNetworkState(): NetworkState = NetworkState(ConnectivityChecker(context))

    /** Crash reports are kept in the storage as events until the sender takes them. */
    fun createCrashReporter(): CrashReporter {
        val store = createStorage()
        return object : CrashReporter {
            override fun sendReport(kind: String?, name: String?, details: String?, stackTrace: String?) {
                store.add(
                    JSONObject().put("type", "crash").put("kind", kind).put("name", name)
                        .put("details", details).put("stackTrace", stackTrace)
                )
            }

            override fun onCrash(t: Thread, e: Throwable) {
                sendReport(e.javaClass.name, t.name, e.message, e.stackTraceToString())
            }
        }
    }

    @Synchronized
    fun createStorage(): Storage = storage ?: Storage(context).also { storage = it }

    @Synchronized
    fun shutdown() {
        storage = null
    }
}
