/*
 * Gson-mapped reward record with an amount, timestamp, expiry date, percentage and type, each read
 * from a capitalized JSON key. The timestamp is returned as a Joda DateTime, and expiry is checked
 * against the current time.
 */
package rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class RewardItem {
    @SerializedName("Amount")
    private double amount;

    @SerializedName("Datetime")
    private Date date;

    @Expose
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @SerializedName("Percentage")
    private double percentage;

    @SerializedName("Type")
    private RewardType type;

    public double getAmount() {
        return amount;
    }

    /**
     * When date is null the result is the current time, because Joda treats a null instant as now.
     */
    public DateTime getDateTime() {
        if (date == null) {
            new DateTime();
        }

        return new DateTime(date);
    }

    public Date getExpiryDate() {
        if (this.expiryDate == null) {
            return null;
        }
        return this.expiryDate;
    }

    public double getPercentage() {
        return percentage;
    }

    public RewardType getType() {
        return type;
    }

    //Default: When expiry date is null, default to 'expired'
    public boolean isExpired() {
        if (expiryDate == null) return true;

        return getExpiryDate().before(new Date());
    }
}
