/*
 * Holds one HTML string that Gson fills from the "MessagesHTML" key, and carries it between
 * Android components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor,
 * which reads back the single string that writeToParcel wrote.
 */
package sa.dalnevan.vm.model.evtalia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class EvtaLiaDetailsResponse extends ObjectDataModel {

    @SerializedName("MessagesHTML")
    protected String messagesHTML;

    /**
     * Null when the JSON had no "MessagesHTML" key or the parcel carried a null string.
     */
    @Nullable
    public String getMessagesHTML() {
        return messagesHTML;
    }

    public static final Parcelable.Creator<EvtaLiaDetailsResponse> CREATOR = new Parcelable.Creator<EvtaLiaDetailsResponse>() {
        @Override
        public EvtaLiaDetailsResponse createFromParcel(Parcel in) {
            return new EvtaLiaDetailsResponse(in);
        }

        @Override
        public EvtaLiaDetailsResponse[] newArray(int size) {
            return new EvtaLiaDetailsResponse[size];
        }
    };

    public EvtaLiaDetailsResponse(Parcel in) {
        messagesHTML = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messagesHTML);
    }
}
