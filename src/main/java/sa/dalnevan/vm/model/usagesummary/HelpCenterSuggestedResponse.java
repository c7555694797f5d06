/*
 * Carries two lists of help-center articles, suggested and popular, read by Gson from the
 * "suggested" and "popular" keys. Either list may be null when its key is missing, and the getters
 * are marked @Nullable to match. Parcel transport writes suggested first and then popular. The
 * Parcel constructor reads them back in that order, and a null list survives the round trip as
 * null.
 */
package sa.dalnevan.vm.model.usagesummary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.model.ObjectDataModel;

public class HelpCenterSuggestedResponse extends ObjectDataModel {

    @SerializedName("suggested")
    protected ArrayList<HelpCenterArticle> suggested;

    @SerializedName("popular")
    protected ArrayList<HelpCenterArticle> popular;

    public HelpCenterSuggestedResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public ArrayList<HelpCenterArticle> getPopular() {
        return popular;
    }

    @Nullable
    public ArrayList<HelpCenterArticle> getSuggested() {
        return suggested;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.suggested);
        dest.writeTypedList(this.popular);
    }

    /**
     * Reads must follow the write order: suggested before popular.
     */
    public HelpCenterSuggestedResponse(Parcel in) {
        this.suggested = in.createTypedArrayList(HelpCenterArticle.CREATOR);
        this.popular = in.createTypedArrayList(HelpCenterArticle.CREATOR);
    }

    public static final Parcelable.Creator<HelpCenterSuggestedResponse> CREATOR = new Parcelable.Creator<HelpCenterSuggestedResponse>() {
        @Override
        public HelpCenterSuggestedResponse createFromParcel(Parcel source) {
            return new HelpCenterSuggestedResponse(source);
        }

        @Override
        public HelpCenterSuggestedResponse[] newArray(int size) {
            return new HelpCenterSuggestedResponse[size];
        }
    };
}
