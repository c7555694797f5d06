package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * When the boosters of a number expire, as the boosters/expiry_date call returns it.
 */
public class BoosterInfo {
    @SerializedName("ExpiryDate")
    protected String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }
}
