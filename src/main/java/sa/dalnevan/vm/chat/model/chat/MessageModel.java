/*
 * Represents one chat entry such as a message, join, leave, typing or upload event. Gson parses
 * it, it is cached in memory and on disk as a DataModel, and it travels between Android components
 * as a Parcelable. Its cache key comes from the entry index. Its type string and millisecond
 * timestamp are converted to an EntryType and a UTC Joda DateTime only when read, and equality
 * looks at index and timestamp alone.
 */
package sa.dalnevan.vm.chat.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.model.chat.enums.EntryType;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class MessageModel implements DataModel, Parcelable
{

    //region DISC/MEMORY CACHE
    @SerializedName("from")
    private FromModel from;

    @SerializedName("index")
    private int index;

    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    @SerializedName("messageType")
    private String messageType;

    @SerializedName("utcTime")
    private long utcTime;
    //endregion

    //region MEMORY CACHE
    private boolean isDownloaded = false;
    //endregion

    //region DataModel
    @NonNull
    @Override
    public String getInstanceIdentifier()
    {
        // Prefixing an empty string turns the int into text, so index 7 gives "7" and a full
        // identification of MessageModel_7.
        return "" + index;
    }

    @NonNull
    @Override
    public String getTypeIdentifier()
    {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public String getFullIdentification()
    {
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @Override
    public boolean needToEncrypt()
    {
        return false;
    }

    //endregion

    //region JsonModel

    @Override
    public String toJson()
    {
        return JsonConverter.convertToJson(this);
    }

    @Override
    @Nullable
    public Date getCreationDate()
    {
        return null;
    }


    @Override
    public boolean isLoading()
    {
        return false;
    }


    @Override
    public boolean shouldMaintainMemoryCache()
    {
        return true;
    }


    @Override
    public boolean shouldMaintainDiskCache()
    {
        return true;
    }
    //endregion

    //region PUBLIC

    @Nullable
    public FromModel getFrom()
    {
        return from;
    }

    @Nullable
    public int getIndex()
    {
        return index;
    }


    @Nullable
    public EntryType getType()
    {
        // Returns null when the stored type is null or matches no EntryType value.
        return EntryType.ofValue(type);
    }


    @Nullable
    public String getText()
    {
        return text;
    }

    public String getMessageType() {
        return messageType;
    }

    public DateTime getUtcTime()
    {
        // utcTime is read as milliseconds since the epoch, so a value of 1000 becomes a DateTime
        // one second after the epoch, expressed in UTC.
        return new DateTime(utcTime).withZone(DateTimeZone.UTC);
    }
    //endregion PUBLIC

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's kind before its content, so a null sender survives the
        // round trip, and readValue below restores it with FromModel's class loader.
        dest.writeValue(from);
        dest.writeInt(index);
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(messageType);
        dest.writeLong(utcTime);
    }

    protected MessageModel(Parcel in) {
        from = (FromModel) in.readValue(FromModel.class.getClassLoader());
        index = in.readInt();
        type = in.readString();
        text = in.readString();
        messageType = in.readString();
        utcTime = in.readLong();
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when both index and utcTime match; sender, type and text are
        // ignored, so the same entry with different text still counts as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MessageModel that = (MessageModel) o;

        return index == that.index &&
                utcTime == that.utcTime;
    }

    @Override
    public int hashCode() {

        // Built from the same two fields as equals, so equal entries hash alike; index 3 with
        // utcTime 10 gives 3 + 10 = 13.
        return index + Long.valueOf(utcTime).hashCode();
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };


}
