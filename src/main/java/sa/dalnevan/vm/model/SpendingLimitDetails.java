package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Holds spending-limit figures from Gson: the current spending, the current limit and the minimum
 * allowed limit, all doubles. They are written to and read from the parcel in that same order.
 */
public class SpendingLimitDetails extends ObjectDataModel {

	@SerializedName("currentspending")
	protected double currentSpending;

	@SerializedName("currentspendlimit")
	protected double currentSpendingLimit;

	@SerializedName("minspendlimit")
	protected double minimumSpendingLimit;

	/**
	 * Reads the three doubles in writeToParcel's order. Swapping any pair would silently exchange
	 * their values.
	 */
	protected SpendingLimitDetails(Parcel in) {
		currentSpending = in.readDouble();
		currentSpendingLimit = in.readDouble();
		minimumSpendingLimit = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(currentSpending);
		dest.writeDouble(currentSpendingLimit);
		dest.writeDouble(minimumSpendingLimit);
	}

	public static final Creator<SpendingLimitDetails> CREATOR = new Creator<SpendingLimitDetails>() {
		@Override
		public SpendingLimitDetails createFromParcel(Parcel in) {
			return new SpendingLimitDetails(in);
		}

		@Override
		public SpendingLimitDetails[] newArray(int size) {
			return new SpendingLimitDetails[size];
		}
	};
}
