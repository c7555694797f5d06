/*
 * Holds the state of a number-porting request as read by Gson, where each field accepts a
 * lower-case key or an alternate capitalised one, and carries it between Android components as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them: status ordinal, operator, start millis, code, retry flag, then message.
 */
package sa.dalnevan.vm.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class MNPStatus implements Parcelable
{

    public static final Creator<MNPStatus> CREATOR = new Creator<MNPStatus>()
    {
        @Override
        public MNPStatus createFromParcel(Parcel in)
        {
            return new MNPStatus(in);
        }

        @Override
        public MNPStatus[] newArray(int size)
        {
            return new MNPStatus[size];
        }
    };
    @SerializedName(alternate = "Operator", value = "operator")
    private String operatorName;
    @SerializedName(alternate = "Date", value = "submit_date")
    private Date startDate;
    @SerializedName(alternate = "Code", value = "code")
    private String statusCode;
    @SerializedName(alternate = "Message", value = "message")
    private String message;
    /**
     * Gson accepts any one of three keys for this flag; when none is present it stays false.
     */
    @SerializedName(alternate = {"CanRetry", "IsTryAgainAvailable"}, value = "can_retry")
    private boolean isTryAgainAvailable;
    @SerializedName("mnp_status")
    private MnpRequestStatus mnpStatusEnum;

    /**
     * Null values travel as -1 sentinels: an ordinal of -1 restores a null status and a time of -1
     * restores a null date.
     */
    protected MNPStatus(Parcel in)
    {
        int tmpMnpStatusEnum = in.readInt();
        // The stored ordinal indexes MnpRequestStatus.values(), so reordering that enum changes
        // what an existing parcel decodes to.
        mnpStatusEnum = tmpMnpStatusEnum == -1 ? null : MnpRequestStatus.values()[tmpMnpStatusEnum];
        operatorName = in.readString();
        long tmpStartDate = in.readLong();
        startDate = tmpStartDate != -1 ? new Date(tmpStartDate) : null;
        statusCode = in.readString();
        isTryAgainAvailable = in.readByte() != 0;

        message = in.readString();
    }

    public String getMessage()
    {
        // Null and empty messages both come back as an empty string, so callers never receive null
        // here.
        if (TextUtils.isEmpty(message))
        {
            return "";
        }
        else if (!TextUtils.isEmpty(message) && message.contains(".0"))
        {
            // Removes a ".0" that is not followed by another digit, e.g. "50.0 SAR" becomes "50 SAR".
            return message.replaceAll("\\.0(?!\\d)", "");
        }
        return message;

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public MnpRequestStatus getMnpStatusEnum()
    {
        // Falls back to Unknown when the status was never set, for example when the JSON had no
        // mnp_status key.
        return mnpStatusEnum == null ? MnpRequestStatus.Unknown : mnpStatusEnum;
    }

    public String getOperator()
    {
        return operatorName;
    }

    public DateTime getStartDate()
    {
        // A null date is passed to Joda as a null instant, which Joda treats as the current time,
        // so this never returns null.
        return new DateTime(startDate);
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public boolean isTryAgainAvailable()
    {
        return isTryAgainAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mnpStatusEnum == null ? -1 : mnpStatusEnum.ordinal());
        dest.writeString(operatorName);
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeString(statusCode);
        dest.writeByte((byte) (isTryAgainAvailable ? 1 : 0));
        dest.writeString(message);
    }

}
