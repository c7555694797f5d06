package app.chat;

import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserMessage;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The kinds of chat messages: Desk rich messages (the question whether the ticket may close, with
 * its answer; URL previews; FAQ answers), carried as custom type SENDBIRD_DESK_RICH_MESSAGE and a
 * JSON data {"type": ..., "body": {...}}, and the Desk admin notices that change the ticket.
 */
public final class MessageKinds {

    static final String RICH_CUSTOM_TYPE = "SENDBIRD_DESK_RICH_MESSAGE";
    static final String INQUIRE_CLOSURE = "SENDBIRD_DESK_INQUIRE_TICKET_CLOSURE";
    static final String URL_PREVIEW = "SENDBIRD_DESK_URL_PREVIEW";
    static final String FAQ = "SENDBIRD_DESK_FAQ";
    static final String STATE_WAITING = "WAITING";
    static final String STATE_CONFIRMED = "CONFIRMED";

    private static final Pattern META = Pattern.compile(
            "<meta[^>]+(?:property|name)=[\"'](og:[a-z_]+)[\"'][^>]*content=[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    /** Result of sending a URL preview: the updated message, or the error. */
    public interface PreviewHandler {
        void onUpdated(UserMessage message, SendBirdException e);
    }

    private MessageKinds() {
    }

    /** The "type" of a rich message's data, or "" for any other message. */
    private static String richType(BaseMessage message) {
        if (message == null || !RICH_CUSTOM_TYPE.equals(message.getCustomType())) {
            return "";
        }
        JSONObject data = MessageTypes.data(message);
        return data == null ? "" : data.optString("type", "");
    }

    private static JSONObject richBody(BaseMessage message) {
        JSONObject data = MessageTypes.data(message);
        return data == null ? null : data.optJSONObject("body");
    }

    /** Desk asks whether the ticket may close (the customer answers yes or no). */
    public static boolean isRatingRequest(BaseMessage message) {
        return INQUIRE_CLOSURE.equals(richType(message));
    }

    /** The closing question is not answered yet. */
    public static boolean isAwaitingAnswer(BaseMessage message) {
        JSONObject body = richBody(message);
        return isRatingRequest(message) && (body == null || STATE_WAITING.equals(body.optString("state", STATE_WAITING)));
    }

    /** The customer agreed to close. */
    public static boolean isPositiveAnswer(BaseMessage message) {
        JSONObject body = richBody(message);
        return body != null && STATE_CONFIRMED.equals(body.optString("state"));
    }

    public static boolean isFaqMessage(BaseMessage message) {
        return FAQ.equals(richType(message));
    }

    public static boolean hasUrlPreview(BaseMessage message) {
        return URL_PREVIEW.equals(richType(message)) && richBody(message) != null;
    }

    public static LinkPreviewData getUrlPreview(BaseMessage message) {
        JSONObject body = richBody(message);
        return body == null ? null : LinkPreviewData.fromJson(body);
    }

    public static boolean isAssignedNotice(BaseMessage message) {
        return MessageTypes.TICKET_ASSIGN.equals(MessageTypes.adminType(message));
    }

    public static boolean isTransferNotice(BaseMessage message) {
        return MessageTypes.TICKET_TRANSFER.equals(MessageTypes.adminType(message));
    }

    public static boolean isClosedNotice(BaseMessage message) {
        return MessageTypes.TICKET_CLOSE.equals(MessageTypes.adminType(message));
    }

    /** Desk closes the ticket, by timeout or by the agent. */
    public static boolean isClosingNotice(BaseMessage message) {
        String type = MessageTypes.adminType(message);
        return MessageTypes.NOTIFICATION_AUTO_CLOSED.equals(type) || MessageTypes.NOTIFICATION_MANUAL_CLOSED.equals(type);
    }

    /**
     * Reads the page of url (its Open Graph title, site name, description and image) off the main
     * thread, then turns the sent message into a URL preview message of that page. The handler
     * is called on the main thread with the updated message or the error.
     */
    public static void sendUrlPreview(GroupChannel channel, BaseMessage message, String text, String url, PreviewHandler handler) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                LinkPreviewData preview = readPreview(url);
                String data = new JSONObject().put("type", URL_PREVIEW).put("body", preview.toJson()).toString();
                main.post(() -> channel.updateUserMessage(message.getMessageId(), text, data, RICH_CUSTOM_TYPE,
                        (updated, e) -> handler.onUpdated(updated, e)));
            } catch (Exception e) {
                main.post(() -> handler.onUpdated(null, new SendBirdException(String.valueOf(e.getMessage()), 800220)));
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static LinkPreviewData readPreview(String url) throws java.io.IOException {
        String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        try (Response response = client().newCall(new Request.Builder().url(fullUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            String html = response.body().string();
            String title = null, siteName = null, description = null, image = null;
            Matcher m = META.matcher(html);
            while (m.find()) {
                switch (m.group(1).toLowerCase()) {
                    case "og:title": title = m.group(2); break;
                    case "og:site_name": siteName = m.group(2); break;
                    case "og:description": description = m.group(2); break;
                    case "og:image": image = m.group(2); break;
                    default: break;
                }
            }
            if (title == null) {
                Matcher t = TITLE.matcher(html);
                if (t.find()) title = t.group(1).trim();
            }
            return new LinkPreviewData(fullUrl, siteName, title, description, image);
        }
    }
}
