package network;

/** A request to an outside URL (such as the app's store page): method, URL, and whether it leaves the SDK's service. */
public class RequestBuilder {
    private final String method;
    private final String url;
    private final boolean external;

    private RequestBuilder(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.external = builder.external;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExternal() {
        return external;
    }

    @Override
    public String toString() {
        return "RequestBuilder{" + method + " " + url + (external ? ", external" : "") + '}';
    }

    /** Told how a request ended: the response, or the error. */
    public interface ResponseCallback<T, E> {
        void onSucceeded(T response);

        void onFailed(E error);
    }

    public static class Builder {
        private String method = "GET";
        private String url;
        private boolean external;

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder external(boolean external) {
            this.external = external;
            return this;
        }

        public RequestBuilder build() {
            return new RequestBuilder(this);
        }
    }
}
