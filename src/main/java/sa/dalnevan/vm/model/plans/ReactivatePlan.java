/*
 * Holds the result of a plan reactivation read from JSON: a success flag, a success message, a
 * numeric code and an error message. It has no getters, so only subclasses or classes in this
 * package can read the fields. It is parcelled by hand in a fixed field order.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class ReactivatePlan extends ObjectDataModel {

    @SerializedName("is_success")
    protected boolean is_success;
    @SerializedName("success_message")
    protected String success_message;
    /**
     * Declared as Integer rather than int, so a missing "code" key stays null instead of becoming
     * 0.
     */
    @SerializedName("code")
    protected Integer code;
    @SerializedName("error_message")
    protected String error_message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.is_success ? (byte) 1 : (byte) 0);
        dest.writeString(this.success_message);
        // writeValue is used instead of writeInt so that a null code is kept through parcelling.
        dest.writeValue(this.code);
        dest.writeString(this.error_message);
    }

    protected ReactivatePlan(Parcel in) {
        this.is_success = in.readByte() != 0;
        this.success_message = in.readString();
        // readValue gives back the Integer, or null when null was written. The class loader
        // argument is required by the readValue signature.
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.error_message = in.readString();
    }

    public static final Creator<ReactivatePlan> CREATOR = new Creator<ReactivatePlan>() {
        @Override
        public ReactivatePlan createFromParcel(Parcel source) {
            return new ReactivatePlan(source);
        }

        @Override
        public ReactivatePlan[] newArray(int size) {
            return new ReactivatePlan[size];
        }
    };
}
