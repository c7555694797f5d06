package eh;

import java.util.ArrayList;
import java.util.List;

/** Requests to the SDK's service, with the callback their answer goes to. */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    /** Collects the parameters of one request, in the order they are added. */
    public static class Builder {
        private final List<KeyValue<?>> params = new ArrayList<>();

        public Builder add(KeyValue<?> param) {
            params.add(param);
            return this;
        }

        public List<KeyValue<?>> getParams() {
            return params;
        }
    }

    /** Told how a request ended: the response, or the error. */
    public interface ResponseCallback<T, E> {
        void onSucceeded(T response);

        void onFailed(E error);
    }
}
