/*
 * Wraps the list of Denomination options in a response. Gson fills the list, and it is parcelled
 * as a typed list.
 */
package sa.dalnevan.vm.model.internationaltransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class DenominationsResponse extends ObjectDataModel {
	@SerializedName("Denominations")
	protected List<Denomination> denominations;

	public List<Denomination> getDenominations() {
		return denominations;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes the size and then each element through the element's own
		// writeToParcel; a null list is written as -1.
		dest.writeTypedList(denominations);
	}

	protected DenominationsResponse(Parcel in) {
		// Rebuilds each element with Denomination.CREATOR; a size of -1 gives back null rather
		// than an empty list.
		denominations = in.createTypedArrayList(Denomination.CREATOR);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<DenominationsResponse> CREATOR = new Parcelable.Creator<DenominationsResponse>() {
		@Override
		public DenominationsResponse createFromParcel(Parcel in) {
			return new DenominationsResponse(in);
		}

		@Override
		public DenominationsResponse[] newArray(int size) {
			return new DenominationsResponse[size];
		}
	};
}
