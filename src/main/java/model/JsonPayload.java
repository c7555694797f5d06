package model;

import org.json.JSONException;
import org.json.JSONObject;

/** User data in JSON form, as the app hands it to the settings. */
public class JsonPayload {

    private final JSONObject json;

    public JsonPayload(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public JsonPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
