/*
 * Carries the result of an eligibility check: whether the person qualifies, their ID type and
 * number, city, nationality, age, a response code and whether an OTP step is needed. Gson fills it
 * from either snake_case or PascalCase keys. The Parcel constructor and writeToParcel move it
 * between components, so the order in which they handle fields must match.
 */
package sa.dalnevan.vm.model.eligibility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EligibleStatus implements Parcelable {

    /**
     * The alternate names let one model parse responses that spell the same field in either style.
     * A key absent from the JSON leaves the field at false or null.
     */
    @SerializedName(value = "is_eligible", alternate = "IsEligible")
    private final boolean isEligible;
    @SerializedName(value = "id_type", alternate = "IdType")
    private final String idType;
    @SerializedName(value = "city_description")
    private final String cityDescription;
    @SerializedName(value = "nationality_description", alternate = "Nationalitydescription")
    private final String nationalityDescription;
    @SerializedName(value = "id_number", alternate = "IdNumber")
    private final String idNumber;
    /**
     * Age arrives as text and is kept as a String, without being parsed into a number.
     */
    @SerializedName(value = "Age", alternate = "age")
    private final String age;
    @SerializedName("ResponseCode")
    private final String responseCode;
    /**
     * Unlike the other fields this one is not final, and it is read only from otp_needed, with no
     * alternate spelling.
     */
    @SerializedName("otp_needed")
    private boolean otpNeeded;

    /**
     * Reads in exactly the order writeToParcel writes: a byte for isEligible, then six strings,
     * then a byte for otpNeeded. A change on one side must be mirrored on the other, or every
     * later field is read from the wrong slot.
     */
    protected EligibleStatus(Parcel in) {
        isEligible = in.readByte() != 0;
        idType = in.readString();
        cityDescription = in.readString();
        nationalityDescription = in.readString();
        idNumber = in.readString();
        age = in.readString();
        responseCode = in.readString();
        otpNeeded = in.readByte() != 0;
    }

    public static final Creator<EligibleStatus> CREATOR = new Creator<EligibleStatus>() {
        @Override
        public EligibleStatus createFromParcel(Parcel in) {
            return new EligibleStatus(in);
        }

        @Override
        public EligibleStatus[] newArray(int size) {
            return new EligibleStatus[size];
        }
    };

    public String getAge() {
        return age;
    }

    public String getCityDescription() {
        return cityDescription;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getNationalityDescription() {
        return nationalityDescription;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public boolean isOtpNeeded() {
        return otpNeeded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as a single byte, 1 for true and 0 for false, and the reader
        // treats any non-zero byte as true.
        dest.writeByte((byte) (isEligible ? 1 : 0));
        dest.writeString(idType);
        dest.writeString(cityDescription);
        dest.writeString(nationalityDescription);
        dest.writeString(idNumber);
        dest.writeString(age);
        dest.writeString(responseCode);
        dest.writeByte((byte) (otpNeeded ? 1 : 0));
    }
}
