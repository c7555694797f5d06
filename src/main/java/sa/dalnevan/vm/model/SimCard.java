/*
 * Describes one SIM or number offer as parsed by Gson: the number itself, its prices, allowance,
 * booking and vanity ids, plans, extras and saved plans. getNumbersPlans and hasPlans look only at
 * the first saved-plan entry. getVanityDetails loads vanity details from the NumberRepository
 * singleton on first use and caches them in a field. The object is a Parcelable whose constructor
 * reads fields in the same order writeToParcel writes them, including that cached vanity data and
 * the isChecked flag.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.repository.NumberRepository;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.ListUtils;

public class SimCard implements Parcelable {
	@SerializedName("Plans")
	List<PlanDetails> plans;
	@Expose
	@SerializedName("Name")
	private String name;
	@SerializedName("MSISDN")
	protected MobileNumber mobileNumber;
	@Expose
	@SerializedName("NumberPrice")
	private Price numberPrice;
	@Expose
	@SerializedName("NumberDiscountedPrice")
	private Price numberDiscountedPrice;
	@Expose
	@SerializedName("Allowance")
	private Price allowance;
	@Expose
	@SerializedName("total")
	private Integer total;
	@Expose
	@SerializedName("IsMonthlyTopup")
	private Boolean isMonthlyTopup;
	@Expose
	@SerializedName("BookingCode")
	private String bookingCode;
	@Expose
	@SerializedName("VanityId")
	private String vanityId;
	@SerializedName("SimPrice")
	private Price simPrice;
	@SerializedName("DevicePrice")
	private Price devicePrice;
	@SerializedName("IsEsim")
	private boolean isEsim;
	@SerializedName("IsMNP")
	private boolean IsMNP;

	/**
	 * Lazily filled by getVanityDetails and also written to the parcel, so a restored copy keeps
	 * details already loaded.
	 */
	private EvveViaDetails evveViaDetails;
	private String amount;
	protected boolean isChecked;
	@SerializedName(value = "extras", alternate = {"Extras"})
	private ExtraList extrasList;

	@SerializedName("SavedPlans")
	private ArrayList<SavedNumbersPlans> savedNumbersPlans;


	public SimCard() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Price getAllowance() {
		return allowance;
	}

	public String getBookingCode() {
		return bookingCode;
	}

	public Price getDevicePrice() {
		return devicePrice;
	}

	public ExtraList getExtrasList() {
		return extrasList;
	}

	public MobileNumber getMobileNumber() {
		return mobileNumber;
	}

	public String getName() {
		return name;
	}

	public Price getNumberDiscountedPrice() {
		return numberDiscountedPrice;
	}

	public Price getNumberPrice() {
		return numberPrice;
	}

	@Nullable
	public SavedNumbersPlans getNumbersPlans() {
		if (ListUtils.isNotEmpty(savedNumbersPlans))
			return savedNumbersPlans.get(0);

		return null;
	}

	public List<PlanDetails> getPlans() {
		return plans;
	}

	public ArrayList<SavedNumbersPlans> getSavedNumbersPlans() {
		return savedNumbersPlans;
	}

	public Price getSimPrice() {
		return simPrice;
	}

	/**
	 * Asks the repository once per instance while the cache is null, keyed by vanityId. If the
	 * lookup returns null, the next call asks again.
	 */
	public EvveViaDetails getVanityDetails() {
		if (evveViaDetails == null)
			evveViaDetails = NumberRepository.getInstance().getVanityDetails(vanityId);
		return evveViaDetails;
	}

	public String getVanityId() {
		return vanityId;
	}

	/**
	 * An empty or null id gives 0, and "15" gives 15. A non-numeric id makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int getVanityIdAsInt() {
		if (TextUtils.isEmpty(vanityId))
			return 0;
		return Integer.valueOf(vanityId);
	}

	/**
	 * Returns false when there are no saved plans or the first entry's discounted total is 0.
	 * Otherwise it defers to that entry's own plan check. The null and isEmpty tests run first so
	 * get(0) is never reached on a missing or empty list.
	 */
	public boolean hasPlans() {
		if (savedNumbersPlans == null || savedNumbersPlans.isEmpty() || savedNumbersPlans.get(0).getDiscountedPrice().getTotalPrice() == 0 || getNumbersPlans() == null)
			return false;

		return getNumbersPlans().hasPlans();
	}

	public boolean isEsim() {
		return isEsim;
	}

	public boolean isMNP() {
		return IsMNP;
	}

	public Boolean isMonthlyTopup() {
		return isMonthlyTopup;
	}


	public void setMobileNumber(final MobileNumber mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setSimPrice(final Price simPrice) {
		this.simPrice = simPrice;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the parcel constructor. Appending new fields at the end, as
		// with isChecked and IsMNP, keeps the two in step only if both sides change together.
		dest.writeTypedList(plans);
		dest.writeString(name);
		dest.writeParcelable(mobileNumber, flags);
		dest.writeParcelable(numberPrice, flags);
		dest.writeParcelable(numberDiscountedPrice, flags);
		dest.writeParcelable(allowance, flags);
		// total and isMonthlyTopup are boxed and may be null, so they use writeValue, which
		// records the null; a primitive write would not.
		dest.writeValue(total);
		dest.writeValue(isMonthlyTopup);
		dest.writeString(bookingCode);
		dest.writeString(vanityId);
		dest.writeParcelable(simPrice, flags);
		dest.writeParcelable(devicePrice, flags);
		dest.writeByte((byte) (isEsim ? 1 : 0));
		dest.writeParcelable(evveViaDetails, flags);
		dest.writeString(amount);
		dest.writeList(extrasList);
		dest.writeTypedList(savedNumbersPlans);
		dest.writeByte((byte) (isChecked ? 1 : 0));
		dest.writeByte((byte) (IsMNP ? 1 : 0));
	}

	protected SimCard(Parcel in) {
		plans = in.createTypedArrayList(PlanDetails.CREATOR);
		name = in.readString();
		mobileNumber = in.readParcelable(MobileNumber.class.getClassLoader());
		numberPrice = in.readParcelable(Price.class.getClassLoader());
		numberDiscountedPrice = in.readParcelable(Price.class.getClassLoader());
		allowance = in.readParcelable(Price.class.getClassLoader());
		total = (Integer) in.readValue(Integer.class.getClassLoader());
		isMonthlyTopup = (Boolean) in.readValue(Boolean.class.getClassLoader());
		bookingCode = in.readString();
		vanityId = in.readString();
		simPrice = in.readParcelable(Price.class.getClassLoader());
		devicePrice = in.readParcelable(Price.class.getClassLoader());
		isEsim = in.readByte() != 0;
		evveViaDetails = in.readParcelable(EvveViaDetails.class.getClassLoader());
		amount = in.readString();
		// readList fills an existing list, so an empty ExtraList must be created first. After a
		// round trip the field is never null, even if it was null before writing.
		extrasList = new ExtraList();
		in.readList(extrasList, ExtraList.class.getClassLoader());
		savedNumbersPlans = in.createTypedArrayList(SavedNumbersPlans.CREATOR);
		isChecked = in.readByte() != 0;
		IsMNP = in.readByte() != 0;
	}

	public static final Creator<SimCard> CREATOR = new Creator<SimCard>() {
		@Override
		public SimCard createFromParcel(Parcel source) {
			return new SimCard(source);
		}

		@Override
		public SimCard[] newArray(int size) {
			return new SimCard[size];
		}
	};
}
