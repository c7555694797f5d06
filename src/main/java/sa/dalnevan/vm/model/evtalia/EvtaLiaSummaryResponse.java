/*
 * Gson model for a list of Message entries plus an unread count, made Parcelable so it can be
 * passed between Android components. The parcel holds the typed Message list first and then the
 * int. The Parcel constructor must read them in that same order, and it rebuilds each element
 * through Message.CREATOR.
 */
package sa.dalnevan.vm.model.evtalia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.ObjectDataModel;

public class EvtaLiaSummaryResponse extends ObjectDataModel {

    @SerializedName("Messages")
    protected ArrayList<Message> messages;

    @SerializedName("unread")
    protected int  unreadCount;

    @Nullable
    public ArrayList<Message> getMessages() {
        return messages;
    }

    @Nullable
    public int getUnreadCount() {
        return unreadCount;
    }

    public static final Parcelable.Creator<EvtaLiaSummaryResponse> CREATOR = new Parcelable.Creator<EvtaLiaSummaryResponse>() {
        @Override
        public EvtaLiaSummaryResponse createFromParcel(Parcel in) {
            return new EvtaLiaSummaryResponse(in);
        }

        @Override
        public EvtaLiaSummaryResponse[] newArray(int size) {
            return new EvtaLiaSummaryResponse[size];
        }
    };

    public EvtaLiaSummaryResponse() { }

    public EvtaLiaSummaryResponse(Parcel in) {
        messages = in.createTypedArrayList(Message.CREATOR);
        unreadCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messages);
        dest.writeInt(unreadCount);
    }

}
