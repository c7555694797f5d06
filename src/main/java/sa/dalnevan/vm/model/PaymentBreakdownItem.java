package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.PaymentMethod;

/**
 * An item of {@link PaymentBreakdown}, contains of payment method and amount
 */
public class PaymentBreakdownItem extends ObjectDataModel {
	@SerializedName("Name")
	protected PaymentMethod paymentSource;
	@SerializedName("Amount")
	protected double amount;

	public PaymentBreakdownItem() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.amount);
		// The enum travels as its ordinal, or -1 for null. Reordering PaymentMethod constants
		// changes what a parcel decodes to.
		dest.writeInt(this.paymentSource == null ? -1 : this.paymentSource.ordinal());
	}

	protected PaymentBreakdownItem(Parcel in) {
		// Reads amount before the ordinal, matching writeToParcel.
		this.amount = in.readDouble();
		int tmpPaymentSource = in.readInt();
		this.paymentSource = tmpPaymentSource == -1 ? null : PaymentMethod.values()[tmpPaymentSource];
	}

	public static final Parcelable.Creator<PaymentBreakdownItem> CREATOR = new Parcelable.Creator<PaymentBreakdownItem>() {
		@Override
		public PaymentBreakdownItem createFromParcel(Parcel source) {
			return new PaymentBreakdownItem(source);
		}

		@Override
		public PaymentBreakdownItem[] newArray(int size) {
			return new PaymentBreakdownItem[size];
		}
	};
}
