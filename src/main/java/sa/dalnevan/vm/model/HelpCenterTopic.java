/*
 * Holds one help-center topic, with its icon URL and the articles under it, on top of the
 * inherited id and name. The icon URL is read from the JSON key "icon" and can be replaced through
 * its setter.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpCenterTopic extends HelpCenterItem {


    @SerializedName("icon")
    protected String iconUrl;

    @SerializedName("articles")
    protected ArrayList<HelpCenterArticle> articles;

    public ArrayList<HelpCenterArticle> getArticles() {
        return articles;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited id and name go first, then the icon URL and the article list; the parcel
        // constructor reads the same sequence and rebuilds each article through
        // HelpCenterArticle.CREATOR.
        super.writeToParcel(dest, flags);
        dest.writeString(this.iconUrl);
        dest.writeTypedList(this.articles);
    }

    public HelpCenterTopic() {
    }

    protected HelpCenterTopic(Parcel in) {
        super(in);
        this.iconUrl = in.readString();
        this.articles = in.createTypedArrayList(HelpCenterArticle.CREATOR);
    }

    public static final Creator<HelpCenterTopic> CREATOR = new Creator<HelpCenterTopic>() {
        @Override
        public HelpCenterTopic createFromParcel(Parcel source) {
            return new HelpCenterTopic(source);
        }

        @Override
        public HelpCenterTopic[] newArray(int size) {
            return new HelpCenterTopic[size];
        }
    };
}
