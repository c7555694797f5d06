/*
 * Builds a feedback request by adding its fields as key/value pairs onto a caller-supplied builder
 * and returning that same builder. Most values come from the payload; the push token comes from
 * the feature flags.
 */
package app.feedback;

import eh.KeyValue;
import eh.RequestBuilder;
import settings.FeatureFlags;
import model.FeatureRequestPayload;

public class FeedbackRequestBuilder {

    public static RequestBuilder.Builder fillFeedbackParams(RequestBuilder.Builder requestBuilder, FeatureRequestPayload feedback) {

        // Body
        requestBuilder.add(new KeyValue<>("body", feedback.getBody()));

        // CreatedAt
        requestBuilder.add(new KeyValue<>("created_at", feedback.getCreatedAt()));

        // Name, only when not blank
        if (feedback.getName() != null && !feedback.getName().trim().isEmpty())
            requestBuilder.add(new KeyValue<>("name", feedback.getName()));

        // Email
        requestBuilder.add(new KeyValue<>("email", feedback.getEmail()));

        // The push token is read from the flags on every call, not from the payload.
        String pushToken = FeatureFlags.getPushToken();
        // Push token
        requestBuilder.add(new KeyValue<>("push_token", pushToken));

        // The same builder instance is returned, so callers can keep chaining adds.
        return requestBuilder;
    }
}
