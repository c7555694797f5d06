/*
 * Parcelable picker item holding a position, a count, an optional quantity, a selected flag and
 * PlanSelectedParams. The only constructor reads from a Parcel, so instances come from CREATOR.
 * writeToParcel and the Parcel constructor share one order: position, a presence byte followed by
 * the double for quantity, selected as a byte, params, then count.
 */
package sa.dalnevan.vm.ui.plan.planselection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;

public class ConsumptionPicker implements Parcelable {

	private int position;
	private int count;
	private Double quantity;
	private boolean selected;
	private PlanSelectedParams params;
	/**
	 * Not part of the parcel form, so it is null on every picker built by CREATOR.
	 */
	private ArrayList<PlanDetails> plans;

	protected ConsumptionPicker(Parcel in) {
		position = in.readInt();
		// Byte 0 marks a null quantity with no double after it; any other value means a double
		// follows, matching writeToParcel.
		if (in.readByte() == 0) {
			quantity = null;
		} else {
			quantity = in.readDouble();
		}
		selected = in.readByte() != 0;
		params = in.readParcelable(PlanSelectedParams.class.getClassLoader());
		// Count is read last, after params, because writeToParcel writes it last.
		count = in.readInt();
	}

	public static final Creator<ConsumptionPicker> CREATOR = new Creator<ConsumptionPicker>() {
		@Override
		public ConsumptionPicker createFromParcel(Parcel in) {
			return new ConsumptionPicker(in);
		}

		@Override
		public ConsumptionPicker[] newArray(int size) {
			return new ConsumptionPicker[size];
		}
	};

	public ArrayList<PlanDetails> getPlans() {
		return plans;
	}

	public Double getQuantity() {
		return quantity;
	}

	public int getPosition() {
		return position;
	}

	public int getCount() {
		return count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public PlanSelectedParams getParams() {
		return params;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(position);
		if (quantity == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeDouble(quantity);
		}
		dest.writeByte((byte) (selected ? 1 : 0));
		dest.writeParcelable(params, flags);
		dest.writeInt(count);
	}

}
