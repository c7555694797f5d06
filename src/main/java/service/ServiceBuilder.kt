/*
 * Collects monitoring events and posts them in batches as JSON beacons. ServiceBuilder uses a new
 * OkHttpClient when no call factory is given and passes every other dependency straight through.
 * send stores each event in the config provider's storage, then calls flush. flush starts at most
 * one upload coroutine at a time; the coroutine drains the storage, wraps the events with app,
 * time and device fields, and posts them. A failed or unsuccessful post puts the events back into
 * storage. stop blocks later sends and flushes and cancels the running upload.
 */
package service

import app.network2.ConnectivityChecker
import config.DeviceInfo
import device.AppIdentity
import impl.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import time.TimeProvider
import version.DebugLog

/** Builds the [BeaconService] that posts monitoring events to the beacon URL. */
class ServiceBuilder(
    private val callFactory: Call.Factory?,
    private val timeProvider: TimeProvider,
    private val beaconUrl: String,
    private val deviceInfo: DeviceInfo,
    private val appIdentity: AppIdentity,
    private val configProvider: ConfigProvider,
    private val scope: CoroutineScope,
    private val connectivityChecker: ConnectivityChecker
) {
    fun build(): BeaconService = BeaconService(
        callFactory ?: OkHttpClient(), timeProvider, beaconUrl, deviceInfo, appIdentity,
        configProvider, scope, connectivityChecker
    )
}

/**
 * Events are stored first; each send posts everything stored as one beacon when the device is
 * online and a server configuration has arrived. After stop nothing more is sent.
 */
class BeaconService(
    private val callFactory: Call.Factory,
    private val timeProvider: TimeProvider,
    private val beaconUrl: String,
    private val deviceInfo: DeviceInfo,
    private val appIdentity: AppIdentity,
    val configProvider: ConfigProvider,
    private val scope: CoroutineScope,
    private val connectivityChecker: ConnectivityChecker
) {
    /**
     * Volatile because send reads it without taking the lock that flush and stop hold.
     */
    @Volatile
    private var stopped = false
    private var job: Job? = null

    fun send(event: JSONObject) {
        if (stopped) return
        configProvider.storage.add(event)
        flush()
    }

    @Synchronized
    fun flush() {
        if (stopped || !configProvider.isSendingEnabled() || !connectivityChecker.isOnline()) return
        // While an upload is still active, a new flush does nothing. Events stored after that
        // upload took its batch stay in storage until a later send or flush.
        if (job?.isActive == true) return
        job = scope.launch {
            val events = configProvider.storage.takeAll()
            if (events.isEmpty()) return@launch
            val beacon = JSONObject()
                .put("appId", appIdentity.appId)
                .put("appName", appIdentity.appName)
                .put("sentAt", timeProvider.currentTimeMillis())
                .put("events", JSONArray(events))
            deviceInfo.writeTo(beacon)
            val request = Request.Builder().url(beaconUrl)
                .post(beacon.toString().toRequestBody("application/json".toMediaType()))
                .build()
            try {
                callFactory.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) events.forEach { configProvider.storage.add(it) }
                }
            } catch (e: Exception) {
                // Any thrown failure, such as a network error, puts the taken batch back into
                // storage so that a later flush retries it.
                events.forEach { configProvider.storage.add(it) }
                DebugLog.warn("BeaconService", "beacon not sent", e)
            }
        }
    }

    @Synchronized
    fun stop() {
        stopped = true
        job?.cancel()
        job = null
    }
}
