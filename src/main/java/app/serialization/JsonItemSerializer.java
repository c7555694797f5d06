/*
 * Converts each item into a JSON object with short keys t, st, dmus and sn plus an optional stgs
 * object, and collects the objects into one array in list order.
 */
package app.serialization;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Item;

public class JsonItemSerializer implements ItemSerializer {

    @Override
    public JSONArray toJsonArray(List<Item> items) throws JSONException {
        JSONArray itemsJson = new JSONArray();
        for (Item item : items) {
            itemsJson.put(toJsonObject(item));
        }
        return itemsJson;
    }

    public JSONObject toJsonObject(Item item) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("t", item.getType());
        jo.put("st", item.getStartTime());
        jo.put("dmus", item.getDurationMicros());
        jo.put("sn", item.getSessionNumber());

        Map<String, String> settings = item.getSettings();
        // An item whose settings are null or empty gets no stgs key at all.
        if (settings != null && settings.size() > 0) {
            JSONObject stgs = new JSONObject();

            // Numeric values are stored as numbers, everything else as text
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                String val = setting.getValue();
                String key = setting.getKey();
                try {
                    // Example: "42" is stored as the number 42, while "4.2" or "abc" fail
                    // parseLong and are kept as strings.
                    stgs.put(key, Long.parseLong(val));
                } catch (NumberFormatException e) {
                    stgs.put(key, val);
                }
            }
            jo.put("stgs", stgs);
        }

        return jo;
    }
}
