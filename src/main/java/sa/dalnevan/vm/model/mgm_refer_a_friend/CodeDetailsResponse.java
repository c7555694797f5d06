/*
 * Referral-code response parsed by Gson, holding the code and the timestamp after which a new code
 * can be generated. It includes a formatter that turns that timestamp into a display date. It
 * travels between components as a Parcelable, with code written before canGenerateAfter.
 */
package sa.dalnevan.vm.model.mgm_refer_a_friend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CodeDetailsResponse implements Parcelable {

    /**
     * Uses the full English month name, unlike the abbreviated month in Voucher.
     */
    protected static final String DATE_FORMAT = "dd MMMM yyyy";
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("CanGenerateAfter")
    @Expose
    private String canGenerateAfter;

    public String getCanGenerateAfter() {
        return canGenerateAfter;
    }

    public String getCode() {
        return code;
    }

    /**
     * Parses canGenerateAfter as yyyy-MM-dd'T'HH:mm:ss in the default time zone and keeps only the
     * day, month and year. Text after the seconds, such as a fraction or an offset, is ignored. A
     * null value, or one missing the time part, makes parse throw, and the empty string is
     * returned instead.
     */
    @NonNull
    public String getDateFormatted() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), outputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Date date;
        String expiryDate = "";
        try {
            date = inputFormat.parse(getCanGenerateAfter());
            expiryDate = outputFormat.format(date);
        } catch (Exception e) { }
        return expiryDate;
    }

    public void setCanGenerateAfter(String canGenerateAfter) {
        this.canGenerateAfter = canGenerateAfter;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static final Creator<CodeDetailsResponse> CREATOR = new Creator<CodeDetailsResponse>() {
        @Override
        public CodeDetailsResponse createFromParcel(Parcel in) {
            return new CodeDetailsResponse(in);
        }

        @Override
        public CodeDetailsResponse[] newArray(int size) {
            return new CodeDetailsResponse[size];
        }
    };

    protected CodeDetailsResponse(Parcel in) {
        code = in.readString();
        canGenerateAfter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(canGenerateAfter);
    }
}
