/*
 * Models one promotion from the server, mapped by Gson, and turns its raw value string into plan
 * details, a launch DTO, a plan id or localized text, depending on its PromotionType. The value
 * field is overloaded. It holds a JSON PlanDetails object for plan and discount promotions, a JSON
 * LaunchPromoDTO when it contains a brace, a plain plan id for PROMO_PLAN_ID, and a format
 * argument for discount texts. The text getters build localization keys from the type's value and,
 * for free plans, the parsed plan id. Parceling writes the type as an ordinal plus the scalar
 * fields. promotionCategory is not included, so a parceled copy reports UNDEFINED from
 * getPromotionCategory.
 */
package sa.dalnevan.vm.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.UnknownFormatConversionException;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.promo.LaunchPromoDTO;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.type.plan.ReferralType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;

public class Promotion extends ObjectDataModel {

    @SerializedName("Validity")
    protected int validity;
    @SerializedName("ExtendedValidity")
    protected int extendedValidity;
    @SerializedName("PromotionCode")
    protected String promotionCode;
    @SerializedName("ExpiryDate")
    protected String ExpiryDate;
    @SerializedName("Code")
    protected String code;
    @SerializedName("IsPromoCode")
    protected boolean userPromo;
    @SerializedName("IsPromotion")
    protected boolean isPromotion;
    @SerializedName("IsMetrics")
    protected boolean isMetrics;
    /**
     * Kept as a raw string and parsed again on each call by the getters below, and either key
     * spelling is accepted from JSON.
     */
    @SerializedName(alternate = "value", value = "Value")
    protected String value;

    @SerializedName(alternate = "promotion_category", value = "PromotionCategory")
    protected ReferralType promotionCategory;

    @SerializedName(alternate = "type", value = "Type")
    protected PromotionType type;

    protected Promotion(Parcel in)
    {
        int tmpType = in.readInt();
        // The type travels as its enum ordinal, with -1 meaning null, so PromotionType constants
        // must keep the same order on the writing side and the reading side.
        type = tmpType == -1 ? null : PromotionType.values()[tmpType];
        value = in.readString();
        userPromo = in.readByte() != 0;
        promotionCode = in.readString();
        code = in.readString();
        isMetrics = in.readByte() != 0;
        isPromotion = in.readByte() != 0;
        ExpiryDate = in.readString();
        extendedValidity = in.readInt();
        validity = in.readInt();
    }

    @Nullable
    public LaunchPromoDTO getDTO() {
        // Parses only when the value contains "{": a value like "25" yields null, while a JSON
        // object yields a DTO. A malformed JSON body is not caught here, and Gson's exception
        // propagates.
        if (getValue() != null && getValue().contains("{"))
            return new Gson().fromJson(getValue(), LaunchPromoDTO.class);
        else return null;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public int getExtendedValidity() {
        return extendedValidity;
    }

    @Nullable
    public String getPackPromotionDescription() {
        String descriptionText=null;

        // getType never returns null because it substitutes UNDEFINED, so the switch is safe. Any
        // type other than the three cases leaves the text null.
        switch (getType()) {
            case AMOUNT_DISCOUNT:
            case PERCENT_DISCOUNT:
                // The key comes from the type's value, for example
                // "general_pack_promo_description_" followed by the value of AMOUNT_DISCOUNT.
                descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "general_pack_promo_description_"+getType().getValue()) ;
                try {
                    // Fills the template's placeholder with the raw value, so a template with %s
                    // and a value of "20" gives text containing "20". If formatting fails, the
                    // unformatted template is kept. A bad conversion is dropped silently, and
                    // other errors are logged.
                    descriptionText  = String.format(descriptionText, getValue());
                } catch (UnknownFormatConversionException ignored) {}
                catch (Exception ignored) {
                    LogUtils.logErrorWithTag("String.format description text = ", descriptionText);
                }
            break;

            // Appends the parsed plan id to the key, so plan id 12 gives a key ending in "_12". If
            // the value does not parse as PlanDetails, the result stays null.
            case FREE_PLAN:
                PlanDetails planDetails = getPromotionalPlan();
                if(planDetails != null) {
                    String id = "general_pack_promo_description_" + getType().getValue() + "_" + planDetails.getId();
                    descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), id);
                }
                break;
        }



        return descriptionText;
    }

    @Nullable
    public String getPackPromotionHint() {
        String descriptionText=null;

        switch (getType()) {
            case AMOUNT_DISCOUNT:
            case PERCENT_DISCOUNT:
                descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "general_pack_promo_hint_"+getType().getValue()) ;
                try {
                    descriptionText  = String.format(descriptionText, getValue());
                } catch (UnknownFormatConversionException ignored) {}
                catch (Exception ignored) {
                    LogUtils.logErrorWithTag("String.format description text = ", descriptionText);
                }
            break;

            case FREE_PLAN:
                PlanDetails planDetails = getPromotionalPlan();
                if(planDetails != null) {
                    String id = "general_pack_promo_hint_" + getType().getValue() + "_" + planDetails.getId();
                    descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), id);
                }
                break;
        }


        // Unlike the description and strap getters, the hint falls back to a generic key when no
        // specific text was found or the text is empty.
        if(TextUtils.isEmpty(descriptionText)){
            descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(),"general_pack_promo_hint_generic");
        }

        return descriptionText;
    }

    @Nullable
    public String getPackPromotionStrap() {
        String descriptionText=null;

        // Same key scheme as the description getter, with the "strap" prefix and no generic
        // fallback, so the result can be null.
        switch (getType()) {
            case AMOUNT_DISCOUNT:
            case PERCENT_DISCOUNT:
                descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "general_pack_promo_strap_"+getType().getValue()) ;
                try {
                    descriptionText  = String.format(descriptionText, getValue());
                } catch (UnknownFormatConversionException ignored) {}
                catch (Exception ignored) {
                    LogUtils.logErrorWithTag("String.format description text = ", descriptionText);
                }
            break;

            case FREE_PLAN:
                PlanDetails planDetails = getPromotionalPlan();
                if(planDetails != null) {
                    String id = "general_pack_promo_strap_" + getType().getValue() + "_" + planDetails.getId();
                    descriptionText = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), id);
                }
                break;
        }



        return descriptionText;
    }

    @NonNull
    public ReferralType getPromotionCategory() {
        // Substitutes UNDEFINED so that callers can switch on the category without a null check.
        return promotionCategory != null ? promotionCategory : ReferralType.UNDEFINED;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    @Nullable
    public PlanType getPromotionPlanType() {
        // Resolves a plan type only for plan promotions whose value parses as PlanDetails, and
        // returns null otherwise.
        if(getType().isPlanPromotion()) {
            PlanDetails planDetails = getPromotionalPlan();
            if(planDetails != null)
                return planDetails.getPlanType();
        }
        return null;
    }

    @Nullable
    public PlanDetails getPromotionalPlan() {
        // Parses the value for plan promotions and for amount or percentage discounts. Parse
        // failures are logged and give null, and each call parses the string again.
        if(getType().isPlanPromotion() || getType().isAmountORPercentageDiscount()) {
            PlanDetails planDetails = null;
            try {
                planDetails = new Gson().fromJson(getValue(), PlanDetails.class);
            } catch (Exception e) {
                LogUtils.logExceptionWithMessage(getType().getValue() + " Plan Parsing issue", e);
            }
            return planDetails;
        }
        else return null;
    }

    @Nullable
    public int getPromotionalPlanId() {
        if(getType().isPlanPromotion()) {
            PlanDetails planDetails = getPromotionalPlan();
            if(planDetails != null)
                return planDetails.getId();
        }
        return -1;
    }

    @NonNull
    public PromotionType getType() {
        return type != null ? type : PromotionType.UNDEFINED;
    }

    @Nullable
    public int getUserPromoPlanId(){
        // For PROMO_PLAN_ID the value itself is the id: "42" gives 42, while "abc" or null gives
        // -1 through NumberFormatException.
        if(getType() == PromotionType.PROMO_PLAN_ID) {
            try {
                return Integer.parseInt(getValue());
            } catch (NumberFormatException e) {
                return -1;
            }
        }else  if(getType() == PromotionType.FREE_PLAN) {
           return getPromotionalPlanId();
        }
        return -1;
    }

    @NonNull
    public String getUserPromotionDescription(Context context) {
        String descriptionText=null;
        // PROMO_PLAN_ID places the raw value in the key, while FREE_PLAN uses the parsed plan id
        // and requires an id greater than 0.
        if(getType() == PromotionType.PROMO_PLAN_ID) {
            descriptionText = LocaleStrings.getStringFromLokaliseOrResources(context, "general_promo_plan_description_"+getValue()) ;
        }else  if(getType() == PromotionType.FREE_PLAN) {
            PlanDetails planDetails = getPromotionalPlan();
            if(planDetails != null  && planDetails.getId() > 0) {
                descriptionText = LocaleStrings.getStringFromLokaliseOrResources(context,"general_promo_plan_description_" + planDetails.getId());
            }
        }

        // Falls back to a bundled string resource, which is why the method can be @NonNull.
        if(TextUtils.isEmpty(descriptionText)){
            descriptionText = context.getString(R.string.general_promo_plan_description_placeholder);
        }

        return descriptionText;
    }

    public int getValidity() {
        return validity;
    }

    public String getValue() {
        return value;
    }

    public boolean isCVM() {
        // The && chain relies on short-circuiting: isPromotionPlan confirms the parse gives
        // non-null before getPromotionalPlan is dereferenced. The value may be parsed up to four
        // times.
        return isFreePlan() && isPromotionPlan() && getPromotionalPlan().isDataPlan() && getPromotionalPlan().isCVM();
    }

    public boolean isCVMDiscountPromotion() {
        // Checks the raw type field rather than getType, and it reaches getPromotionalPlan only
        // after isPromotionPlan has confirmed a non-null parse.
        return  EnumUtils.containsEnum(type, PromotionType.PERCENT_DISCOUNT, PromotionType.AMOUNT_DISCOUNT) && isPromotionPlan() && getPromotionalPlan().isCVM();
    }

    public boolean isDiscountPromotion() {
        return  EnumUtils.containsEnum(type, PromotionType.PERCENT_DISCOUNT, PromotionType.AMOUNT_DISCOUNT);
    }

    public boolean isDoubleData() {
        return isFreePlan() && isPromotionPlan() && getPromotionalPlan().isDataPlan() && getPromotionalPlan().isDouble();
    }

    public boolean isFreePlan() {
        // Compares the raw field, so a promotion with no type is not a free plan.
        return type == PromotionType.FREE_PLAN;
    }

    public boolean isMetrics() {
        return isMetrics;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public boolean isPromotionPlan() {
        return getPromotionalPlan() != null;
    }

    public boolean isUserPromo() {
        return userPromo;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor's read order field by field.
        // promotionCategory is not written.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(value);
        dest.writeByte((byte) (userPromo ? 1 : 0));
        dest.writeString(promotionCode);
        dest.writeString(code);
        dest.writeByte((byte) (isMetrics ? 1 : 0));
        dest.writeByte((byte) (isPromotion ? 1 : 0));
        dest.writeString(ExpiryDate);
        dest.writeInt(extendedValidity);
        dest.writeInt(validity);
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>()
    {
        @Override
        public Promotion createFromParcel(Parcel in)
        {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size)
        {
            return new Promotion[size];
        }
    };

    public String getCode() {
        return code;
    }
}
