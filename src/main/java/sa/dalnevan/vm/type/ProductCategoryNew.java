/*
 * Nineteen category strings that also travel between Android components as a Parcelable. Many
 * getters return the same field under different names: six return regular, five return family,
 * four return eSimCommitment, four return broadband, three return iot, three return family5G and
 * two return shared. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, each through writeValue and readValue, so null values come back as null after a round
 * trip.
 */
package sa.dalnevan.vm.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped set of category strings, one per JSON key. Any of them may be null when the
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
    @SerializedName("broadband")
    @Expose
    private String broadband;
    @SerializedName("alternateBroadband")
    @Expose
    private String alternateBroadband;
    @SerializedName("dataSim")
    @Expose
    private String dataSim;
    @SerializedName("dataEsim")
    @Expose
    private String dataEsim;
    @SerializedName("dataPool")
    @Expose
    private String dataPool;
    @SerializedName("sharedData")
    @Expose
    private String sharedData;
    @SerializedName("priveRia")
    @Expose
    private String priveRia;
    @SerializedName("shared")
    @Expose
    private String shared;
    @SerializedName("child")
    @Expose
    private String child;
    @SerializedName("alternate")
    @Expose
    private String alternate;

    /**
     * Reads in exactly the order writeToParcel writes; a field parcelled as null reads back as
     * null, so keys that were absent stay absent.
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
        broadband = (String) in.readValue(String.class.getClassLoader());
        alternateBroadband = (String) in.readValue(String.class.getClassLoader());
        dataSim = (String) in.readValue(String.class.getClassLoader());
        dataEsim = (String) in.readValue(String.class.getClassLoader());
        dataPool = (String) in.readValue(String.class.getClassLoader());
        sharedData = (String) in.readValue(String.class.getClassLoader());
        priveRia = (String) in.readValue(String.class.getClassLoader());
        shared = (String) in.readValue(String.class.getClassLoader());
        child = (String) in.readValue(String.class.getClassLoader());
        alternate = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gives Gson a no-argument constructor to call before it fills the fields by reflection.
     */
    public ProductCategoryNew() {
    }


    /**
     * Five getters return family: this one, getFamilyCategory, getSecondaryCategory,
     * getFamilyOfferCategory and getFirstCategory.
     */
    public String getFamily() {
        return family;
    }

    /**
     * family5G is also returned by getSecondFamilyCategory and getSecondCategory.
     */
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
        // eSimCommitment is also returned by getESimCommitment, getNonStoppableCategory and
        // getStopPlanExcludedCategory.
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

    /**
     * Six getters return regular: this one, getPrimaryCategory, getMainCategory,
     * getDefaultCategory, getDefaultCategoryId and getSimCategory, so changing the field changes
     * all of them.
     */
    public String getRegular() {
        return regular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * regular5G is returned here and by getAlternatePrimaryCategory, and by no other getter.
     */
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

    /** Primary (main, default, SIM) numbers are on the regular category. */
    public String getPrimaryCategory() {
        return regular;
    }

    public String getMainCategory() {
        return regular;
    }

    public String getDefaultCategory() {
        return regular;
    }

    public String getDefaultCategoryId() {
        return regular;
    }

    public String getSimCategory() {
        return regular;
    }

    /** The alternate primary category is the 5G regular one. */
    public String getAlternatePrimaryCategory() {
        return regular5G;
    }

    /** Secondary numbers and family offers are on the family category. */
    public String getSecondaryCategory() {
        // getSecondaryCategory gives family while getSecondFamilyCategory gives family5G; the
        // names are close but the fields differ.
        return family;
    }

    public String getFamilyOfferCategory() {
        return family;
    }

    /** First and second family categories: family and 5G family. */
    public String getFirstCategory() {
        return family;
    }

    public String getSecondCategory() {
        return family5G;
    }

    /** The eSIM commitment category can't be stopped. */
    public String getNonStoppableCategory() {
        return eSimCommitment;
    }

    public String getStopPlanExcludedCategory() {
        return eSimCommitment;
    }

    /** Devices are on the IoT category. */
    public String getDeviceCategory() {
        // iot is returned by three getters: getIot, getIotCategory and this one.
        return iot;
    }

    /**
     * getBroadband, getBroadbandCategory, getBroadbandCategoryId and getName all return broadband,
     * so getName reads no separate name field.
     */
    public String getBroadband() {
        return broadband;
    }

    public String getBroadbandCategory() {
        return broadband;
    }

    public String getBroadbandCategoryId() {
        return broadband;
    }

    /** The category name that a broadband service type carries. */
    public String getName() {
        return broadband;
    }

    /**
     * alternateBroadband is kept apart from broadband, and no getter returns one field under the
     * other's name.
     */
    public String getAlternateBroadbandCategory() {
        return alternateBroadband;
    }

    public String getDataSim() {
        return dataSim;
    }

    public String getDataEsim() {
        return dataEsim;
    }

    public String getDataPoolCategory() {
        return dataPool;
    }

    public String getSharedDataCategory() {
        return sharedData;
    }

    public String getPriveRiaCategory() {
        return priveRia;
    }

    /** Offers of the shared category are asked for with the flag set. */
    public String getSharedCategory() {
        return shared;
    }

    /**
     * Same value as getSharedCategory; both read shared, not sharedData, which has its own getter.
     */
    public String getOfferFlagCategory() {
        return shared;
    }

    public String getChildCategory() {
        return child;
    }

    public String getAlternateCategory() {
        return alternate;
    }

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
        dest.writeValue(broadband);
        dest.writeValue(alternateBroadband);
        dest.writeValue(dataSim);
        dest.writeValue(dataEsim);
        dest.writeValue(dataPool);
        dest.writeValue(sharedData);
        dest.writeValue(priveRia);
        dest.writeValue(shared);
        dest.writeValue(child);
        dest.writeValue(alternate);
    }
}
