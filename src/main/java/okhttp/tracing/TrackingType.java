package okhttp.tracing;

/** Which step of a traced request an event stands for. */
enum TrackingType {
    ENQUEUE,
    RESPONSE,
    FAILURE
}
