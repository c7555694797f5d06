/*
 * Builds a PushNotificationData from a push message's string map by parsing the JSON stored under
 * its "data" key. builder() returns a fresh instance, and setAutoCancel returns the same instance
 * for chaining.
 */
package sa.dalnevan.vm.model.push_notification;

import java.util.Map;

import org.json.JSONObject;

public class NotificationResponseBuilder {

    boolean autoCancel = true;

    public static NotificationResponseBuilder builder() {
        return new NotificationResponseBuilder();
    }

    public PushNotificationData getResponseModel(Map<String, String> notificationData) {
        String title, content, id, type, scene, params, action;
        PushNotificationData responseModel = null;
        try {
            // A null map, a missing "data" entry or malformed JSON all end in the catch below,
            // which prints the stack trace and returns null instead of throwing.
            JSONObject jsonObject = new JSONObject(notificationData.get("data"));

            // Each absent key becomes an empty string rather than null, so a model built here
            // holds no null strings.
            title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            content = jsonObject.has("content") ? jsonObject.getString("content") : "";
            // "body" overrides "content" when both are present. For example, content "A" with body
            // "B" gives content "B".
            content = jsonObject.has("body") ? jsonObject.getString("body") : content;
            id = jsonObject.has("notificationId") ? jsonObject.getString("notificationId") : "";
            type = jsonObject.has("type") ? jsonObject.getString("type") : "";
            action = jsonObject.has("action") ? jsonObject.getString("action") : "";
            scene = jsonObject.has("scene") ? jsonObject.getString("scene") : "";
            params = jsonObject.has("ActionParams") ? jsonObject.getString("ActionParams") : "";
            // An absent action, now "", or an unknown code maps to DO_NOTHING.
            NotificationAction actionEnum = NotificationAction.getActionByType(action);

            responseModel = new PushNotificationData(title, content, id, type,
                    action, scene, actionEnum, params);

            return responseModel;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public NotificationResponseBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }
}
