package wd;

import java.io.IOException;

import eh.RequestBuilder;
import model.FeatureRequest;

/**
 * Sends new feature requests to the feature-request service. The service belongs to the bug-report
 * SDK, which this build does not include, so every request is answered with a failure.
 */
public final class FeatureRequestService {

    private static final FeatureRequestService INSTANCE = new FeatureRequestService();

    private FeatureRequestService() {
    }

    public static FeatureRequestService getInstance() {
        return INSTANCE;
    }

    public void sendFeatureRequest(FeatureRequest featureRequest, RequestBuilder.ResponseCallback<Boolean, Throwable> callback) {
        callback.onFailed(new IOException("feature-request service unavailable"));
    }
}
