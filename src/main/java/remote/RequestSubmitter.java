package remote;

import java.io.IOException;

import model.FeatureRequestPayload;

import org.json.JSONObject;

/**
 * Sends feature-request comments to the feature-request service. The service belongs to the
 * bug-report SDK, which this build does not include, so every submission is answered with a
 * failure.
 */
public final class RequestSubmitter {

    private static final RequestSubmitter INSTANCE = new RequestSubmitter();

    private RequestSubmitter() {
    }

    public static RequestSubmitter getInstance() {
        return INSTANCE;
    }

    public void submit(FeatureRequestPayload payload, FeatureRequestsCallback<JSONObject> callback) {
        callback.onFailure(new IOException("feature-request service unavailable"));
    }
}
