/*
 * Carries two call permission flags that Gson maps from the JSON keys AllowedExternalCall and
 * AllowedInternalCall. Android can pass them between components as a Parcelable. Both are written
 * and read as boxed Booleans, external first and then internal.
 */
package sa.dalnevan.vm.ui.dashboard.models.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPreferenceDataModel implements Parcelable {

    @SerializedName("AllowedExternalCall")
    @Expose
    private boolean allowedExternalCall = false;
    @SerializedName("AllowedInternalCall")
    @Expose
    private boolean allowedInternalCall = true;

    protected CustomerPreferenceDataModel(Parcel in) {
        // Reads must follow the write order in writeToParcel, or the two flags swap. Boolean is a
        // platform class, so the String class loader is enough to resolve it.
        allowedExternalCall = (Boolean) in.readValue(String.class.getClassLoader());
        allowedInternalCall = (Boolean) in.readValue(String.class.getClassLoader());
    }

    public boolean getAllowedExternalCall() {
        return allowedExternalCall;
    }

    public boolean getAllowedInternalCall() {
        return allowedInternalCall;
    }

    public void setAllowedExternalCall(boolean value) {
        allowedExternalCall = value;
    }

    public void setAllowedInternalCall(boolean value) {
        this.allowedInternalCall = value;
    }

    public static final Creator<CustomerPreferenceDataModel> CREATOR = new Creator<CustomerPreferenceDataModel>() {
        @Override
        public CustomerPreferenceDataModel createFromParcel(Parcel in) {
            return new CustomerPreferenceDataModel(in);
        }

        @Override
        public CustomerPreferenceDataModel[] newArray(int size) {
            return new CustomerPreferenceDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores each flag with a type tag, so readValue returns an object that can be
        // cast to Boolean.
        dest.writeValue(this.allowedExternalCall);
        dest.writeValue(this.allowedInternalCall);
    }

    public CustomerPreferenceDataModel() {
    }

}
