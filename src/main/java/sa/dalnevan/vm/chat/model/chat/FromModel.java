/*
 * Describes who sent a chat entry: a nickname, a numeric participant id and a raw type string.
 * Gson fills these fields, and Parcelable carries them between Android components. The raw string
 * becomes a SenderType only when it is read.
 */
package sa.dalnevan.vm.chat.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.chat.model.chat.enums.SenderType;

public class FromModel implements Parcelable
{
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("participantId")
    private  int participantId;

    @SerializedName("type")
    private String type;

    @Nullable
    public String getNickname()
    {
        return nickname;
    }

    @Nullable
    public int getParticipantId()
    {
        return participantId;
    }


    public SenderType getType()
    {
        // An unknown or null type maps to SenderType.EXTERNAL, so this never returns null.
        return SenderType.ofValue(type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(nickname);
        // The Parcel constructor must read in exactly this order, or fields would receive each
        // other's values.
        dest.writeInt(participantId);
        dest.writeString(type);
    }

    protected FromModel(Parcel in) {
        nickname = in.readString();
        participantId = in.readInt();
        type = in.readString();
    }

    public static final Creator<FromModel> CREATOR = new Creator<FromModel>() {
        @Override
        public FromModel createFromParcel(Parcel in) {
            return new FromModel(in);
        }

        @Override
        public FromModel[] newArray(int size) {
            return new FromModel[size];
        }
    };
}
