/*
 * Pairs a media item's id with its url, which Gson reads from the "id" and "url" keys. It parcels
 * them as two strings, id first and then url, and the parcel constructor reads them back in that
 * order.
 */
package sa.dalnevan.vm.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class MediaFileDetail extends ObjectDataModel {

    public static final Parcelable.Creator<MediaFileDetail> CREATOR = new Parcelable.Creator<MediaFileDetail>() {
        @Override
        public MediaFileDetail createFromParcel(Parcel in) {
            return new MediaFileDetail(in);
        }

        @Override
        public MediaFileDetail[] newArray(int size) {
            return new MediaFileDetail[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;

    public MediaFileDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here; readString returns null for them on the way back.
        dest.writeString(this.id);
        dest.writeString(this.url);
    }

    protected MediaFileDetail(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
    }
}
