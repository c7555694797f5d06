/*
 * Holds one vanity offer read from JSON by Gson: id, name, list and discount prices, plans,
 * commitment and promotions. Display helpers build lookup keys from id, name or a given identifier
 * and fetch strings through LocaleStrings. getColor derives a color from the name through
 * ThemeColors and caches it. Instances are parcelled, and writeToParcel and the Parcel constructor
 * must keep the same field order; only the fields they list survive the trip.
 */
package sa.dalnevan.vm.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;

public class EvveViaDetails extends ObjectDataModel {
    @Expose(deserialize = false, serialize = false)
    protected int vanityColor;
    @SerializedName("VanityID")
    protected String id;
    @SerializedName("Name")
    protected String name;
    @SerializedName("Price")
    protected double price;
    @SerializedName("Discountprice")
    protected double discountPrice;
    @SerializedName("rgb_color")
    protected String color;
    @SerializedName("Plans")
    protected PlanDetailsList plans;
    @SerializedName("Commitment")
    protected String commitment;
    @SerializedName("Promotions")
    protected List<Promotion> promotionList;
    @SerializedName("Vanity_Name")
    protected String vanityName;
    @SerializedName("general_vanity_promotion")
    protected String ui_lokalise_promotion;
    @SerializedName("UI_Name")
    protected String ui_name;
    @SerializedName("UI_Lokalise_Name")
    protected String ui_lokalise_name;
    @SerializedName("UI_Description")
    protected String ui_description;

    public EvveViaDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Uses name, not the color field, to get a color string from ThemeColors, and parses it with
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse. A
     * parsed value of 0 looks the same as unset, so it would be parsed again on each call.
     */
    @ColorInt
    public int getColor() {
        if (vanityColor == 0) {
            vanityColor = Color.parseColor(ThemeColors.getVanityColor(name));
        }
        return vanityColor;
    }

    @NonNull
    public String getLokaliseName(Context context) {
        // The key is built from id by string concatenation, so a null id gives the suffix "null".
        return LocaleStrings.getStringFromLokaliseOrResources(context, "general_vanity_name_" + id);
    }

    @NonNull
    public String getLokaliseDescription(Context context) {
        return LocaleStrings.getStringFromLokaliseOrResources(context, "general_vanity_promotion_" + name);
    }
    /**
     * Skips the lookup when name is null or empty and turns a null result into "", so the return
     * is never null.
     */
    @NonNull
    public String getLokaliseValidity(Context context) {
        String result = null;
        if (!TextUtils.isEmpty(name)) {
            result = LocaleStrings.getStringFromLokaliseOrResources(context, "general_vanity_promotion_validaty_" + name
            );
        }
        if (result == null)
            return "";
        else return result;
    }

    @NonNull
    public String getIdentifierName() {
        return name != null ? name : "";
    }

    public PlanDetailsList getPlans() {
        return plans;
    }

    public void setVanityName(String vanityName) {
        this.vanityName = vanityName;
    }

    public String getVanityName() {
        return vanityName;
    }

    /**
     * Same key scheme as getLokaliseDescription, but with a caller-supplied identifier in place of
     * name.
     */
    @NonNull
    public String getVanityDescription(Context context, String identifier) {
        return LocaleStrings.getStringFromLokaliseOrResources(context, "general_vanity_promotion_" + identifier);
    }

    /**
     * Only a strictly positive discountPrice counts; the default 0 means no discount.
     */
    public boolean haveAnyDiscount() {
        return discountPrice > 0;
    }

    public boolean isVanityFree() {
        return price <= 0;
    }

    /**
     * Looks only at the first promotion: true when the list is non-empty and its first entry has a
     * non-null type.
     */
    public boolean hasPromotionDiscount() {
        return ListUtils.isNotEmpty(promotionList) && promotionList.get(0).type != null;
    }

    public boolean isVanityAmountDiscount() {
        return ListUtils.isNotEmpty(promotionList) ? EnumUtils.containsEnum(promotionList.get(0).type, PromotionType.VANITY_AMOUNT_DISCOUNT) : false;
    }

    public List<Promotion> getPromotion() {
        return  promotionList;
    }


    /**
     * The ui_ fields, vanityColor and the superclass fields are not written, so a copy read back
     * has them at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeDouble(discountPrice);
        dest.writeString(color);
        dest.writeList(plans);
        dest.writeString(commitment);
        dest.writeTypedList(promotionList);
        dest.writeString(vanityName);
    }

    public EvveViaDetails(String id, String name, double price, String color) {
        setId(id);
        setName(name);
        setPrice(price);
        setColor(color);
    }


    /**
     * Reads in writeToParcel's order. plans is created empty first because readList adds into an
     * existing list. The implicit superclass constructor runs, so creationDate is the time of
     * unparcelling.
     */
    protected EvveViaDetails(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readDouble();
        this.discountPrice = in.readDouble();
        this.color = in.readString();
        this.plans = new PlanDetailsList();
        in.readList(plans, PlanDetailsList.class.getClassLoader());
        this.commitment = in.readString();
        this.promotionList = in.createTypedArrayList(Promotion.CREATOR);
        this.vanityName = in.readString();
    }

    public static final Creator<EvveViaDetails> CREATOR = new Creator<EvveViaDetails>() {
        @Override
        public EvveViaDetails createFromParcel(Parcel source) {
            return new EvveViaDetails(source);
        }

        @Override
        public EvveViaDetails[] newArray(int size) {
            return new EvveViaDetails[size];
        }
    };
}
