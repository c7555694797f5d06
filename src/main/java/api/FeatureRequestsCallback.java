package api;

/** Told how loading feature requests or their comments ended. */
public interface FeatureRequestsCallback<T> {
    void onFeaturesLoaded(T result);

    void onError(Throwable t);
}
