/*
 * Holds the parameters an ad action may need, such as plan IDs, recharge options, a URL, a promo
 * code, an amount, a country code and a service name, and moves them across a Parcel. The fields
 * carry no @SerializedName, so when Gson fills this as the Extras object of AdsDetails, the JSON
 * keys must match the field names as written.
 */
package sa.dalnevan.vm.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtrasParams implements Parcelable {

    /**
     * A single string, kept separate from planId below.
     */
    private String planIDs;
    private int[] rechargeOptions;
    private int selectedOption;
    private String url;
    private String promoCode;
    private String amount;
    private String type;
    private String planId;
    private String buyPackCategory;
    private String countryCode;
    private int value;
    private String serviceName;

    /**
     * Has no promoCode parameter, so promoCode stays null on objects built here. The parameter
     * order differs from the assignment order, so pass planId before countryCode.
     */
    public ExtrasParams(String planIDs, int[] rechargeOptions, int selectedOption, String url,String buyPackCategory,String amount,String type,String planId,String countryCode,int value,String serviceName){
        this.planIDs = planIDs;
        this.rechargeOptions = rechargeOptions;
        this.selectedOption = selectedOption;
        this.url = url;
        this.buyPackCategory = buyPackCategory;
        this.amount = amount;
        this.type = type;
        this.countryCode = countryCode;
        this.planId = planId;
        this.value = value;
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor reads the same twelve
        // values in the same order, with int values at positions two, three and eleven. Reordering
        // either side alone would, for example, hand the amount string to the type field.
        dest.writeString(this.planIDs);
        dest.writeIntArray(this.rechargeOptions);
        dest.writeInt(this.selectedOption);
        dest.writeString(this.url);
        dest.writeString(this.promoCode);
        dest.writeString(this.amount);
        dest.writeString(this.type);
        dest.writeString(this.planId);
        dest.writeString(this.buyPackCategory);
        dest.writeString(this.countryCode);
        dest.writeInt(this.value);
        dest.writeString(this.serviceName);
    }

    public static final Creator<ExtrasParams> CREATOR = new Creator<ExtrasParams>() {
        @Override
        public ExtrasParams createFromParcel(Parcel in) {
            return new ExtrasParams(in);
        }

        @Override
        public ExtrasParams[] newArray(int size) {
            return new ExtrasParams[size];
        }
    };

    /**
     * Mirrors writeToParcel value for value.
     */
    protected ExtrasParams(Parcel in) {
        this.planIDs = in.readString();
        this.rechargeOptions = in.createIntArray();
        this.selectedOption = in.readInt();
        this.url = in.readString();
        this.promoCode = in.readString();
        this.amount = in.readString();
        this.type = in.readString();
        this.planId = in.readString();
        this.buyPackCategory = in.readString();
        this.countryCode = in.readString();
        this.value = in.readInt();
        this.serviceName = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getPlanIDs() {
        return planIDs;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getType() {
        return type;
    }

    public String getPlanId() {
        return planId;
    }

    public String getBuyPackCategory() {
        return buyPackCategory;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getValue() {
        return value;
    }

    /**
     * Turns a missing name into "" so callers can compare or concatenate without a null check.
     */
    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
