/*
 * Supplies window listeners for tap monitoring. Each touch listener is a new TapMonitor that
 * shares the handler and session given to the constructor and uses a TouchCoordinateMapper built
 * from the screen density read at that moment. No key listener is supplied.
 */
package app.touch;

import android.view.Window;

import app.diagnostics.LogConfig;
import app.diagnostics.Session;

import app.window.KeyEventListener;
import app.window.TouchEventListener;
import app.window.WindowListenerProvider;

import core.MetricsProvider;

import metrics.ActivityMetrics;

import bridaren.TapEventHandler;

import version.DebugLog;

/**
 * @brief object generates window listeners for app tap monitoring
 */

public class TapMonitorFactory implements WindowListenerProvider {

    private static final String TAG = LogConfig.tagPrefix + "TapMonitorFactory";
    private final TapEventHandler monitorFactory;
    private final Session session;

    public TapMonitorFactory(TapEventHandler monitorFactory, Session session) {
        this.monitorFactory = monitorFactory;
        this.session = session;
    }

    /**
     * Falls back to 1.0 when there are no activity metrics, so coordinates pass through unscaled;
     * the warning is logged only when debug logging is on.
     */
    private static float screenDensity() {
        ActivityMetrics metrics = MetricsProvider.getInstance().getActivityMetrics();
        if (metrics == null) {
            if (LogConfig.debugEnabled) {
                DebugLog.warn(TAG, "Cannot determine screen density as ScreenMetrics is null");
            }
            return 1.0f;
        }
        return metrics.getScreenDensityFactor();
    }

    @Override
    public TouchEventListener createTouchListener(Window window) {
        // The mapper scales by 1/density, so density 2.0 maps x 300 to 150; a density of 0 makes
        // the mapper throw ArithmeticException here.
        return new TapMonitor(monitorFactory, new TouchCoordinateMapper(screenDensity()), session);
    }

    @Override
    public KeyEventListener createKeyListener() {
        return null;
    }
}
