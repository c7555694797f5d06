/*
 * Maps the plan type strings used in JSON to constants, each with a numeric id and a string
 * resource for its display name. The id drives the category checks: isDataPlanType,
 * isVoicePlanType and isSupportedRoamingPlanType compare getValue() against fixed id sets rather
 * than against constants. getListOfPlanType starts from all constants and strips those not meant
 * for that list.
 */
package sa.dalnevan.vm.type.plan;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sa.friendimobile.vm.R;

/**
 *
 * plan types
 *
 */
public enum PlanType {

    @SerializedName("VOICE-LCL")
    VOICE_LOCAL(1, R.string.plan_type_local_calls),

    @SerializedName("SMS-LCL")
    SMS_LOCAL(2, R.string.plan_type_local_sms),

    @SerializedName("DATA")
    DATA(3, R.string.plan_type_data),

    @SerializedName("AIRTIME")
    AIRTIME(3, R.string.general_plan_type_airtime),

    @SerializedName("VOICE-INT")
    VOICE_INTERNATIONAL(4, R.string.general_plan_type_international_calls),

    @SerializedName("SMS-INT")
    SMS_INTERNATIONAL(5, R.string.general_plan_type_international_sms),

    /**
     * Gson writes "DATA-ROM" and also accepts "DATA_ROM" when reading.
     */
    @SerializedName(value = "DATA-ROM", alternate = "DATA_ROM")
    DATA_ROAMING(6, R.string.general_plan_type_roaming_data),

    @SerializedName("SMS-ROM")
    SMS_ROAMING(7, R.string.general_plan_type_roaming_out_SMS),

    @SerializedName("VOICE-IN-ROM")
    VOICE_IN_ROAMING(8, R.string.general_plan_type_roaming_in_calls),

    @SerializedName("VOICE-OUT-ROM")
    VOICE_OUT_ROAMING(9, R.string.general_plan_type_roaming_out_calls),

    @SerializedName("DATA-SOCIAL")
    DATA_SOCIAL(10, R.string.general_plan_type_data_social),

    @SerializedName("VOICE-ON-NET")
    VOICE_ON_NET(13, R.string.general_plan_type_voice_on_net_calls),

    @SerializedName("VOICE-OUT-ROM-LOCAL")
    VOICE_OUT_ROM_LOCAL(15, R.string.general_plan_type_roaming_out_local_calls),

    @SerializedName("VOICE-OUT-ROM-HOME")
    VOICE_OUT_ROM_HOME(16, R.string.general_plan_type_roaming_out_home_calls),

    @SerializedName("VOICE-OUT-ROM-INT")
    VOICE_OUT_ROM_INT(17, R.string.general_plan_type_roaming_out_international_calls),


    @SerializedName("ANGHAMI")
    ANGHAMI_CONTENT_SERVICE(18, R.string.general_plan_type_anghami),

    @SerializedName("STARZPLAY")
    STARZPLAY_CONTENT_SERVICE(19, R.string.general_plan_type_starzplay),

    @SerializedName("STARZPLAY-FR")
    STARZPLAY_CONTENT_SERVICE_FRIENDI(34, R.string.general_plan_type_starzplay),

    @SerializedName("NorviTro")
    CALL_BARRING(23, R.string.general_plan_type_call_barring),

    @SerializedName("OSN")
    OSN_CONTENT_SERVICE(25, R.string.general_plan_type_call_osn),

    @SerializedName("Cricket")
    CRICKET_SERVICE(33, R.string.general_plan_type_cricket),

    @SerializedName("VOICE-LANDLINE")
    VOICE_LANDLINE(26, R.string.general_plan_type_landing_calls),

    @SerializedName("UFC")
    UFC_CONTENT_SERVICE(26, R.string.general_plan_type_ufc),

    @SerializedName("Discovery")
    DISCOVERY_CONTENT_SERVICE(27, R.string.general_plan_type_discovery_plus),

    @SerializedName("BluTV")
    BLUTV_CONTENT_SERVICE(28, R.string.general_plan_type_blu_tv),

    @SerializedName("VOICE-FLEXI")
    VOICE_FLEXI(29, R.string.general_plan_type_flexi_calls),

    @SerializedName("DATA-CAPPED")
    DATA_CAPPED(30, R.string.scr_3100_ek_lbl_daily_capped),

    @SerializedName("REPURCHASE_BONUS")
    REPURCHASE_BONUS(31, R.string.scr_3100_ek_lbl_daily_capped),

    @SerializedName("VOICE-CAPPED")
    VOICE_CAPPED(32, R.string.scr_3100_ek_lbl_daily_capped),

    @SerializedName("STC")
    STC_CONTENT_SERVICE(35, R.string.plan_type_stc),

    @SerializedName("STCFM")
    STC_FM_CONTENT_SERVICE(36, R.string.plan_type_stc),

    @SerializedName("DATA_ROLLOVER")
    DATA_ROLLOVER(36, R.string.general_data_rollover),

    @SerializedName("VOICE_ROLLOVER")
    VOICE_ROLLOVER(37, R.string.general_voice_rollover),



    //==================================================================================== For Bonus Pack type
    @SerializedName("UpfrontBonus")
    UPFRONT_BONUS(38, R.string.general_upfront_bonus),

    /**
     * Reads either "LINE_VALIDITY" or "Line_Validity"; it shares id 37 with VOICE_ROLLOVER.
     */
    @SerializedName(value = "LINE_VALIDITY",alternate = "Line_Validity")
    LINE_VALIDITY(37, R.string.scr_3100_ek_lbl_extend_validity),
    //===================================================================================== For Plan Promotion type
    @SerializedName("FreePlan")
    FREE_PLAN(38,R.string.general_pack_title_free_for_premium_number),
    //===================================================================================== For Discount Promotion type
    @SerializedName("AmountDiscount")
    AMOUNT_DISCOUNT(39, R.string.general_pack_title_Amount_discount),

    @SerializedName("PercentDiscount")
    PERCENT_DISCOUNT(40, R.string.general_pack_title_Percentage_discount),

    UNKNOWN(Integer.MAX_VALUE, R.string.general_unknown);




    /**
     * Returns a new mutable ArrayList in declaration order, so callers may change it without
     * touching the enum. Of the 39 constants, 24 are removed, which leaves the 15 constants from
     * VOICE_LOCAL through VOICE_OUT_ROM_INT plus VOICE_LANDLINE.
     */
    public static List<PlanType> getListOfPlanType() {
        List<PlanType> listOfPlanType = new ArrayList<>(Arrays.asList(PlanType.values()));

        // remove(Object) drops the first equal element and returns false when the element is
        // absent, so each call has no effect once its constant is gone.
        listOfPlanType.remove(UNKNOWN);


        listOfPlanType.remove(ANGHAMI_CONTENT_SERVICE);
        listOfPlanType.remove(STARZPLAY_CONTENT_SERVICE);
        listOfPlanType.remove(STARZPLAY_CONTENT_SERVICE_FRIENDI);
        listOfPlanType.remove(OSN_CONTENT_SERVICE);
        listOfPlanType.remove(UFC_CONTENT_SERVICE);
        listOfPlanType.remove(DISCOVERY_CONTENT_SERVICE);
        listOfPlanType.remove(BLUTV_CONTENT_SERVICE);
        listOfPlanType.remove(CALL_BARRING);
        listOfPlanType.remove(REPURCHASE_BONUS);
        listOfPlanType.remove(VOICE_CAPPED);
        listOfPlanType.remove(VOICE_FLEXI);
        listOfPlanType.remove(DATA_CAPPED);
        listOfPlanType.remove(STC_CONTENT_SERVICE);
        listOfPlanType.remove(CRICKET_SERVICE);
        listOfPlanType.remove(STC_FM_CONTENT_SERVICE);
        listOfPlanType.remove(AIRTIME);
        listOfPlanType.remove(DATA_ROLLOVER);
        listOfPlanType.remove(VOICE_ROLLOVER);

        //===================================================================================== For Bonus Pack type
        listOfPlanType.remove(UPFRONT_BONUS);
        listOfPlanType.remove(LINE_VALIDITY);
        //===================================================================================== For Plan Promotion type
        listOfPlanType.remove(FREE_PLAN);
        //===================================================================================== For Discount Promotion type
        listOfPlanType.remove(AMOUNT_DISCOUNT);
        listOfPlanType.remove(PERCENT_DISCOUNT);

        return listOfPlanType;

    }

    /**
     * id is boxed; the category checks compare it with int literals, which unboxes it, so values
     * are compared numerically rather than by reference.
     */
    protected final Integer id;
    protected int resId;

    PlanType(Integer id) {
        this.id = id;
    }

    /**
     * Resolves the display name through the given Context's resources.
     */
    public String getName(Context context) {
        return context.getString(resId);
    }

    public int getResId() {
        return resId;
    }

    public Integer getValue() {
        return id;
    }

    public boolean isDataPlanType(){
        // True for ids 3, 6 and 10, which covers DATA, AIRTIME (also id 3), DATA_ROAMING and
        // DATA_SOCIAL. DATA_CAPPED (30) and DATA_ROLLOVER (36) are left out.
        return this.getValue() == 3 || this.getValue() == 6 || this.getValue() ==10;
    }

    public boolean isSupportedRoamingPlanType(){
        // Ids 6, 8, 9, 15, 16 and 17: DATA_ROAMING, VOICE_IN_ROAMING, VOICE_OUT_ROAMING and the
        // three VOICE_OUT_ROM_ types. SMS_ROAMING (7) returns false.
        return this.getValue() == 6
            || this.getValue() == 8
            || this.getValue() == 9
            || this.getValue() == 15
            || this.getValue() == 16
            || this.getValue() == 17;
    }

    public boolean isVoicePlanType(){
        // Ids 1, 4, 8, 9 and 13 cover local, international, both roaming call directions and
        // on-net calls. VOICE_FLEXI (29) and VOICE_CAPPED (32) return false.
        return this.getValue() == 1 || this.getValue() == 4 || this.getValue() ==8 || this.getValue() ==9 || this.getValue() ==13 ;
    }

    /**
     * Constructor used by every constant. resId must be a string resource so that getName can
     * resolve it.
     */
    PlanType(int id, @StringRes int resId) {
        this.id = id;
        this.resId = resId;
    }

}
