/*
 * Holds one pack as read from JSON by Gson, with its services, prices, validity, status and
 * eligibility flags, and carries it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order with the same encodings,
 * including how nulls are written. The price getters prefer a PLAN entry in priceDetails when one
 * exists and otherwise fall back to the plain price field. isDailyPlan, isWeeklyPlan and
 * isRepurchaseBonus are worked out from validity and the service packs, not stored.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.model.roaming.PriceDetail;
import sa.dalnevan.vm.model.roaming.RoamingPriceType;
import sa.dalnevan.vm.ui.pack_buy.type.PackValidity;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;

public class StandalonePack implements Parcelable {

    @SerializedName("ID")
    private String id;
    @SerializedName("Code")
    private String code;
    @SerializedName("SubscriptionId")
    private long subscriptionId;
    @SerializedName("Services")
    private List<ServicePack> servicePacks;
    @SerializedName("GarviTo")
    private ArrayList<CurrentPlanDetails> garviTo;
    /**
     * Parsed from ValidityInDays and compared with PackValidity values in isDailyPlan and
     * isWeeklyPlan.
     */
    @SerializedName("ValidityInDays")
    private double validity;
    @SerializedName("Price")
    protected double price;
    @SerializedName("AutoRenewDiscountPercentage")
    private double autoRenewDiscountPercentage;
    @SerializedName("OriginalPrice")
    private double originalPrice;
    @SerializedName("EligibleToAutoRenew")
    private boolean eligibleToAutoRenew;
    @SerializedName("ExpiryDate")
    private Date expiryDate;
    @SerializedName("PackageType")
    private PackageType packageType;
    @SerializedName("ChargingType")
    private BundleType chargingType;
    @SerializedName("packCode")
    private String packCode;
    @SerializedName("CanBuyAgain")
    private boolean canBuyAgain;
    @SerializedName("packagestatus")
    protected PlanStatus serviceStatus;
    @SerializedName("Countries")
    private List<String> countries;
    @SerializedName("Zones")
    private List<String> zones;
    private CharSequence planDescription;
    private boolean isActivePLan;
    private List<QuotaInfo> dailyData;
    @SerializedName("IsEligible")
    private boolean isEligible;
    @SerializedName("PausedRenewal")
    private boolean pausedRenewal;
    private boolean isBuyAndEarn;
    /**
     * When present, a PLAN entry here overrides price in getPlanPrice and getPriceDetailDouble.
     */
    @SerializedName("PriceDetails")
    private List<PriceDetail> priceDetails;

    public StandalonePack(String code, ArrayList<ServicePack> servicePacks) {
        this.code = code;
        this.servicePacks = servicePacks;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one side must be
     * mirrored on the other, or every later field is misread. The expiry date and the enums come
     * back as null from -1, and otherwise from epoch millis or an ordinal.
     */
    protected StandalonePack(Parcel in) {
        id = in.readString();
        code = in.readString();
        subscriptionId = in.readLong();
        servicePacks = in.createTypedArrayList(ServicePack.CREATOR);
        garviTo = in.createTypedArrayList(CurrentPlanDetails.CREATOR);
        validity = in.readDouble();
        price = in.readDouble();
        autoRenewDiscountPercentage = in.readDouble();
        originalPrice = in.readDouble();
        // Each boolean travels as one byte: 1 for true, 0 for false.
        eligibleToAutoRenew = in.readByte() != 0;
        long tmpExpiryDate = in.readLong();
        expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        int tmpPackageType = in.readInt();
        // values()[ordinal] relies on PackageType keeping the same constant order as when the
        // value was written.
        packageType = tmpPackageType == -1 ? null : PackageType.values()[tmpPackageType];
        int tmpChargingType = in.readInt();
        chargingType = tmpChargingType == -1 ? null : BundleType.values()[tmpChargingType];
        packCode = in.readString();
        canBuyAgain = in.readByte() != 0;
        int tmpServiceStatus = in.readInt();
        serviceStatus = tmpServiceStatus == -1 ? null : PlanStatus.values()[tmpServiceStatus];
        countries = in.createStringArrayList();
        zones = in.createStringArrayList();
        dailyData = in.createTypedArrayList(QuotaInfo.CREATOR);
        isEligible = in.readByte() != 0;
        pausedRenewal = in.readByte() != 0;
        isBuyAndEarn = in.readByte() != 0;
        priceDetails = in.createTypedArrayList(PriceDetail.CREATOR);
    }

    /**
     * Sets only servicePacks. code, id and the enums stay null and the numbers stay 0.
     */
    public StandalonePack(ArrayList<ServicePack> servicePack) {
        this.servicePacks = servicePack;
    }

    public StandalonePack() {

    }

    /**
     * Android uses this to rebuild packs and arrays of packs from a Parcel, delegating to the
     * protected Parcel constructor.
     */
    public static final Creator<StandalonePack> CREATOR = new Creator<StandalonePack>() {
        @Override
        public StandalonePack createFromParcel(Parcel in) {
            return new StandalonePack(in);
        }

        @Override
        public StandalonePack[] newArray(int size) {
            return new StandalonePack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeLong(subscriptionId);
        dest.writeTypedList(servicePacks);
        dest.writeTypedList(garviTo);
        dest.writeDouble(validity);
        dest.writeDouble(price);
        dest.writeDouble(autoRenewDiscountPercentage);
        dest.writeDouble(originalPrice);
        dest.writeByte((byte) (eligibleToAutoRenew ? 1 : 0));
        // Null is encoded as -1 for the date and for each enum, so the reader can tell it apart
        // from a real value.
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1);
        dest.writeInt(packageType == null ? -1 : packageType.ordinal());
        dest.writeInt(chargingType == null ? -1 : chargingType.ordinal());
        dest.writeString(packCode);
        dest.writeByte((byte) (canBuyAgain ? 1 : 0));
        dest.writeInt(serviceStatus == null ? -1 : serviceStatus.ordinal());
        dest.writeStringList(countries);
        dest.writeStringList(zones);
        dest.writeTypedList(dailyData);
        dest.writeByte((byte) (isEligible ? 1 : 0));
        dest.writeByte((byte) (pausedRenewal ? 1 : 0));
        dest.writeByte((byte) (isBuyAndEarn ? 1 : 0));
        dest.writeTypedList(priceDetails);
    }

    public double getAutoRenewDiscountPercentage() {
        return autoRenewDiscountPercentage;
    }

    /**
     * The pattern 0.# keeps at most one decimal and drops a trailing zero, so 15.0 becomes "15"
     * and 7.5 stays "7.5". DecimalFormat takes its symbols from the default locale.
     */
    public String getAutoRenewDiscountPercentageString() {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        return decimalFormat.format(autoRenewDiscountPercentage);
    }

    public BundleType getChargingType() {
        return chargingType;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<CurrentPlanDetails> getGarviTo() {
        return garviTo;
    }

    @Nullable
    public List<String> getCountries() {
        return countries;
    }

    public List<QuotaInfo> getDailyData() {
        return dailyData;
    }

    /**
     * Formats the amount from getPriceDetailDouble, so a PLAN price detail takes precedence over
     * the price field.
     */
    public String getDiscounterPrice(){
        return FormattingUtils.formatPrice(getPriceDetailDouble());
    }

    public boolean getEligibleToAutoRenew() {
        return eligibleToAutoRenew;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Wraps the stored double in a new Price on each call.
     */
    public Price getOriginalPrice() {
        return new Price(originalPrice);
    }

    public String getPackCode() {
        return packCode;
    }

    @Nullable
    public PackageType getPackageType() {
        return packageType;
    }

    public CharSequence getPlanDescription() {
        return planDescription;
    }

    /**
     * When ListUtils.isEmpty reports that priceDetails has entries, the first one whose type
     * EnumUtils.containsEnum matches with RoamingPriceType.PLAN supplies the price. With no match,
     * the price field is used. The local Optional shadows the field, hence this.price.
     */
    @NonNull
    public Price getPlanPrice() {
        if(ListUtils.isEmpty(priceDetails)) {
            return new Price(price);
        } else {
            Optional<PriceDetail> price = Stream.of(priceDetails).filter(p -> EnumUtils.containsEnum(p.getType(), RoamingPriceType.PLAN)).findFirst();
            return price.isPresent() ? new Price(price.get().getValue().doubleValue()) : new Price(this.price);
        }
    }

    @NonNull
    public Price getPrice() {
        return new Price(price);
    }

    /**
     * Unlike getPlanPrice, this tests for null or size 0 directly and matches the PLAN type with
     * ==. It returns getTotalPrice of the first PLAN detail's value, and otherwise that of the
     * price field. For example, a null priceDetails gives getPrice().getTotalPrice().
     */
    public double getPriceDetailDouble() {
        if (priceDetails != null && priceDetails.size() != 0) {
            Optional<PriceDetail> price = Stream.of(priceDetails)
                    .filter(p -> p.getType() == RoamingPriceType.PLAN)
                    .findFirst();
            if (price.isPresent()) {
                return new Price(price.get().getValue().doubleValue()).getTotalPrice();
            }
        }
        return getPrice().getTotalPrice();
    }

    public List<PriceDetail> getPriceDetails() {
        return priceDetails;
    }

    public List<ServicePack> getServicePacks() {
        return servicePacks;
    }

    public PlanStatus getServiceStatus() {
        return serviceStatus;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public double getValidity() {
        return validity;
    }

    @Nullable
    public List<String> getZones() {
        return zones;
    }

    public boolean isActivePLan() {
        return isActivePLan;
    }

    public boolean isCanBuyAgainEnabled() {
        return canBuyAgain;
    }

    /**
     * Compares the validity in days to PackValidity.DAILY with exact double equality, so the
     * parsed value must match exactly. isWeeklyPlan does the same for WEEKLY.
     */
    public boolean isDailyPlan()  {
        return getValidity() == PackValidity.DAILY.getValidity();
    }

    public boolean isEligible() {
        return isEligible;
    }

    public boolean isPausedRenewal() {
        return pausedRenewal;
    }

    /**
     * True if at least one service pack has charging type RepurchaseBonus, and false when
     * servicePacks is null or empty. The AtomicBoolean serves only as a mutable holder the lambda
     * can set.
     */
    public boolean isRepurchaseBonus() {
        AtomicBoolean isRepurchaseBonus = new AtomicBoolean(false);
        if (getServicePacks() != null) {
            Stream.of(getServicePacks()).forEach(servicePack -> {
                if (servicePack.getChargingType() == BundleType.RepurchaseBonus) {
                    isRepurchaseBonus.set(true);
                }
            });
        }
        return isRepurchaseBonus.get();
    }

    public boolean isWeeklyPlan() {
        return getValidity() == PackValidity.WEEKLY.getValidity();
    }

    public void setAutoRenewDiscountPercentage(double autoRenewDiscountPercentage) {
        this.autoRenewDiscountPercentage = autoRenewDiscountPercentage;
    }

    public void setDailyData(List<QuotaInfo> dailyData) {
        this.dailyData = dailyData;
    }

    public void setEligibleToAutoRenew(boolean eligibleToAutoRenew) {
        this.eligibleToAutoRenew = eligibleToAutoRenew;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPausedRenewal(boolean pausedRenewal) {
        this.pausedRenewal = pausedRenewal;
    }

    public void setPlanDescription(CharSequence planDescription) {
        this.planDescription = planDescription;
    }
}
