/*
 * Holds the identity, nationality, city and contact details collected for the eligibility check.
 * Gson names the five non-transient fields for serialization. The transient fields hold form-only
 * values such as display names and the chosen country. Instances are built through the nested
 * builder or the public no-arg constructor. Parceling carries only the five serialized strings, so
 * every transient value is null after a round trip through CREATOR.
 */
package sa.dalnevan.vm.ui.signup.eligibility.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.ObjectDataModel;

public class EligibilityInfoBundle extends ObjectDataModel {

    /**
     * The builder's constructor is private, so this is the only way outside code can get a
     * builder; each call starts with every field null.
     */
    public static EligibilityInfoBundleBuilder builder() {
        return new EligibilityInfoBundleBuilder();
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public Country getCountry() {
        return country;
    }

    public String getCityId() {
        return cityId;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serialized as "id_type"; this is one of the five fields written to the parcel, and the first
     * one in parcel order.
     */
    @SerializedName("id_type")
    private String idType;

    public String getIdType() {
        return idType;
    }

    @SerializedName("contact_number")
    private String contactNumber;

    public String getContactNumber() {
        return contactNumber;
    }

    @SerializedName("id_number")
    private String idNumber;

    public String getIdNumber() {
        return idNumber;
    }

    @SerializedName("nationality_id")
    private String nationalityId;

    public String getNationality() {
        return nationality;
    }

    /**
     * Transient, so Gson skips it, and writeToParcel does not write it either; it is null in any
     * copy rebuilt from a Parcel.
     */
    private transient String nationality;

    public String getNumber() {
        return number;
    }

    private transient String number;

    public String getCity() {
        return city;
    }

    /**
     * The city's display name, shown in the form; the server gets cityId.
     */
    private transient String city;

    @SerializedName("city_id")
    private String cityId;

    public String getType() {
        return type;
    }

    private transient String type;

    /**
     * Changes the transient country after construction, so the new value is kept only on this
     * instance and is not parceled.
     */
    public void setCountry(Country country) {
        this.country = country;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Writes exactly five strings, in the order idType, idNumber, nationalityId, cityId,
     * contactNumber. The Parcel constructor must read them in this same order, or values land in
     * the wrong fields. Transient fields are dropped here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idType);
        dest.writeString(this.idNumber);
        dest.writeString(this.nationalityId);
        dest.writeString(this.cityId);
        dest.writeString(this.contactNumber);
    }

    private transient String additionalInfo;
    private transient Country country;

    /**
     * Copies every builder field, transient ones included; the builder keeps its values, so
     * build() can be called again for another instance with the same data.
     */
    private EligibilityInfoBundle(EligibilityInfoBundleBuilder builder) {
        idType = builder.idType;
        idNumber = builder.idNumber;
        nationalityId = builder.nationalityId;
        cityId = builder.cityId;
        contactNumber = builder.contactNumber;
        type = builder.type;
        nationality = builder.nationality;
        additionalInfo = builder.additionalInfo;
        number = builder.number;
        country = builder.country;
        city = builder.city;
    }

    /**
     * Leaves every field null; setters exist only for country, contactNumber and number.
     */
    public EligibilityInfoBundle() {
    }

    /**
     * Each setter stores one value and returns this so calls can be chained before build(); any
     * setter never called leaves its field null in the result.
     */
    public static final class EligibilityInfoBundleBuilder {
        private String idType;
        private String idNumber;
        private String nationalityId;
        private String cityId;
        private String contactNumber;
        private String type;
        private String nationality;
        private String additionalInfo;
        private String number;
        private Country country;
        private String city;

        private EligibilityInfoBundleBuilder() {
        }

        public EligibilityInfoBundle build() {
            return new EligibilityInfoBundle(this);
        }

        public EligibilityInfoBundleBuilder setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
            return this;
        }

        public EligibilityInfoBundleBuilder setCountry(Country country) {
            this.country = country;
            return this;
        }

        public EligibilityInfoBundleBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public EligibilityInfoBundleBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public EligibilityInfoBundleBuilder setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
            return this;
        }

        public EligibilityInfoBundleBuilder setNationalityId(String nationalityId) {
            this.nationalityId = nationalityId;
            return this;
        }

        public EligibilityInfoBundleBuilder setIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public EligibilityInfoBundleBuilder setIdType(String idType) {
            this.idType = idType;
            return this;
        }

        public EligibilityInfoBundleBuilder setNationality(String nationality) {
            this.nationality = nationality;
            return this;
        }

        public EligibilityInfoBundleBuilder setNumber(String number) {
            this.number = number;
            return this;
        }

        public EligibilityInfoBundleBuilder setType(String type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; the transient fields stay
     * null.
     */
    protected EligibilityInfoBundle(Parcel in) {
        this.idType = in.readString();
        this.idNumber = in.readString();
        this.nationalityId = in.readString();
        this.cityId = in.readString();
        this.contactNumber = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor, so only the serialized fields come back.
     */
    public static final Parcelable.Creator<EligibilityInfoBundle> CREATOR = new Parcelable.Creator<EligibilityInfoBundle>() {
        public EligibilityInfoBundle createFromParcel(Parcel source) {
            return new EligibilityInfoBundle(source);
        }

        public EligibilityInfoBundle[] newArray(int size) {
            return new EligibilityInfoBundle[size];
        }
    };
}
