package sa.dalnevan.vm.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped set of nine category strings, one per JSON key. Any of them may be null when the
 * key is absent.
 */
public class ProductCategoryNew implements Parcelable {

    @SerializedName("regular")
    @Expose
    private String regular;
    @SerializedName("family")
    @Expose
    private String family;
    @SerializedName("eSimCommitment")
    @Expose
    private String eSimCommitment;
    @SerializedName("iot")
    @Expose
    private String iot;
    @SerializedName("regular5G")
    @Expose
    private String regular5G;
    @SerializedName("family5G")
    @Expose
    private String family5G;
    @SerializedName("staff")
    @Expose
    private String staff;
    @SerializedName("thirdFamily")
    @Expose
    private String thirdFamily;
    @SerializedName("fourthFamily")
    @Expose
    private String fourthFamily;

    /**
     * Must read in the same order writeToParcel writes. readValue restores nulls because
     * writeValue records a type tag for each value.
     */
    protected ProductCategoryNew(Parcel in) {
        regular = (String) in.readValue(String.class.getClassLoader());
        family = (String) in.readValue(String.class.getClassLoader());
        eSimCommitment = (String) in.readValue(String.class.getClassLoader());
        iot = (String) in.readValue(String.class.getClassLoader());
        regular5G = (String) in.readValue(String.class.getClassLoader());
        family5G = (String) in.readValue(String.class.getClassLoader());
        staff = (String) in.readValue(String.class.getClassLoader());
        thirdFamily = (String) in.readValue(String.class.getClassLoader());
        fourthFamily = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor lets Gson create the instance before filling fields.
     */
    public ProductCategoryNew() {
    }


    public String getFamily() {
        return family;
    }

    public String getFamily5G() {
        return family5G;
    }

    /**
     * The family category; same value as getFamily.
     */
    public String getFamilyCategory() {
        return family;
    }

    /**
     * The second family category is the 5G family one.
     */
    public String getSecondFamilyCategory() {
        return family5G;
    }

    public String getThirdFamilyCategory() {
        return thirdFamily;
    }

    public String getFourthFamilyCategory() {
        return fourthFamily;
    }

    /**
     * The commitment category is the eSIM commitment one.
     */
    public String getCommitmentCategory() {
        return eSimCommitment;
    }

    /**
     * The IoT category; same value as getIot.
     */
    public String getIotCategory() {
        return iot;
    }

    public String getIot() {
        return iot;
    }

    public String getRegular() {
        return regular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRegular5G() {
        return regular5G;
    }

    public String getStaff() {
        return staff;
    }

    public static final Creator<ProductCategoryNew> CREATOR = new Creator<ProductCategoryNew>() {
        @Override
        public ProductCategoryNew createFromParcel(Parcel in) {
            return new ProductCategoryNew(in);
        }

        @Override
        public ProductCategoryNew[] newArray(int size) {
            return new ProductCategoryNew[size];
        }
    };

    public String getESimCommitment() {
        return eSimCommitment;
    }

    /**
     * writeValue is used instead of writeString so a null field round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(regular);
        dest.writeValue(family);
        dest.writeValue(eSimCommitment);
        dest.writeValue(iot);
        dest.writeValue(regular5G);
        dest.writeValue(family5G);
        dest.writeValue(staff);
        dest.writeValue(thirdFamily);
        dest.writeValue(fourthFamily);
    }
}
