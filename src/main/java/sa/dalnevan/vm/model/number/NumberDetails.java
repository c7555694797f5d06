/*
 * Holds one number record that Gson fills from the JSON keys named in its SerializedName
 * annotations, and that moves between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, using -1 for a null date or enum.
 * Several getters swap a null field for a default (empty MobileNumber, empty string, zero).
 * getVanityDetails fills vanity from the NumberRepository singleton on first use, and
 * isProductFeatureAllowed scans the allowed-feature list.
 */
package sa.dalnevan.vm.model.number;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.repository.NumberRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.ProductFeature;
import sa.dalnevan.vm.model.ProductFeatureChecker;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class NumberDetails extends ObjectDataModel implements ProductFeatureChecker {

    @SerializedName("BookingCode")
    protected String bookingCode;

    @SerializedName("ExpiryDate")
    protected Date expiryDate;

    @SerializedName("MSISDN")
    protected MobileNumber mobileNumber;

    @SerializedName("ReservationDate")
    protected Date reservationDate;

    @SerializedName("StatusDesc")
    protected String statusDescription;

    @SerializedName("PUKCode")
    protected String pukCode;

    @SerializedName("TagName")
    protected String numberName;

    @SerializedName("SubscriptionStatusChangeDays")
    protected int blockingStatusChangeDays;

    @SerializedName("CancellationFee")
    protected int cancellationFee;

    @SerializedName("Status")
    protected OrderStatus status;

    @SerializedName("VanityLevelId")
    protected String vanityId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Email")
    private String email;
    @SerializedName("AccessTypeID")
    private int accessTypeID;
    @SerializedName("AccessTypeName")
    private AccessType accessTypeName;

    /**
     * Gson calls the no-argument constructor, so this default and the other initialised defaults
     * stay in place when the JSON omits the key.
     */
    @SerializedName("IsPrimary")
    private boolean isPrimary = false;
    /**
     * Only the first entry is exposed, through getRelatedNumber.
     */
    @SerializedName("RelatedNumber")
    private List<String> relatedNumber;

    @SerializedName("productcategory")
    private String productCategory = "";
    @SerializedName("deviceIdentifier")
    private String deviceIdentifier;
    /**
     * Boxed so that an absent code stays null, and getProductCode turns null into 0.
     */
    @SerializedName("productCode")
    private Integer productCode;
    @SerializedName("Token")
    private String token;
    /**
     * Boxed and parcelled with writeValue, so a null here survives a parcel round trip instead of
     * becoming false.
     */
    @SerializedName("IsSelected")
    private Boolean isSelected = false;
    @SerializedName("IsMNP")
    private boolean isMNP = false;
    @SerializedName("eSIMUrl")
    private String eSIMUrl;
    /**
     * Parcelled by ordinal with -1 for null, so both sides must share the same SimType constant
     * order.
     */
    @SerializedName("RunningReplacementOperation")
    SimType runningReplacementOperation;
    @SerializedName("AvatarName")
    private String avatarName;
    @SerializedName("IsMainPlanShare")
    private boolean isMainPlanShare;
    @SerializedName("Is5G")
    private boolean is5G;
    /**
     * isProductFeatureAllowed reads this list, and a null or empty list allows no feature.
     */
    @SerializedName("AllowedFeatures")
    private ArrayList<ProductFeature> allowedProductFeature;
    /**
     * Has no SerializedName. It is set by the two-argument constructor, setVanity or the parcel,
     * or filled on first use by getVanityDetails.
     */
    protected EvveViaDetails vanity;

    public NumberDetails() {
    }

    /**
     * Leaves every other field at its default, so getInstanceIdentifier returns the status name.
     */
    public NumberDetails(OrderStatus status) {
        this.status = status;
    }

    /**
     * Because vanity is set here, getVanityDetails returns it and does not query the repository
     * unless vanity_details is null.
     */
    public NumberDetails(String number, EvveViaDetails vanity_details) {
        this.mobileNumber = new MobileNumber(number);
        setVanity(vanity_details);
    }

    /**
     * Must mirror writeToParcel field for field and in the same order, or every later read is
     * shifted. A new field goes at the same position in both methods.
     */
    protected NumberDetails(Parcel in) {
        bookingCode = in.readString();
        long tmpExpiryDate = in.readLong();
        expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        mobileNumber = in.readParcelable(MobileNumber.class.getClassLoader());
        long tmpReservationDate = in.readLong();
        reservationDate = tmpReservationDate == -1 ? null : new Date(tmpReservationDate);
        statusDescription = in.readString();
        pukCode = in.readString();
        numberName = in.readString();
        blockingStatusChangeDays = in.readInt();
        cancellationFee = in.readInt();
        int tmpStatus = in.readInt();
        // The stored ordinal indexes values(), so the result depends on the OrderStatus constant
        // order, and -1 restores null.
        status = tmpStatus == -1 ? null : OrderStatus.values()[tmpStatus];
        vanityId = in.readString();
        name = in.readString();
        email = in.readString();
        accessTypeID = in.readInt();
        int tmpAccessTypeName = in.readInt();
        accessTypeName = tmpAccessTypeName == -1 ? null : AccessType.values()[tmpAccessTypeName];
        isPrimary = in.readByte() != 0;
        relatedNumber = in.createStringArrayList();
        productCategory = in.readString();
        deviceIdentifier = in.readString();
        // readValue pairs with writeValue, which records the value's type, so a null Integer or
        // Boolean comes back as null.
        productCode = (Integer) in.readValue(Integer.class.getClassLoader());
        token = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isMNP = in.readByte() != 0;
        eSIMUrl = in.readString();
        int tmpRunningReplacementOperation = in.readInt();
        runningReplacementOperation = tmpRunningReplacementOperation == -1 ? null : SimType.values()[tmpRunningReplacementOperation];
        avatarName = in.readString();
        vanity = in.readParcelable(EvveViaDetails.class.getClassLoader());
        isMainPlanShare = in.readByte() != 0;
        is5G = in.readByte() != 0;
        // readList adds to an existing list, so the list is created first, and after unparcelling
        // this field is never null.
        allowedProductFeature = new ArrayList<>();
        in.readList(allowedProductFeature, ProductFeature.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingCode);
        // A null date is written as -1L, and the constructor maps -1 back to null.
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1L);
        dest.writeParcelable(mobileNumber, flags);
        dest.writeLong(reservationDate != null ? reservationDate.getTime() : -1L);
        dest.writeString(statusDescription);
        dest.writeString(pukCode);
        dest.writeString(numberName);
        dest.writeInt(blockingStatusChangeDays);
        dest.writeInt(cancellationFee);
        // Enums travel as ordinals, with -1 meaning null.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeString(vanityId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeInt(accessTypeID);
        dest.writeInt(accessTypeName == null ? -1 : accessTypeName.ordinal());
        // Each boolean travels as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte(isPrimary ? (byte) 1 : (byte) 0);
        dest.writeStringList(relatedNumber);
        dest.writeString(productCategory);
        dest.writeString(deviceIdentifier);
        dest.writeValue(productCode);
        dest.writeString(token);
        dest.writeValue(isSelected);
        dest.writeByte(isMNP ? (byte) 1 : (byte) 0);
        dest.writeString(eSIMUrl);
        dest.writeInt(runningReplacementOperation != null ? runningReplacementOperation.ordinal() : -1);
        dest.writeString(avatarName);
        dest.writeParcelable(vanity, flags);
        dest.writeByte(this.isMainPlanShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is5G ? (byte) 1 : (byte) 0);
        dest.writeList(this.allowedProductFeature);
    }

    /**
     * Returning 0 signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NumberDetails> CREATOR = new Parcelable.Creator<NumberDetails>() {
        @Override
        public NumberDetails createFromParcel(Parcel in) {
            return new NumberDetails(in);
        }

        @Override
        public NumberDetails[] newArray(int size) {
            return new NumberDetails[size];
        }
    };

    @Nullable
    public Date getExpiryDate() {
        return expiryDate;
    }


    @Nullable
    public String getBookingCode() {
        return bookingCode;
    }

    @NonNull
    public MobileNumber getMobileNumber() {
        // When the field is null this returns a new empty MobileNumber that is not stored, so
        // changes to it are lost. Use getMobileNumberNullable to detect the null case.
        return mobileNumber == null ? new MobileNumber() : mobileNumber;
    }

    @Nullable
    public MobileNumber getMobileNumberNullable() {
        return mobileNumber;
    }


    @NonNull
    public OrderStatus getStatus() {
        return status;
    }

    /** Cached under its status: the repository reads and clears a number by status (new NumberDetails(status)). */
    @NonNull
    @Override
    public String getInstanceIdentifier() {
        // With no status it falls back to the superclass identifier.
        return status == null ? super.getInstanceIdentifier() : status.name();
    }

    /**
     * Returns an empty Period when there is no expiry date. Otherwise it returns whole hours and
     * leftover minutes, clamped to 0h 0m once expired, and seconds are dropped. For example,
     * 5,400,000 ms remaining gives 1 hour and 90 − 60 = 30 minutes. Days are not split out, so 26
     * hours stay as 26 hours.
     */
    public Period getTimeRemainingToExpiry(DateTime currentDateTime) {
        Period period = new Period();
        if (expiryDate != null) {
            // Both values are absolute milliseconds, so the time zone does not affect the
            // difference.
            long remaining = new DateTime(getExpiryDate()).getMillis() - currentDateTime.getMillis();
            int hours = 0;
            int minutes = 0;
            if (remaining > 0) {
                hours = (int) TimeUnit.MILLISECONDS.toHours(remaining);
                minutes = (int) TimeUnit.MILLISECONDS.toMinutes(remaining) - (int) TimeUnit.HOURS.toMinutes(hours);
            }
            period = new Period().withHours(hours).withMinutes(minutes);
        }

        return period;
    }


    /**
     * A null expiry never counts as expired. Otherwise expiry is reached once remaining is zero or
     * negative, so the expiry instant itself counts as expired.
     */
    public boolean hasExpired() {
        if (expiryDate != null) {
            DateTime currentDateTime = DateTime.now(DateTimeZone.UTC);
            long remaining = new DateTime(getExpiryDate()).getMillis() - currentDateTime.getMillis();
            if (remaining > 0) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * True only for INITIAL and INITIAL_MNP.
     */
    public boolean isInitialReserved() {
        return status != null && (status == OrderStatus.INITIAL || status == OrderStatus.INITIAL_MNP);
    }

    public boolean isMNP() {
        return isMNP;
    }


    /**
     * Compares the same fields that hashCode hashes, which keeps the two consistent.
     * allowedProductFeature takes part in neither, so two instances that differ only in features
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NumberDetails)) return false;
        NumberDetails that = (NumberDetails) o;
        return blockingStatusChangeDays == that.blockingStatusChangeDays && cancellationFee == that.cancellationFee && accessTypeID == that.accessTypeID && isPrimary == that.isPrimary && isMNP == that.isMNP && Objects.equals(bookingCode, that.bookingCode) && Objects.equals(expiryDate, that.expiryDate) && Objects.equals(mobileNumber, that.mobileNumber) && Objects.equals(reservationDate, that.reservationDate) && Objects.equals(statusDescription, that.statusDescription) && Objects.equals(pukCode, that.pukCode) && Objects.equals(numberName, that.numberName) && status == that.status && Objects.equals(vanityId, that.vanityId) && Objects.equals(name, that.name) && Objects.equals(email, that.email) && accessTypeName == that.accessTypeName && Objects.equals(relatedNumber, that.relatedNumber) && Objects.equals(productCategory, that.productCategory) && Objects.equals(deviceIdentifier, that.deviceIdentifier) && Objects.equals(productCode, that.productCode) && Objects.equals(token, that.token) && Objects.equals(isSelected, that.isSelected) && Objects.equals(eSIMUrl, that.eSIMUrl) && Objects.equals(runningReplacementOperation, that.runningReplacementOperation) && Objects.equals(avatarName, that.avatarName) && Objects.equals(vanity, that.vanity) && Objects.equals(this.isMainPlanShare, that.isMainPlanShare) && Objects.equals(this.is5G, that.is5G);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bookingCode, expiryDate, mobileNumber, reservationDate, statusDescription, pukCode, numberName, blockingStatusChangeDays, cancellationFee, status, vanityId, name, email, accessTypeID, accessTypeName, isPrimary, relatedNumber, productCategory, deviceIdentifier, productCode, token, isSelected, isMNP, eSIMUrl, runningReplacementOperation, avatarName, vanity, isMainPlanShare, is5G);
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getName() {
        return name != null ? name : "";
    }

    public int getAccessTypeID() {
        return accessTypeID;
    }

    public AccessType getAccessTypeName() {
        return accessTypeName;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    @NonNull
    public String getNumber() {
        return getMobileNumber().getNumber();
    }

    /**
     * True only when the number is primary and its access type is CUSTOMER.
     */
    public boolean isUniqePrimaryNumber() {
        return isPrimary && getAccessTypeName() == AccessType.CUSTOMER;
    }

    @Nullable
    public String getRelatedNumber() {
        // Returns the first entry when ListUtils reports the list non-empty, and null otherwise.
        if (ListUtils.isNotEmpty(relatedNumber)) {
            return relatedNumber.get(0);
        }

        return null;
    }

    public String getProductCategory() {
        return productCategory;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public boolean isMainPlanShare() {
        return isMainPlanShare;
    }

    @NonNull
    public String getPukCode() {
        return pukCode != null ? pukCode : "";
    }

    @NonNull
    public Integer getProductCode() {
        return productCode == null ? 0 : productCode;
    }

    public SimType getRunningReplacementOperation() {
        return runningReplacementOperation;
    }

    /**
     * eSIM status is decided only by a non-empty eSIMUrl, not by runningReplacementOperation.
     */
    public boolean iseSim() {
        return ViewUtils.isNotEmpty(eSIMUrl);
    }

    public String geteSIMUrl() {
        return eSIMUrl;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public boolean isIs5G() {
        return is5G;
    }

    /**
     * The stored id is a string. NumberUtils.isDigits rejects null, empty, signed and decimal
     * text, so "3" gives 3 while "-1" or "3.0" give 0.
     */
    public int getVanityId() {
        if (NumberUtils.isDigits(vanityId)) {
            return Integer.parseInt(vanityId);
        } else {
            return 0;
        }
    }

    public EvveViaDetails getVanityDetails() {
        // The first call with no vanity asks the repository using the raw vanityId string and
        // caches the result. Later calls query again only if that result was null.
        if (vanity == null) vanity = NumberRepository.getInstance().getVanityDetails(vanityId);
        return vanity;
    }

    public ArrayList<ProductFeature> getAllowedProductFeature() {
        return allowedProductFeature;
    }

    public void setAllowedProductFeature(ArrayList<ProductFeature> allowedProductFeature) {
        this.allowedProductFeature = allowedProductFeature;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVanity(EvveViaDetails vanity) {
        this.vanity = vanity;
    }

    public void setMobileNumber(MobileNumber mobileNumber) {
        this.mobileNumber = mobileNumber;
    }


    public void setAccessTypeName(AccessType accessTypeName) {
        this.accessTypeName = accessTypeName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    @Override
    public boolean isProductFeatureAllowed(sa.dalnevan.vm.type.ProductFeature featureFlag) {
        // The argument is the type-package ProductFeature, while the list holds model
        // ProductFeature objects compared through their equal method. Null entries are skipped and
        // the first match returns true.
        if (getAllowedProductFeature() != null && !getAllowedProductFeature().isEmpty()) {
            for (ProductFeature productFeature : getAllowedProductFeature()) {
                if (productFeature != null && productFeature.equal(featureFlag)) {
                    return true;
                }
            }

        }
        return false;
    }
}
