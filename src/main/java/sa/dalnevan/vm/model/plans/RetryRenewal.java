/*
 * Holds one renewal retry entry: the service type, the price and the status, each read by Gson
 * from a PascalCase key or a snake_case alternate. The public constructor fills in fixed values
 * instead of parsed ones. Parcelling writes the superclass state first and then the three fields,
 * and the Parcel constructor reads them back in the same order.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;

public class RetryRenewal  extends ObjectDataModel
{
    /**
     * Sets serviceType to "ServiceTest" and price to 100.0. status is "Active" when isSuccess is
     * true and "Failed" otherwise.
     */
    public RetryRenewal(boolean isSuccess)
    {
        this.serviceType = "ServiceTest";
        this.price = new Price(100.0F);
        this.status = isSuccess ? "Active" : "Failed";
    }

    /**
     * Gson reads "ServiceType" or "service_type"; the other two fields use the same two spellings
     * of their names.
     */
    @SerializedName(value = "ServiceType" , alternate = "service_type")
    String serviceType;

    @SerializedName(value = "Price" , alternate = "price")
    Price price;

    @SerializedName(value = "Status" , alternate = "status")
    String status;

    public Price getPrice() {
        return price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must come first, because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.serviceType);
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.status);
    }

    protected RetryRenewal(Parcel in) {
        super(in);
        this.serviceType = in.readString();
        // Price is rebuilt through its own Parcelable code, and the result can be null if null was
        // written.
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.status = in.readString();
    }

    public static final Creator<RetryRenewal> CREATOR = new Creator<RetryRenewal>() {
        @Override
        public RetryRenewal createFromParcel(Parcel source) {
            return new RetryRenewal(source);
        }

        @Override
        public RetryRenewal[] newArray(int size) {
            return new RetryRenewal[size];
        }
    };
}
