/*
 * Holds one help-center article as read from JSON and rebuilds it from an Android Parcel. The
 * inherited id and name are written and read first through the HelpCenterItem parcel methods,
 * followed by the topic id, content URL, icon URL and content in a fixed order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class HelpCenterArticle extends HelpCenterItem {


    @SerializedName("topic_id")
    protected int topicId;

    @SerializedName("content_url")
    protected String contentUrl;

    @SerializedName("icon_url")
    protected String iconUrl;

    @SerializedName("content")
    protected String content;

    public int getTopicId() {
        return topicId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getIconUrl() {
        // A missing icon URL comes back as an empty string, so callers can use it without a null
        // check; the raw field, null included, is what goes into the parcel.
        return iconUrl == null ? "" : iconUrl;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.topicId);
        dest.writeString(this.contentUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.content);
    }

    protected HelpCenterArticle(Parcel in) {
        super(in);
        this.topicId = in.readInt();
        this.contentUrl = in.readString();
        this.iconUrl = in.readString();
        this.content = in.readString();
    }

    public static final Creator<HelpCenterArticle> CREATOR = new Creator<HelpCenterArticle>() {
        @Override
        public HelpCenterArticle createFromParcel(Parcel source) {
            return new HelpCenterArticle(source);
        }

        @Override
        public HelpCenterArticle[] newArray(int size) {
            return new HelpCenterArticle[size];
        }
    };
}
