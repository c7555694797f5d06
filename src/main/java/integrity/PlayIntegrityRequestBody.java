package integrity;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body that carries a Play Integrity token.
 */
class PlayIntegrityRequestBody {

    private final String token;

    /** Creates a new request body with provided token. */
    public PlayIntegrityRequestBody(@NonNull String token) {
        this.token = token;
    }

    /** Encodes to a JSON String. */
    @NonNull
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Single field; playIntegrityToken is the key name that the exchange endpoint receives.
        json.put("playIntegrityToken", this.token);
        return json.toString();
    }
}
