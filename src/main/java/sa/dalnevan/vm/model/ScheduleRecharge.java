/*
 * Carries a scheduled recharge: the amount, the mobile number it applies to and the payment method
 * id, filled by Gson and passed between components as a Parcelable. The parcel constructor reads
 * the fields in the order writeToParcel writes them: msisdn, amount, payment method id.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleRecharge extends ObjectDataModel {

	@Expose
	@SerializedName("amount")
	private Double amount;

	@Expose
	@SerializedName("msisdn")
	private String msisdn;

	@SerializedName("payment_method_id")
	private long paymentMethodId;


	public ScheduleRecharge() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Double getAmount() {
		return amount;
	}

	public long getPaymentMethodId() {
		return paymentMethodId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msisdn);
		// The amount is a boxed Double written with writeValue, so a null amount survives the
		// round trip.
		dest.writeValue(amount);
		dest.writeLong(paymentMethodId);
	}

	protected ScheduleRecharge(Parcel in) {
		msisdn = in.readString();
		amount = (Double) in.readValue(Integer.class.getClassLoader());
		paymentMethodId = in.readLong();
	}

	public static final Creator<ScheduleRecharge> CREATOR = new Creator<ScheduleRecharge>() {
		@Override
		public ScheduleRecharge createFromParcel(Parcel source) {
			return new ScheduleRecharge(source);
		}

		@Override
		public ScheduleRecharge[] newArray(int size) {
			return new ScheduleRecharge[size];
		}
	};

}
