package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

/**
 * These keys are capitalised, unlike the snake_case keys elsewhere in this package. Absent keys
 * leave null.
 */
public class DeliveryDriverDetails extends ObjectDataModel {

    @SerializedName("DriverImage")
    String driverImage;
    @SerializedName("DriverName")
    String driverName;
    @SerializedName("DriverPhoneNumber")
    String driverPhoneNumber;

    public String getDriverImage() {
        return driverImage;

    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }


}
