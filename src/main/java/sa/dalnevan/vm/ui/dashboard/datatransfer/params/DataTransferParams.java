/*
 * Carries the state of a data transfer between screens: the number details, the msisdn, a username
 * and the chosen denomination. Instances are made only through Builder, either fresh from
 * builder() or seeded from an existing object by toBuilder(). They travel inside Android Parcels
 * via CREATOR. No field is checked at build time, so any value left unset stays null.
 */
package sa.dalnevan.vm.ui.dashboard.datatransfer.params;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.datatransfer.DataDenomination;
import sa.dalnevan.vm.model.number.NumberDetails;

public class DataTransferParams implements Parcelable {

	private NumberDetails numberDetails;

	private String msisdn;

	private String username;

	private DataDenomination denomination;

	public NumberDetails getNumberDetails() {
		return numberDetails;
	}

	public DataDenomination getDenomination() {
		return denomination;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getMsisdn() {
		return msisdn;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the read order in the Parcel constructor. writeValue tags
		// each object with its type, so a null number details or denomination survives the round
		// trip.
		dest.writeValue(this.numberDetails);
		dest.writeString(this.msisdn);
		dest.writeString(this.username);
		dest.writeValue(this.denomination);
	}

	/**
	 * Returns a builder preloaded with every field of params, so callers can change one value and
	 * build a new object; the NumberDetails and DataDenomination references are shared, not
	 * cloned.
	 */
	public static Builder toBuilder(DataTransferParams params) {
		return new Builder(params);
	}

	private DataTransferParams(Builder builder) {
		this.numberDetails = builder.numberDetails;
		this.msisdn = builder.msisdn;
		this.username = builder.username;
		this.denomination = builder.denomination;
	}

	public String getUsername() {
		return username;
	}

	protected DataTransferParams(Parcel in) {
		// The class loader passed to readValue lets the parcel find the classes of the stored
		// objects.
		this.numberDetails = (NumberDetails) in.readValue(NumberDetails.class.getClassLoader());
		this.msisdn = in.readString();
		this.username = in.readString();
		this.denomination = (DataDenomination) in.readValue(DataDenomination.class.getClassLoader());
	}

	public static final Creator<DataTransferParams> CREATOR = new Creator<DataTransferParams>() {
		@Override
		public DataTransferParams createFromParcel(Parcel source) {
			return new DataTransferParams(source);
		}

		@Override
		public DataTransferParams[] newArray(int size) {
			return new DataTransferParams[size];
		}
	};

	public static final class Builder {
		private NumberDetails numberDetails;
		private String msisdn;
		private String username;
		private DataDenomination denomination;

		private Builder() {
		}

		public DataTransferParams build() {
			return new DataTransferParams(this);
		}

		public Builder numberDetails(NumberDetails val) {
			numberDetails = val;
			return this;
		}

		public Builder denomination(DataDenomination denom) {
			denomination = denom;
			return this;
		}

		public Builder msisdn(String val) {
			msisdn = val;
			return this;
		}

		public Builder username(String val) {
			username = val;
			return this;
		}

		private Builder(DataTransferParams copy) {
			this.numberDetails = copy.getNumberDetails();
			this.msisdn = copy.getMsisdn();
			this.username = copy.getUsername();
			this.denomination = copy.getDenomination();
		}
	}
}
