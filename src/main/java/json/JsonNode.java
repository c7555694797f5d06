/*
 * Wraps a parsed org.json object and reads its values by key; the constructor is package-private,
 * so nodes come from within the package, such as JsonFactory.
 */
package json;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** A parsed JSON object (settings, remote config); reads values by key. */
public class JsonNode {

    private final JSONObject object;

    JsonNode(JSONObject object) {
        this.object = object;
    }

    public boolean has(String key) {
        return object.has(key);
    }

    /**
     * opt gives null for a missing key instead of throwing.
     */
    @Nullable
    public Object get(String key) {
        return object.opt(key);
    }

    public JSONObject toJSONObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
