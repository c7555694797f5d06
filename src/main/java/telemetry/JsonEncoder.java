package telemetry;

import org.json.JSONObject;

import java.util.Map;

/** Writes a set of named values as one JSON object. */
public class JsonEncoder {

    public String encode(Map<String, ?> values) {
        return new JSONObject(values).toString();
    }
}
