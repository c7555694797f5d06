/*
 * Gson fills both fields from the keys below, and the expiry is handed out as a Joda DateTime
 * instead of the stored java.util.Date.
 */
package sa.dalnevan.vm.model.evdara;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.model.ObjectDataModel;

/**
 * @Desc Object contain the Evdara token and its expiry date
 */

public class EvdaraModel extends ObjectDataModel {

    @SerializedName("expiry_date")
    private Date expiryDate;
    @SerializedName("token")
    private String token;

    @Nullable
    public DateTime getExpiryDate() {

        // withZone keeps the same instant and only sets UTC as the zone used when reading its
        // fields.
        return new DateTime(expiryDate).withZone(DateTimeZone.UTC);
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
