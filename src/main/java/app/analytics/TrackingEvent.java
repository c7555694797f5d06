/*
 * Accumulates the text of one analytics event, its parameters and user properties, and writes it
 * as a single info line under "TRACKING_MANAGER" when send() is called. Callers set the service,
 * add entries, then call send, which clears the accumulated text so the same object can be filled
 * again. The static logScreenResumed writes its own verbose line without touching any instance.
 */
package app.analytics;

import androidx.annotation.NonNull;

import app.analytics.event.AnalyticsEvent;
import sa.dalnevan.vm.util.LogUtils;

public class TrackingEvent {
    private AnalyticsEvent tracker;
    private TrackingService service;

    private StringBuilder paramsBuilder = new StringBuilder();
    private StringBuilder propertiesBuilder = new StringBuilder();

    public enum TrackingService {
        ADJUST("ADJUST"),
        FIREBASE("FIREBASE");

        private final String name;
        TrackingService(String name){this.name = name;}
        public String getName(){return name;}
    }

    public static void logScreenResumed(TrackingService service, @NonNull String screenName, @NonNull String className) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(" ScreenResumed event for ").append(screenName)
                .append(" in the class ").append(className)
                .append(" For the service ").append(service.getName());

        LogUtils.logVerboseWithTag("TRACKING_MANAGER", logMessage.toString());
    }

    public TrackingEvent(AnalyticsEvent tracker) {
        setTracker(tracker);
    }

    public void addParam(String key, String value) {
        // Entries after the first are joined with " | ". Because the check is on a length above 2,
        // a first entry of two characters or fewer gets no separator after it.
        if (paramsBuilder.length() > 2) {
            paramsBuilder.append(" | ");
        }

        paramsBuilder.append(key).append('=').append(value);
    }

    public void addProperty(String key, String value) {
        if (propertiesBuilder.length() > 2) {
            propertiesBuilder.append(" | ");
        }
        propertiesBuilder.append(key).append('=').append(value);
    }

    public AnalyticsEvent getTracker() {
        return tracker;
    }

    public void send() {
        StringBuilder logMessage = new StringBuilder();
        if(getTracker() != null) {
            // The tracker part is written only when a tracker is set. Without a service, the line
            // starts with the fallback text instead of a service name.
            String name = (service != null) ? service.getName() : "Service Not Defined for ";

            logMessage.append(name).append(" Event ")
                    .append("triggered by=").append(getTracker());
        }

        // Sections of two characters or fewer are left out, matching the separator rule in
        // addParam.
        if (paramsBuilder != null && paramsBuilder.length() > 2) {
            logMessage.append(" | Params => ").append(paramsBuilder.toString());
        }
        if (propertiesBuilder != null && propertiesBuilder.length() > 2) {
            logMessage.append(" | Properties => ").append(propertiesBuilder.toString());
        }

        LogUtils.logInfoWithTag("TRACKING_MANAGER", logMessage.toString());

        // we delete the contents of the builder
        paramsBuilder.delete(0, logMessage.length());
        // delete clamps the end to the builder's own length, so these calls empty any builder no
        // longer than the log message.
        propertiesBuilder.delete(0, logMessage.length());
        logMessage.delete(0, logMessage.length());

    }

    public void setTracker(AnalyticsEvent tracker) {
        this.tracker = tracker;
    }

    public void setService(TrackingService service) {
        this.service = service;
    }
}
