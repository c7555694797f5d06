/*
 * Wraps a raw MSISDN string read by Gson from the "MSISDN" key and derives display forms from it
 * through PhoneNumberUtils2: national, national with or without spacing, and international. Only
 * the raw string is parcelled, so every formatted form is recomputed after unmarshalling.
 */
package sa.dalnevan.vm.model.number;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.util.PhoneNumberUtils2;

public class MSISDN extends ObjectDataModel implements Parcelable {

	@SerializedName("MSISDN")
	protected String number;

	public static final Creator<MSISDN> CREATOR = new Creator<MSISDN>() {
		@Override
		public MSISDN createFromParcel(Parcel source) {
			return new MSISDN(source);
		}

		@Override
		public MSISDN[] newArray(int size) {
			return new MSISDN[size];
		}
	};

    /*============================================================================
     *                  Constructors
     *============================================================================*/

	public MSISDN()
	{
	}

	protected MSISDN(Parcel in) {

		this.number = in.readString();
	}

	public String getShortNumber() {
		return PhoneNumberUtils2.formatNationalDisplay(number);
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}


    /*============================================================================
     *                  Getters
     *============================================================================*/

	public String getShortNumberWithSpacing() {
		// Formats the already-shortened national number again for spacing, so the result depends
		// on getShortNumber's output rather than on the raw number.
		return PhoneNumberUtils2.formatNationalDefault(getShortNumber());
	}

	public String getNumberForDisplay() {
		// U+202D (left-to-right override) and U+202C (pop directional formatting) keep the digits
		// in left-to-right order inside right-to-left text.
		return "\u202D" + getShortNumberWithSpacing() + "\u202C";
	}

	public String getNumberForDisplayFull() {
		return "\u202D" + PhoneNumberUtils2.formatInternationalNoSpaces(getNumber()) + "\u202C";
	}

	public String getDigitAt(int index)
	{
		// The index counts from the sixth character before the end: for "0123456789", index 0
		// gives "4" and index 5 gives "9". Valid indexes are 0 to 5 and the number needs at least
		// six characters, else substring throws.
		return this.number.substring(this.number.length() - 6 + index, this.number.length() - 6 + index + 1);
	}

	public String getNumber()
	{
		return this.number;
	}

	public String getShortNumberWithoutSpacing() {
		return PhoneNumberUtils2.formatNationalNoSpaces(number);
	}

    /*============================================================================
     *                  Utilities
     *============================================================================*/

	public @NonNull
    String[] getThreePartDividedNumber() {
		// When the formatted number is empty or null, all three slots stay null.
		String[] numbers = new String[3];
		String numberSplit = getShortNumberWithoutSpacing();
		if (!TextUtils.isEmpty(numberSplit))
		{
			// Splits into 3, 3 and the rest: "0501234567" gives "050", "123" and "4567"; fewer
			// than six characters makes substring throw.
			numbers[0] = numberSplit.substring(0, 3);
			numbers[1] = numberSplit.substring(3, 6);
			numbers[2] = numberSplit.substring(6);
		}
		return numbers;
	}

	@Override
	public String toString()
	{
		// Returns the raw number, which is null until one is set or parsed.
		return this.number;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.number);
	}
}
