/*
 * Base for help-center entries carrying the numeric id and name shared by articles and topics.
 * HelpCenterArticle and HelpCenterTopic call this class's writeToParcel and parcel constructor
 * before handling their own fields, so id and name lead each of their parcels.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class HelpCenterItem extends ObjectDataModel {


    @SerializedName("id")
    protected int id;

    @SerializedName("name")
    protected String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes before the string; the parcel constructor reads them back in the same
        // order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public HelpCenterItem() {
    }

    protected HelpCenterItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<HelpCenterItem> CREATOR = new Creator<HelpCenterItem>() {
        @Override
        public HelpCenterItem createFromParcel(Parcel source) {
            return new HelpCenterItem(source);
        }

        @Override
        public HelpCenterItem[] newArray(int size) {
            return new HelpCenterItem[size];
        }
    };
}
