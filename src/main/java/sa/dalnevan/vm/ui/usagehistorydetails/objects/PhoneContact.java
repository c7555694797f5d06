/*
 * Holds a contact's name and destination. Instances are built through a Builder and can travel
 * between Android components as a Parcelable. Gson maps the JSON key Destination to the
 * destination field, while name keeps its field name.
 */
package sa.dalnevan.vm.ui.usagehistorydetails.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhoneContact implements Parcelable {
	private String name;

	@SerializedName(value = "Destination")
	private String destination;

	/**
	 * Copies the builder's values; fields left unset on the builder stay null.
	 */
	private PhoneContact(Builder builder) {
		name = builder.name;
		destination = builder.destination;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getDestination() {
		return destination;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes name then destination; the Parcel constructor must read them back in this same
		// order.
		dest.writeString(name);
		dest.writeString(destination);
	}

	public static final Parcelable.Creator<PhoneContact> CREATOR =
			new Parcelable.Creator<PhoneContact>() {
				@Override
				public PhoneContact createFromParcel(Parcel input) {
					return new PhoneContact(input);
				}

				@Override
				public PhoneContact[] newArray(int size) {
					return new PhoneContact[size];
				}
			};

	/**
	 * Used by CREATOR, reading fields in the order writeToParcel wrote them.
	 */
	protected PhoneContact(Parcel in) {
		name = in.readString();
		destination = in.readString();
	}

	public static final class Builder {
		private String name;
		private String destination;

		/**
		 * Private, so the static builder() method is the only way to obtain a Builder.
		 */
		private Builder() {
		}

		public PhoneContact build() {
			return new PhoneContact(this);
		}

		public Builder destination(String val) {
			destination = val;
			return this;
		}

		public Builder name(String val) {
			name = val;
			return this;
		}
	}
}
