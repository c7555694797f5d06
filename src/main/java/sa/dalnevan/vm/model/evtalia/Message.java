/*
 * A single message entry as delivered in JSON, with every field kept as a String. getId and
 * getIsRead convert the value each time they are called rather than when the JSON is parsed.
 * Parcel writing and reading use the same order of five strings.
 */
package sa.dalnevan.vm.model.evtalia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class Message extends ObjectDataModel {

    @SerializedName("messageId")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Date")
    private String date;

    @SerializedName("Summary")
    private String summary;

    @SerializedName("isRead")
    private String isRead;

    /**
     * Parses on every call. A null or non-numeric id such as "12a" throws NumberFormatException,
     * while "42" returns 42.
     */
    public Integer getId() {
        return Integer.parseInt(id);
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Boolean.parseBoolean returns true only for "true", ignoring case, so "1", "yes" or null all
     * give false.
     */
    public Boolean getIsRead() {
        return Boolean.parseBoolean(isRead);
    }

    public Message(String id, String title, String date, String summary, String isRead) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.summary = summary;
        this.isRead = isRead;
    }

    /**
     * The read order here mirrors writeToParcel exactly; swapping two reads would silently move
     * values into the wrong fields.
     */
    protected Message(Parcel in) {
        id = in.readString();
        title = in.readString();
        date = in.readString();
        summary = in.readString();
        isRead = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(summary);
        dest.writeString(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
