/*
 * Serializable holder of two java.util.Date values mapped to JSON keys, both set to construction
 * time; it exposes the UTC one as a Joda DateTime, and updateTime replaces only that field.
 */
package app.time;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeHolder implements Serializable {

    @SerializedName("utc_date_time")
    private Date utcDateTime;

    @SerializedName("local_date_time")
    private Date localDate;

    public DateTimeHolder() {
        utcDateTime = new Date();
        localDate = new Date();
    }

    @NonNull
    public DateTime getUtcDateTime() {
        DateTime utcTime = new DateTime(utcDateTime);
        // withZone keeps the same instant and changes only the zone used to read its fields.
        return utcTime.withZone(DateTimeZone.UTC);
    }

    public void updateTime(DateTime time) {
        utcDateTime = time.toDate();
    }
}
