/*
 * Holds one help-center listing as parsed from JSON: a list of articles, a list of topics and an
 * optional parent topic, which can also be passed between Android components as a Parcel. Both
 * lists and the parent may be absent, so the getters can return null.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpCenterResponse extends ObjectDataModel {

    @SerializedName("articles")
    protected ArrayList<HelpCenterArticle> articles;

    @SerializedName("topics")
    protected ArrayList<HelpCenterTopic> topics;

    @SerializedName("parent")
    protected HelpCenterTopic parentTopic;

    @Nullable
    public ArrayList<HelpCenterArticle> getArticles() {
        return articles;
    }

    @Nullable
    public ArrayList<HelpCenterTopic> getTopics() {
        return topics;
    }

    public HelpCenterTopic getParentTopic() {
        return parentTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, and createTypedArrayList turns it back into null, so
        // an absent list survives the round trip as null rather than as an empty list.
        dest.writeTypedList(this.articles);
        dest.writeTypedList(this.topics);
        // The parent is written as a nested Parcelable together with its class name, and the
        // constructor reads it back with HelpCenterTopic's class loader.
        dest.writeParcelable(this.parentTopic, flags);
    }

    public HelpCenterResponse() {
    }

    public HelpCenterResponse(Parcel in) {
        this.articles = in.createTypedArrayList(HelpCenterArticle.CREATOR);
        this.topics = in.createTypedArrayList(HelpCenterTopic.CREATOR);
        this.parentTopic = in.readParcelable(HelpCenterTopic.class.getClassLoader());
    }

    public static final Creator<HelpCenterResponse> CREATOR = new Creator<HelpCenterResponse>() {
        @Override
        public HelpCenterResponse createFromParcel(Parcel source) {
            return new HelpCenterResponse(source);
        }

        @Override
        public HelpCenterResponse[] newArray(int size) {
            return new HelpCenterResponse[size];
        }
    };
}
