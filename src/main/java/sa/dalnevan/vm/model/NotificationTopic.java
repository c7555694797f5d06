/*
 * Holds a notification topic parsed by Gson: an id, a SignupFlowType, an action with its id, and a
 * free-form details map. It is Parcelable, and writeToParcel and the Parcel constructor share an
 * encoding in which -1 marks a null enum or a null map.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import sa.dalnevan.vm.type.SignupFlowType;

public class NotificationTopic extends ObjectDataModel {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private SignupFlowType type;

    @SerializedName("action")
    private String action;

    @SerializedName("action-id")
    private String actionId;

    @SerializedName("details")
    private Map<String,Object> details;

    public NotificationTopic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The enum is stored by ordinal, so reordering the SignupFlowType constants changes what
        // existing parcels decode to.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(action);
        dest.writeString(actionId);
        // details is written as a count followed by key/value pairs. writeValue accepts only value
        // types that Parcel supports and throws on others.
        if(details == null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(details.size());
            for(Map.Entry<String,Object> entry : details.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
    }

    public static final Creator<NotificationTopic> CREATOR = new Creator<NotificationTopic>() {
        @Override
        public NotificationTopic createFromParcel(Parcel in) {
            return new NotificationTopic(in);
        }

        @Override
        public NotificationTopic[] newArray(int size) {
            return new NotificationTopic[size];
        }
    };

    protected NotificationTopic(Parcel in) {
        id = in.readString();
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : SignupFlowType.values()[tmpType];
        action = in.readString();
        actionId = in.readString();
        int detailsSize = in.readInt();
        // A count of 0 gives an empty HashMap, while -1 leaves details null, so the difference
        // between null and empty survives. For example, {"k": 5} is written as 1, "k", 5 and read
        // back the same way.
        if(detailsSize >= 0) {
            details = new HashMap<>(detailsSize);
            for (int i = 0; i < detailsSize; i++) {
                details.put(in.readString(), in.readValue(Object.class.getClassLoader()));
            }
        }
    }
}
