package remote;

/** Told how a feature-request call ended. */
public interface FeatureRequestsCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable throwable);
}
