package okhttp.tracing;

/** The object a request event is about (a connection, a URL); shows as that object's text. */
final class TrackedObject {

    final Object target;

    TrackedObject(Object target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return String.valueOf(target);
    }
}
