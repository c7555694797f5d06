package eh;

/** Requests to the SDK's service, with the callback their answer goes to. */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    /** Told how a request ended: the response, or the error. */
    public interface ResponseCallback<T, E> {
        void onSucceeded(T response);

        void onFailed(E error);
    }
}
