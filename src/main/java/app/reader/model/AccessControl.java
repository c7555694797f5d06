/*
 * Builds an AccessControl from one JSON object of a chip reading result, copying three numeric
 * fields and a list of notification codes; ChipResponse.fromJson calls it for each element of its
 * AccessControls array.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.AppLogger;

/// Сведения о контроле доступа.
public class AccessControl {

    public int activeOptionIndex;  // Индекс активного варианта доступа
    public long status;
    public int type;
    public @NonNull List<Long> notifications = new ArrayList<>();


    /**
     * Returns null for null input; missing keys give 0, and a missing Notifications array leaves
     * the list empty.
     */
    public static @Nullable
    AccessControl fromJson(JSONObject json) {
        if (json == null)
            return null;

        AccessControl accessControl = new AccessControl();
        accessControl.activeOptionIndex = json.optInt("ActiveOptionIdx");
        accessControl.status = json.optLong("Status");
        accessControl.type = json.optInt("Type");

        JSONArray nArray = json.optJSONArray("Notifications");
        if (nArray != null) {
            for (int i = 0; i < nArray.length(); i++) {
                try {
                    // getLong throws for an element that is not a number; the catch logs it and
                    // skips only that element, so one bad entry does not stop the rest.
                    Long l = nArray.getLong(i);
                    accessControl.notifications.add(l);
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        }

        return accessControl;
    }
}
