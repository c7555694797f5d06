/*
 * Holds one usage record: name, plan type, usage unit, numeric value, source, cost as text and a
 * timestamp, all filled by Gson from the annotated keys. Parceling encodes the two enums as
 * ordinals and the Date as epoch milliseconds, with -1 standing for null in each case, and the
 * Parcel constructor decodes them in the same order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

/**
 * Contains usage data of different kinds of services
 */
public class PlanUsage extends ObjectDataModel {
	@SerializedName("Name")
	protected String name;
	@SerializedName("Type")
	protected PlanType type;
	@SerializedName("Unit")
	protected UsageUnit unit;
	@SerializedName("Value")
	protected float value;
	@SerializedName("Source")
	protected String source;
	@SerializedName("Cost")
	protected String cost;
	@SerializedName("Timestamp")
	protected Date timestamp;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		// Ordinals tie a parcel to the current constant order of PlanType and UsageUnit; adding or
		// moving constants changes what an existing parcel decodes to.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeInt(this.unit == null ? -1 : this.unit.ordinal());
		dest.writeFloat(this.value);
		dest.writeString(this.source);
		dest.writeString(this.cost);
		// -1 stands for a null Date, so a timestamp of exactly -1 ms (one millisecond before the
		// epoch) comes back as null.
		dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
	}

	/**
	 * Reads must follow the write order exactly: name, type, unit, value, source, cost, timestamp.
	 */
	protected PlanUsage(Parcel in) {
		this.name = in.readString();
		int tmpType = in.readInt();
		this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
		int tmpUnit = in.readInt();
		this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
		this.value = in.readFloat();
		this.source = in.readString();
		this.cost = in.readString();
		long tmpTimestamp = in.readLong();
		this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
	}

	public static final Parcelable.Creator<PlanUsage> CREATOR = new Parcelable.Creator<PlanUsage>() {
		@Override
		public PlanUsage createFromParcel(Parcel source) {
			return new PlanUsage(source);
		}

		@Override
		public PlanUsage[] newArray(int size) {
			return new PlanUsage[size];
		}
	};
}
