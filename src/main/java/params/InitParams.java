package params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the document reader's core keeps its data: the storage path (external) and the
 * application's own data path, handed to the core with a database description.
 */
public class InitParams {
    public final String storagePath;
    public final String applicationPath;

    public InitParams(String storagePath, String applicationPath) {
        this.storagePath = storagePath;
        this.applicationPath = applicationPath;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("storagePath", storagePath);
            json.put("applicationPath", applicationPath);
        } catch (JSONException e) {
            // put of a string never fails
        }
        return json;
    }
}
