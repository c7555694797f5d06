package json;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses JSON text into a {@link JsonNode}; text that is null or not an object gives an empty node. */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static JsonNode parse(String json) {
        if (json == null) {
            return new JsonNode(new JSONObject());
        }
        try {
            return new JsonNode(new JSONObject(json));
        } catch (JSONException e) {
            return new JsonNode(new JSONObject());
        }
    }
}
