package api;

import java.io.IOException;

import model.FeatureRequestsResult;

/**
 * Sends votes on feature requests to the feature-request service. The service belongs to the
 * bug-report SDK, which this build does not include, so every vote is answered with an error.
 */
public final class RequestSubmitter {

    private static final RequestSubmitter INSTANCE = new RequestSubmitter();

    private RequestSubmitter() {
    }

    public static RequestSubmitter getInstance() {
        return INSTANCE;
    }

    public void submitVote(long featureId, FeatureRequestsCallback<FeatureRequestsResult> callback) {
        callback.onError(new IOException("feature-request service unavailable"));
    }
}
