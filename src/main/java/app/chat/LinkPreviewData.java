package app.chat;

import android.net.Uri;

import org.json.JSONObject;

/**
 * The preview of a link sent in the chat: the page's url, site name, title, description and image,
 * as a URL preview message carries them in its data.
 */
public class LinkPreviewData {

    private final String url;
    private final String siteName;
    private final String title;
    private final String description;
    private final String imageUrl;

    public LinkPreviewData(String url, String siteName, String title, String description, String imageUrl) {
        this.url = url;
        this.siteName = siteName;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    static LinkPreviewData fromJson(JSONObject body) {
        return new LinkPreviewData(body.optString("url", null), body.optString("site_name", null),
                body.optString("title", null), body.optString("description", null), body.optString("image", null));
    }

    JSONObject toJson() throws org.json.JSONException {
        return new JSONObject()
                .put("url", url)
                .put("site_name", siteName)
                .put("title", title)
                .put("description", description)
                .put("image", imageUrl);
    }

    public String getUrl() {
        return url;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The site name, or the host of the url when the page gives none.
     */
    public String getDomain() {
        if (siteName != null && !siteName.isEmpty()) {
            return siteName;
        }
        return url == null ? null : Uri.parse(url).getHost();
    }
}
