package integrity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Strings;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server response to a Play Integrity challenge request.
 */
class ChallengeResponse {

    @NonNull
    private String challenge;

    @NonNull
    private String ttl;

    /**
     * Creates a new challenge response.
     *
     * @param challenge value of the JSON 'challenge' field.
     * @param ttl       value of the JSON 'ttl' field.
     */
    private ChallengeResponse(@NonNull String challenge, @NonNull String ttl) {
        // Only reached through fromJson, which has already rejected null and empty values.
        Preconditions.checkNotNull(challenge);
        Preconditions.checkNotNull(ttl);
        this.challenge = challenge;
        this.ttl = ttl;
    }

    /** Decodes from a JSON String; throws FirebaseException when 'challenge' or 'ttl' is missing or empty. */
    @NonNull
    public static ChallengeResponse fromJson(@NonNull String json) throws FirebaseException, JSONException {
        // Throws JSONException when the input is not a JSON object.
        JSONObject jsonObj = new JSONObject(json);
        // optString returns an empty string for a missing key and emptyToNull maps that to null,
        // so missing and empty fields fail alike. Non-string values are coerced to text.
        String challenge = Strings.emptyToNull(jsonObj.optString("challenge"));
        String ttl = Strings.emptyToNull(jsonObj.optString("ttl"));
        if (challenge == null || ttl == null) {
            throw new FirebaseException("Unexpected server response.");
        }
        return new ChallengeResponse(challenge, ttl);
    }

    /** Return the non-null String contained in the JSON 'challenge' field. */
    @NonNull
    public String getChallenge() {
        return challenge;
    }
}
