/*
 * Wraps a phone number string taken from the JSON key MSISDN and derives national, spaced and
 * international display forms from it through PhoneNumberUtils2. Equality and hashing depend only
 * on that string, and the parcel holds nothing else.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.util.CompareUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;

public class MobileNumber extends ObjectDataModel {


    @SerializedName("MSISDN")
    protected String number;

    public MobileNumber() {
    }

    public String getNumber() {
        return number;
    }

    public MobileNumber(String number) {
        this.number = number;
    }

    public String getShortNumber() {
        return PhoneNumberUtils2.formatNationalDisplay(number);
    }

    public String getShortNumberWithoutSpacing() {
        return PhoneNumberUtils2.formatNationalNoSpaces(number);
    }

    public String getShortNumberWithSpacing() {
        // The spacing is applied to the national display form, not to the raw number.
        return PhoneNumberUtils2.formatWithSpacing(getShortNumber());
    }

    public String getNumberForDisplay() {
        // The U+202D left-to-right override and U+202C pop directional formatting marks around the
        // text keep the digits in left-to-right order inside right-to-left layouts.
        return "\u202D" + getShortNumberWithSpacing() + "\u202C";
    }
    public String getNumberForDisplayFull() {
        return "\u202D" + PhoneNumberUtils2.formatInternationalNoSpaces(getNumber()) + "\u202C";
    }

    public String getNumberForDisplayPerFlavor() {
        return "\u202D" + getShortNumberWithSpacing() + "\u202C";
    }

    /**
     * split the short number into a separated parts
     */
    @NonNull
    public String[] getThreePartDividedNumber() {
        // The split assumes the unspaced national form has at least six characters; for example
        // "501234567" becomes "501", "234" and "567". An empty or null form leaves all three
        // entries null.
        String res = this.getShortNumberWithoutSpacing();
        String[] resStrings = new String[3];
        if (!TextUtils.isEmpty(res)) {
            resStrings[0] = res.substring(0, 3);
            resStrings[1] = res.substring(3, 6);
            resStrings[2] = res.substring(6);
        }
        return resStrings;
    }

    @Override
    public String toString() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
    }

    protected MobileNumber(Parcel in) {
        this.number = in.readString();
    }

    public static final Creator<MobileNumber> CREATOR = new Creator<MobileNumber>() {
        @Override
        public MobileNumber createFromParcel(Parcel source) {
            return new MobileNumber(source);
        }

        @Override
        public MobileNumber[] newArray(int size) {
            return new MobileNumber[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Any MobileNumber subclass is accepted, so a MobileNumberSummary equals a plain
        // MobileNumber that has the same number.
        if (obj == null || !(obj instanceof MobileNumber)) {
            return false;
        }
        return CompareUtils.compareStrings(((MobileNumber) obj).number, this.number) == 0;
    }

    @Override
    public int hashCode() {
        // equals ignores case, so the hash does too.
        return TextUtils.isEmpty(number) ? 0 : number.toLowerCase(Locale.ROOT).hashCode();
    }
}
