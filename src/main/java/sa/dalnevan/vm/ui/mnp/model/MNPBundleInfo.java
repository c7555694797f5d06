/*
 * Holds the details of a number-porting request: OTP, operator id, contact number, ported number,
 * email and process step. Instances are filled only through the nested Builder and are read
 * through getters, with no setters. Gson maps the fields by their SerializedName keys. Parcelable
 * support writes the five strings and the process ordinal in a fixed order, and the parcel
 * constructor reads them back in that same order.
 */
package sa.dalnevan.vm.ui.mnp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import process.MnpProcess;

public class MNPBundleInfo implements Parcelable {

    @SerializedName("otp")
    private String otp;
    @SerializedName("operator_id")
    private String operatorId;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("mnp_number")
    private String mnpNumber;
    @SerializedName("email")
    private String email;

    @SerializedName("process")
    private MnpProcess process;

    /**
     * Each field is copied from the builder, so any setter not called leaves that field null.
     */
    private MNPBundleInfo(Builder builder) {
        otp = builder.otp;
        operatorId = builder.operatorId;
        contactNumber = builder.contactNumber;
        mnpNumber = builder.mnpNumber;
        email = builder.email;
        process = builder.process;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getMnpNumber() {
        return mnpNumber;
    }

    public String getOperatorId() {
        return operatorId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getOtp() {
        return otp;
    }

    public MnpProcess getProcess() {
        return process;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel carries no field names, so these writes must stay in the same order as the
        // reads in the parcel constructor.
        dest.writeString(this.otp);
        dest.writeString(this.operatorId);
        dest.writeString(this.contactNumber);
        dest.writeString(this.mnpNumber);
        dest.writeString(this.email);
        // -1 marks a missing process
        dest.writeInt(this.process == null ? -1 : this.process.ordinal());
    }

    protected MNPBundleInfo(Parcel in) {
        this.otp = in.readString();
        this.operatorId = in.readString();
        this.contactNumber = in.readString();
        this.mnpNumber = in.readString();
        this.email = in.readString();
        // The ordinal maps back by position in values(), so a written 2 becomes values()[2]. The
        // enum's constant order must therefore match on both sides.
        int tmpProcess = in.readInt();
        this.process = tmpProcess == -1 ? null : MnpProcess.values()[tmpProcess];
    }

    /**
     * Android reads the parcel through this CREATOR; createFromParcel hands it to the protected
     * parcel constructor.
     */
    public static final Parcelable.Creator<MNPBundleInfo> CREATOR = new Parcelable.Creator<MNPBundleInfo>() {
        @Override
        public MNPBundleInfo createFromParcel(Parcel source) {
            return new MNPBundleInfo(source);
        }

        @Override
        public MNPBundleInfo[] newArray(int size) {
            return new MNPBundleInfo[size];
        }
    };

    /**
     * The constructor is private, so a Builder comes only from builder(). Each setter returns the
     * same builder for chaining, and any subset of fields may be set.
     */
    public static final class Builder {

        private String otp;
        private String operatorId;
        private String contactNumber;
        private String mnpNumber;
        private String email;
        private MnpProcess process;

        private Builder() {
        }

        /**
         * The current values are copied into a new instance, so setter calls made after build do
         * not change an object already built.
         */
        public MNPBundleInfo build() {
            return new MNPBundleInfo(this);
        }

        public Builder setContactNumber(String val) {
            contactNumber = val;
            return this;
        }

        public Builder setEmail(String val) {
            email = val;
            return this;
        }

        public Builder setMnpNumber(String val) {
            mnpNumber = val;
            return this;
        }

        public Builder setOperatorId(String val) {
            operatorId = val;
            return this;
        }

        public Builder setOtp(String val) {
            otp = val;
            return this;
        }

        public Builder setProcess(MnpProcess process) {
            this.process = process;
            return this;
        }
    }
}
