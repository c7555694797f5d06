package exchange;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer of a token exchange: the App Check token and how long it lives ("3600s"). */
public class TokenResponse {
    private final String token;
    private final String timeToLive;

    TokenResponse(@NonNull String token, @NonNull String timeToLive) {
        this.token = token;
        this.timeToLive = timeToLive;
    }

    @NonNull
    public static TokenResponse fromJson(@NonNull String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new TokenResponse(object.getString("token"), object.optString("ttl", "0s"));
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @NonNull
    public String getTimeToLive() {
        return timeToLive;
    }
}
