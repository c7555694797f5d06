/*
 * Contract for turning a list of items into a JSON array.
 */
package app.serialization;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import model.Item;

public interface ItemSerializer {

    JSONArray toJsonArray(List<Item> items) throws JSONException;
}
