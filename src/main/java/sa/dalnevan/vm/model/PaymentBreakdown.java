/*
 * Holds the list of breakdown items that Gson reads from the JSON key "payment_method", and
 * parcels that list as a whole.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * {@link PaymentBreakdown} has a list of {@link PaymentBreakdownItem}
 */
public class PaymentBreakdown extends ObjectDataModel {
	@SerializedName("payment_method")
	protected ArrayList<PaymentBreakdownItem> breakdownItems;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each item through its own Parcelable form.
		dest.writeList(this.breakdownItems);
	}

	protected PaymentBreakdown(Parcel in) {
		this.breakdownItems = new ArrayList<PaymentBreakdownItem>();
		// The reader fills a fresh list and needs PaymentBreakdownItem's class loader to rebuild
		// the items.
		in.readList(this.breakdownItems, PaymentBreakdownItem.class.getClassLoader());
	}

	public static final Parcelable.Creator<PaymentBreakdown> CREATOR = new Parcelable.Creator<PaymentBreakdown>() {
		@Override
		public PaymentBreakdown createFromParcel(Parcel source) {
			return new PaymentBreakdown(source);
		}

		@Override
		public PaymentBreakdown[] newArray(int size) {
			return new PaymentBreakdown[size];
		}
	};
}
