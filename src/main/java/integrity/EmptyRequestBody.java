package integrity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Empty request body used to request a Play Integrity challenge.
 */
class EmptyRequestBody {

    /** Creates an empty request body. */
    public EmptyRequestBody() {
    }

    /** Encodes to a valid but empty JSON object String. */
    @NonNull
    public String toJson() {
        // Always the string {}, so the challenge request still carries a JSON body.
        return new JSONObject().toString();
    }
}
