/*
 * Base for one traced request event, linking a tracked target, tracking type and sequence number
 * to timing, header maps, an error and a descriptor. Subclasses supply class, method, URL, host,
 * path, parameters and readiness, while updateDescriptor derives the descriptor from header values
 * through SInfoExtractor.
 */
package okhttp.tracing;

import java.net.URL;
import java.util.List;
import java.util.Map;

abstract class AbstractRequestEvent {

    TrackedObject target;
    TrackingType type;
    int sequence;
    /**
     * -1 marks a time not yet recorded.
     */
    long startTime = -1;
    long endTime = -1;

    String value;
    boolean active = true;

    protected String name;

    String descriptor = null;

    Throwable error = null;

    Map<String, List<String>> requestHeaders = null;
    Map<String, List<String>> responseHeaders = null;


    AbstractRequestEvent(TrackedObject target, TrackingType type, int sequence) {
        this.target = target;
        this.type = type;
        this.sequence = sequence;
    }

    /**
     * Replaces descriptor on each call, with null when headers is null or no value matches.
     */
    public void updateDescriptor(List<String> headers) {
        SInfoExtractor extractor = new SInfoExtractor();
        descriptor = extractor.extract(headers);
    }

    abstract String getClassName();

    abstract String getMethodName();

    protected String getSimpleClassName(Object object) {
        return object != null ? object.getClass().getSimpleName() : "NA";
    }

    @Override
    public String toString() {
        return String.format("%s of %s.%s to %s", type, getClassName(), target, getMethodName());
    }

    abstract boolean isReady();

    abstract URL getUrl();

    abstract String getPath();

    abstract String getHost();

    abstract Object[] getParameters();

}
