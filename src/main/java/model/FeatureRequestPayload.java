package model;

/** A comment on a feature request as the form sends it: the feature, title, text and email. */
public class FeatureRequestPayload {

    private final long featureId;
    private final String title;
    private final String detail;
    private final String email;
    private final long createdAt;

    public FeatureRequestPayload(long featureId, String title, String detail, String email) {
        this.featureId = featureId;
        this.title = title;
        this.detail = detail;
        this.email = email;
        this.createdAt = System.currentTimeMillis();
    }

    public long getFeatureId() {
        return featureId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    /** The comment's text: the form's title field. */
    public String getBody() {
        return title;
    }

    /** The commenter's name: the form's detail field (the presenter saves it as the user name). */
    public String getName() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
