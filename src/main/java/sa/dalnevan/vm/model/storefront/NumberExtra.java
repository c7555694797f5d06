/*
 * Holds the pricing of a number banner, parsed by CardItem.getNumberExtraDetails from its
 * extra-details JSON. It carries a promotion type, a name, the price, a discount amount, a
 * discounted price, a discount percentage, and a vanity id with its name. The type accepts either
 * Type or type as its JSON key, and OriginalPrice is filled from the Price key. The Parcel
 * constructor reads vanity, price, discount amount, name, vanity name and type ordinal in the
 * order writeToParcel writes them.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.plan.PromotionType;

public class NumberExtra implements Parcelable{
    @SerializedName(value = "Type", alternate = {"type"})
    protected PromotionType type;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Price")
    private float OriginalPrice;
    @SerializedName("DiscountAmount")
    private float DiscountAmount;
    @SerializedName("Discountprice")
    private float Discountprice;
    @SerializedName("DiscountPercentage")
    private float DiscountPercentage;
    @SerializedName("VanityID")
    private int Vanity;
    @SerializedName("Vanity_Name")
    private String VanityName;

    protected NumberExtra(Parcel in) {
        Vanity = in.readInt();
        OriginalPrice = in.readFloat();
        DiscountAmount = in.readFloat();
        Name = in.readString();
        VanityName = in.readString();
        int tmpType = in.readInt();
        // -1 encodes a null promotion type. Any other value indexes PromotionType.values(), so the
        // enum's order must match on both sides of the parcel.
        type = tmpType == -1 ? null : PromotionType.values()[tmpType];
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public float getDiscountprice() {
        return Discountprice;
    }

    public String getName() {
        return Name;
    }

    public float getOriginalPrice() {
        return OriginalPrice;
    }

    /**
     * This getter has no UNDEFINED fallback like the ones in CardItem, so callers get null when no
     * type was given.
     */
    public PromotionType getType() {
        return type;
    }

    public int getVanity() {
        return Vanity;
    }

    public String getVanityName() {
        return VanityName;
    }

    public void setDiscountAmount(float discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setOriginalPrice(float originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setVanity(int vanity) {
        Vanity = vanity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(Vanity);
        dest.writeFloat(OriginalPrice);
        dest.writeFloat(DiscountAmount);
        dest.writeString(Name);
        dest.writeString(VanityName);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public static final Creator<NumberExtra> CREATOR = new Creator<NumberExtra>() {
        @Override
        public NumberExtra createFromParcel(Parcel in) {
            return new NumberExtra(in);
        }

        @Override
        public NumberExtra[] newArray(int size) {
            return new NumberExtra[size];
        }
    };
}
