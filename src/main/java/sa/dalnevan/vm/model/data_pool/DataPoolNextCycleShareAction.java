/*
 * Describes a share adjustment action with an optional amount, deserialized by Gson. It is
 * parceled as the enum's ordinal followed by the boxed amount.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataPoolNextCycleShareAction implements Parcelable {

    @SerializedName("Action")
    private ShareAdjustmentType Action;

    @SerializedName("Amount")
    private Double Amount;

    protected DataPoolNextCycleShareAction(Parcel in) {
        int tmpAction = in.readInt();
        // -1 marks a null action; any other value indexes ShareAdjustmentType.values(), so the
        // writer and reader must share the same enum constant order.
        Action = tmpAction == -1 ? null : ShareAdjustmentType.values()[tmpAction];
        Amount = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<DataPoolNextCycleShareAction> CREATOR = new Creator<DataPoolNextCycleShareAction>() {
        @Override
        public DataPoolNextCycleShareAction createFromParcel(Parcel in) {
            return new DataPoolNextCycleShareAction(in);
        }

        @Override
        public DataPoolNextCycleShareAction[] newArray(int size) {
            return new DataPoolNextCycleShareAction[size];
        }
    };

    public ShareAdjustmentType getAction() {
        return Action;
    }

    public Double getAmount() {
        return Amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Action == null ? -1 : Action.ordinal());
        // writeValue keeps the Double boxed, so a null amount reads back as null instead of 0.
        dest.writeValue(Amount);
    }
}
