// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

/** A push message: sender, data map (also as its JSON text) and an optional notification. */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data == null ? new HashMap<>() : data;
        this.notification = notification;
    }

    public String getFrom() { return from; }

    public Map<String, String> getDataOfMap() { return data; }

    public String getData() { return new org.json.JSONObject(data).toString(); }

    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
