/*
 * Describes one item inside a card: banner type, action, texts and their keys, an amount, an image
 * key, a background colour and a raw JSON string of extra details. Gson fills the fields from
 * their SerializedName keys. Description1 and Description1Key also accept Description and
 * DescriptionKey. Depending on the banner type, the extra-details string is parsed again on each
 * call into either a NumberExtra or a PlansBundleSF. writeToParcel and the Parcel constructor
 * share one fixed field order, with -1 standing for a null enum.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.location.lite.common.util.GsonUtil;

import banner.BannerType;

import sa.dalnevan.vm.model.PlansBundleSF;
import sa.dalnevan.vm.type.plan.PlanType;

import actions.ActionType;

public class CardItem implements Parcelable {

    @SerializedName("Type")
    private BannerType type;
    @SerializedName("Number")
    private String Number;
    @SerializedName("Order")
    private int order;
    @SerializedName("CTA")
    private ActionType cta;
    @SerializedName("PlanName")
    private String planName;
    @SerializedName("Title")
    private String title;
    @SerializedName(value = "Description1", alternate = {"Description"})
    private String description;
    @SerializedName("Title_Key")
    private String titleKey;
    @SerializedName(value = "Description1Key", alternate = {"DescriptionKey"})
    private String descriptionKey;
    @SerializedName("Id")
    private int Id;
    @SerializedName("PredefinedAmount")
    private double predefinedAmount;
    @SerializedName("ImageKey")
    private String imageKey;
    @SerializedName("BannerBackgroundColor")
    private String bannerBackgroundColor;
    @SerializedName("ExtraDetails")
    private String extraDetails;

    private boolean is5GPlan;

    protected CardItem(Parcel in) {
        int tmpType = in.readInt();
        // -1 means writeToParcel saw a null type. Any other value is an index into
        // BannerType.values().
        type = tmpType == -1 ? null : BannerType.values()[tmpType];
        Number = in.readString();
        order = in.readInt();
        int tmpCta = in.readInt();
        cta = tmpCta == -1 ? null : ActionType.values()[tmpCta];
        planName = in.readString();
        title = in.readString();
        description = in.readString();
        titleKey = in.readString();
        descriptionKey = in.readString();
        Id = in.readInt();
        predefinedAmount = in.readDouble();
        imageKey = in.readString();
        bannerBackgroundColor = in.readString();
        extraDetails = in.readString();
    }

    public String getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    public ActionType getCta() {
        return cta;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public int getId() {
        return Id;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getNumber() {
        return Number;
    }

    /**
     * Parses extraDetails only for TYPE_NUMBER_BANNER. An empty string, any other type or a parse
     * failure returns null, and the exception is only printed.
     */
    public NumberExtra getNumberExtraDetails() {
        if (TextUtils.isEmpty(extraDetails)) return null;
        try {
            // getType is used here rather than the field, so a null type turns into UNDEFINED and
            // falls through the switch instead of throwing.
            switch (getType()) {
                case TYPE_NUMBER_BANNER:
                    return GsonUtil.getInstance().fromJson(extraDetails, NumberExtra.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Parses extraDetails as a PlansBundleSF for plan-information and top-up banners. Other types,
     * an empty string or a parse failure return null. Gson parses the string again on every call,
     * so each call yields a fresh object.
     */
    public PlansBundleSF getPlanExtraDetails() {
        if (TextUtils.isEmpty(extraDetails)) return null;
        try {
            switch (getType()) {
                case TYPE_PLAN_INFORMATION_BANNER:
                case TOP_UP_RECHARGE_BANNER:
                    return GsonUtil.getInstance().fromJson(extraDetails, PlansBundleSF.class);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPlanName() {
        return planName;
    }

    public double getPredefinedAmount() {
        return predefinedAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleKey() {
        return titleKey;
    }

    /**
     * A type absent from the JSON, or read as -1 from the parcel, comes back as UNDEFINED.
     */
    public BannerType getType() {
        if (type == null) return BannerType.UNDEFINED;

        return type;
    }

    /**
     * Returns true when the parsed plan details hold no VOICE_LOCAL plan. It expects a
     * plan-information or top-up banner that has extra details.
     */
    public boolean is5GPlan() {
        return getPlanExtraDetails().getPlan(PlanType.VOICE_LOCAL) == null ? true : false;
    }

    public void setCta(ActionType cta) {
        this.cta = cta;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        Id = id;
    }


    public void setPredefinedAmount(double predefinedAmount) {
        this.predefinedAmount = predefinedAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as ordinals, with -1 for null. BannerType and ActionType must keep the
        // same order when the parcel is read back.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(Number);
        dest.writeInt(order);
        dest.writeInt(cta == null ? -1 : cta.ordinal());
        dest.writeString(planName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(titleKey);
        dest.writeString(descriptionKey);
        dest.writeInt(Id);
        dest.writeDouble(predefinedAmount);
        dest.writeString(imageKey);
        dest.writeString(bannerBackgroundColor);
        dest.writeString(extraDetails);
    }

    public static final Creator<CardItem> CREATOR = new Creator<CardItem>() {
        @Override
        public CardItem createFromParcel(Parcel in) {
            return new CardItem(in);
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };
}
