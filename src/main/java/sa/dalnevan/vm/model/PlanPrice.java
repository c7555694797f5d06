/*
 * Pairs a plan ID with its price as read by Gson from "PlanID" and "Price", and parcels the ID as
 * an int followed by the price as a float.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a plan price
 */
public class PlanPrice extends ObjectDataModel {
	@SerializedName("PlanID")
	protected int planID;
	@SerializedName("Price")
	protected float price;

	@Override
	public int describeContents() {
		return 0;
	}

	public int getPlanID() {
		return planID;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.planID);
		// The price is carried as a float; the Parcel constructor reads the int and then the float
		// in the same order.
		dest.writeFloat(this.price);
	}

	protected PlanPrice(Parcel in) {
		this.planID = in.readInt();
		this.price = in.readFloat();
	}

	public static final Parcelable.Creator<PlanPrice> CREATOR = new Parcelable.Creator<PlanPrice>() {
		@Override
		public PlanPrice createFromParcel(Parcel source) {
			return new PlanPrice(source);
		}

		@Override
		public PlanPrice[] newArray(int size) {
			return new PlanPrice[size];
		}
	};
}
