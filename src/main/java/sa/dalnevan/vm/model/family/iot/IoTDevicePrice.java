/*
 * Holds a count and price pair that Gson reads from JSON and that is passed between Android
 * components as a Parcel. The Parcel constructor reads the two values back in the same order
 * writeToParcel writes them.
 */
package sa.dalnevan.vm.model.family.iot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class IoTDevicePrice extends ObjectDataModel {
    @Expose
    @SerializedName("Count")
    private Integer count;
    @Expose
    @SerializedName("Price")
    private Integer price;

    /**
     * readValue pairs with writeValue, which tags each entry with its type, so a null count or
     * price comes back as null.
     */
    protected IoTDevicePrice(Parcel in) {
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: count first, then price.
        dest.writeValue(count);
        dest.writeValue(price);
    }

    public static final Parcelable.Creator<IoTDevicePrice> CREATOR = new Parcelable.Creator<IoTDevicePrice>() {
        @Override
        public IoTDevicePrice createFromParcel(Parcel in) {
            return new IoTDevicePrice(in);
        }

        @Override
        public IoTDevicePrice[] newArray(int size) {
            return new IoTDevicePrice[size];
        }
    };
}
