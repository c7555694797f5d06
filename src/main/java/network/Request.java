/*
 * Immutable description of an SDK request, built through Builder: endpoint, method (GET unless
 * set) and headers in the order added. build copies the header list into an unmodifiable list, so
 * headers added to the builder afterwards leave requests already built unchanged.
 */
package network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A request to the SDK's service: its endpoint, HTTP method and headers. */
public class Request {
    private final String endpoint;
    private final String method;
    private final List<RequestHeader<?>> headers;

    private Request(Builder builder) {
        this.endpoint = builder.endpoint;
        this.method = builder.method;
        // The copy comes before wrapping, so later addHeader calls do not show through; callers of
        // getHeaders get an exception if they try to modify the list.
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getMethod() {
        return method;
    }

    public List<RequestHeader<?>> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return "Request{" + method + " " + endpoint + ", headers=" + headers + '}';
    }

    /** Told how a request ended: the response, or the error. */
    public interface ResponseCallback<T, E> {
        void onSuccess(T response);

        void onFailure(E error);
    }

    public static class Builder {
        private String endpoint;
        private String method = "GET";
        private final List<RequestHeader<?>> headers = new ArrayList<>();

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(RequestHeader<?> header) {
            // Duplicates are kept, so two headers with the same key both stay.
            headers.add(header);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
