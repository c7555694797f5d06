/*
 * Gson model of one spending event: amount, time and type, under capitalized JSON keys.
 */
package app.spending;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class SpendingTransaction {
    @SerializedName("Amount")
   private double amount;
    @SerializedName("SpendingEventDatetime")
    private Date spendingEventDatetime;
    @SerializedName("SpendingEventType")
    private String spendingEventType;

    public double getAmount() {
        return amount;
    }

    public DateTime getSpendingEventDatetime() {
        // Builds a new Joda DateTime on each call; a null date yields the current time, since Joda
        // reads a null instant as now.
        return new DateTime((spendingEventDatetime));
    }

    public String getSpendingEventType() {
        return spendingEventType;
    }
}
