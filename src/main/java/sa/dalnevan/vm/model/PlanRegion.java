/*
 * Holds a region ID and name from JSON. Equality and hashing use only the ID, and toString gives
 * the name. compareTo orders INVALID_REGION_ID after every other ID and passes all other pairs to
 * CompareUtils.compareInts.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.util.CompareUtils;

/**
 * Holds plan region
 * i.e. some ID and String
 */
public class PlanRegion extends ObjectDataModel implements Comparable<PlanRegion> {
	/**
	 * ID -1 marks a region that compareTo always places last.
	 */
	public static final int INVALID_REGION_ID = -1;

	@SerializedName("RegionID")
	protected int id;
	@SerializedName("RegionName")
	protected String name;

	public PlanRegion() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// The name is ignored, so two regions with the same ID and different names are equal.
		return obj != null && obj instanceof PlanRegion
				&& ((PlanRegion) obj).id == this.id;
	}

	@Override
	public int hashCode() {
		// Hashing on the ID alone stays consistent with equals.
		return this.id;
	}

	@Override
	public String toString() {
		// Returns the name, which may be null when no name was set.
		return name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}

	protected PlanRegion(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}

	/**
	 * Example: comparing ID -1 with ID 5 returns 1, so -1 sorts after 5, and two -1 IDs compare as
	 * 0; another must not be null.
	 */
	@Override
	public int compareTo(@NonNull PlanRegion another) {
		if (this.id == INVALID_REGION_ID) {
			return another.id == INVALID_REGION_ID ? 0 : 1;
		} else if (another.id == INVALID_REGION_ID) {
			return -1;
		} else {
			return CompareUtils.compareInts(this.id, another.id);
		}
	}

	public static final Parcelable.Creator<PlanRegion> CREATOR = new Parcelable.Creator<PlanRegion>() {
		@Override
		public PlanRegion createFromParcel(Parcel source) {
			return new PlanRegion(source);
		}

		@Override
		public PlanRegion[] newArray(int size) {
			return new PlanRegion[size];
		}
	};
}
