/*
 * Builds the telemetry stack once per process and holds it in a companion singleton. The
 * constructor creates device, network, crash and storage helpers from a ConfigFactory and builds a
 * beacon sender from them. It then layers the RUM collector, event processor, action counter,
 * reporting component and session tracker on top. Several of these parts share one IO coroutine
 * scope. init creates the instance only if none exists, and tearDown stops it and always clears
 * it.
 */
package telemetry.setup

import actions.ActionTracker
import android.app.Application
import android.content.Context
import app.callback.PlanCallback
import app.callback.SimCallback
import config.ConfigFactory
import app.network2.ConnectivityChecker
import device.AppIdentity
import impl.ConfigProvider
import impl.ServerConfigUpdater
import impl.SessionTracker
import metrics.BasicMetrics
import metrics.MetricsProvider
import metrics.Supplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import reporting.ReportingComponent
import rum.ActionCounter
import rum.EventSink
import rum.RumCollector
import rum.RumEventDispatcher
import rum.RumEventProcessor
import rum.SetupConfiguration
import service.ServiceBuilder
import session.SessionIdTracker
import version.DebugLog

class TelemetryAgent private constructor(
    setupConfiguration: SetupConfiguration,
    legacyServerConfigurationListener: SimCallback,
    activityListener: okhttp3.Call.Factory?,
    context: Context,
    basicMetrics: BasicMetrics
) {

    /**
     * The same scope goes to ConfigFactory, ServiceBuilder and RumCollector, and initAgent hands
     * it to cancel last.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Initializers run in declaration order, and each later helper takes earlier ones as
     * arguments, so this order must be kept.
     */
    private val configFactory = ConfigFactory(context, scope)
    private val connectivityChecker = ConnectivityChecker(context)

    private val deviceInfo = configFactory.createDeviceInfo()
    private val networkState = configFactory.createNetworkState()
    private val crashReporter = configFactory.createCrashReporter()
    private val appIdentity = AppIdentity(setupConfiguration.appId, setupConfiguration.appName)
    private val storage = configFactory.createStorage()

    /**
     * The beacon sender takes the optional HTTP call factory, the beacon URL and a ConfigProvider
     * that combines the legacy configuration listener, network state and storage. It is the first
     * thing stopped on teardown.
     */
    private val beaconSender = ServiceBuilder(
        activityListener,
        setupConfiguration.timeProvider,
        setupConfiguration.beaconUrl,
        deviceInfo,
        appIdentity,
        ConfigProvider(
            legacyServerConfigurationListener,
            networkState,
            storage
        ),
        scope,
        connectivityChecker
    ).build()

    /**
     * The network type is read from connectivityChecker when the Supplier is queried, not captured
     * here.
     */
    private val metricsProvider = MetricsProvider(basicMetrics, Supplier {
        connectivityChecker.getNetworkType()
    })

    /** RumCollector */
    val eventSink: EventSink = RumCollector(
        beaconSender, deviceInfo, networkState, crashReporter, appIdentity, scope
    )

    /** Legacy server configuration update */
    val configStore: PlanCallback = ServerConfigUpdater(beaconSender)

    /** ActionTracker */
    val actionTracker: ActionTracker = ActionCounter()

    /** RumEventDispatcher */
    val rumEventDispatcher: RumEventDispatcher = RumEventProcessor(
        setupConfiguration, deviceInfo, metricsProvider,
        actionTracker = actionTracker, networkState = networkState, storage = storage
    )

    /** Reporting Component */
    private val reportingComponent: ReportingComponent = MetricsComponents(
        setupConfiguration.timeProvider,
        context as Application,
        rumEventDispatcher, metricsProvider
    ).createReporting()

    /** Session tracker */
    val sessionTracker: SessionIdTracker = SessionTracker(reportingComponent)

    /**
     * Stops the beacon sender before the config factory shuts down. It is called only from
     * tearDownInstance.
     */
    private fun initAgent() {
        beaconSender.stop()
        configFactory.shutdown()
        scope.cancel(null)
    }

    companion object {

        var instance: TelemetryAgent? = null
            private set

        /**
         * Initialize the OneAgent singleton.
         */
        fun init(
            setupConfiguration: SetupConfiguration,
            legacyServerConfigurationListener: SimCallback,
            activityListener: okhttp3.Call.Factory?,
            context: Context,
            basicMetrics: BasicMetrics
        ) {
            // A second call, even with different arguments, keeps the first instance unchanged.
            if (instance == null) {
                instance = TelemetryAgent(
                    setupConfiguration, legacyServerConfigurationListener,
                    activityListener, context, basicMetrics
                )
            }
        }

        /**
         * Tear down the OneAgent singleton. This stops the BeaconSender, shuts down the
         * config factory, cancels the scope and clears the instance.
         */
        fun tearDown() {
            DebugLog.debug("dtxStartStop", "tearDown OneAgent")
            // The instance is cleared whether teardown succeeds or throws. An Exception is logged
            // rather than rethrown, so a later init can build a fresh agent.
            try {
                instance?.let { tearDownInstance(it) }
                this.instance = null
            } catch (e: Exception) {
                this.instance = null
                DebugLog.error("dtxStartStop", "tearDown OneAgent with exception", e)
            }
        }

        /**
         * Tears down an OneAgent instance.
         */
        private fun tearDownInstance(it: TelemetryAgent) {
            it.initAgent()
        }
    }
}
