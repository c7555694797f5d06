/*
 * Keeps session values (user, plan, promotion, number, ID and SIM details) both in static fields
 * and in PreferenceStore under fixed string keys. Each setter writes the field first and then the
 * store. Each getter returns the field and reads the store only while the field is null, so values
 * survive a restart, but once a getter holds a non-null value the store is not read again until a
 * setter changes it. clearSession runs the setters with null or false to wipe both layers at once.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.PreferenceStore;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Every member is static and there is no instance state, so all callers in the process share one
 * copy of each cached value.
 */
public final class UserPreferences {

    /**
     * Boxed so that null can mean "not loaded yet", which is different from a stored false; esim
     * below works the same way.
     */
    private static Boolean internationalConfirm;
    private static String selectedPlan;
    private static String promotionName;
    private static String userId;
    private static String registeredAccountType;
    private static String promoCode;
    private static String numberType;
    /**
     * Stored as an object with putModel by its setter and read back with getObject under the same
     * key.
     */
    private static NumberDetails homeSelectedNumber;
    private static String planDescription;
    private static String dataPlanSelected;
    private static String localPlanSelected;
    private static String nationality;
    private static String idType;
    private static String preLoginVia;
    private static String activationMethod;
    private static String simCode;
    private static Boolean esim;

    public static void setPreLoginVia(String preLoginVia) {
        UserPreferences.preLoginVia = preLoginVia;
        // The key literal is repeated in getPreLoginVia, and both must match or the value written
        // here is never read back; every setter/getter pair in this class shares its key the same
        // way.
        PreferenceStore.putString2("fmksa_pre_login_via", preLoginVia);
    }

    public static void setNationality(String nationality) {
        UserPreferences.nationality = nationality;
        PreferenceStore.putString2("fmksa_pref_nationality", nationality);
    }

    /**
     * There is no cached field for this flag; it is read back only through
     * consumeNeedStartAddSimNoPrimary, which also clears it.
     */
    public static void setNeedStartAddSimNoPrimary(boolean needStartAddSimNoPrimary) {
        PreferenceStore.putBoolean2("fmksa_pref_need_start_add_sim_no_primary", needStartAddSimNoPrimary);

    }

    public static void setNumberType(String numberType) {
        UserPreferences.numberType = numberType;
        PreferenceStore.putString2("fmksa_pref_number_type_key", numberType);
    }

    public static void setPlanDescription(String planDescription) {
        UserPreferences.planDescription = planDescription;
        PreferenceStore.putString2("fmksa_pref_plan_description", planDescription);
    }

    public static void setPromoCode(String promoCode) {
        UserPreferences.promoCode = promoCode;
        PreferenceStore.putString2("fmksa_pref_promo_code", promoCode);
    }

    public static void setPromotionName(String promotionName) {
        UserPreferences.promotionName = promotionName;
        PreferenceStore.putString2("fmksa_pref_promotion_name_key", promotionName);
    }

    public static void setSelectedPlan(String selectedPlan) {
        UserPreferences.selectedPlan = selectedPlan;
        PreferenceStore.putString2("fmksa_pref_selected_plan_key", selectedPlan);
    }

    public static void setSimCode(String simCode) {
        UserPreferences.simCode = simCode;
        PreferenceStore.putString2("fmksa_pref_sim_code", simCode);
    }

    public static void setUserId(String userId) {
        UserPreferences.userId = userId;
        PreferenceStore.putString2("fmksa_pref_user_id_key", userId);
    }

    public static void setRegisteredAccountType(String registeredAccountType) {
        UserPreferences.registeredAccountType = registeredAccountType;
        PreferenceStore.putString2("fmksa_pref_user_registered_account_type_key", registeredAccountType);
    }

    /**
     * Nulls each cached field so the next getter falls back to the store, which has just been
     * written with null too. The two boolean flags are set to false instead, so
     * isInternationalConfirm and isEsim then answer false from the cache without reading the
     * store. The add-SIM flag written by setNeedStartAddSimNoPrimary is not touched here.
     */
    public static void clearSession() {
        setUserId(null);
        setSelectedPlan(null);
        setRegisteredAccountType(null);
        setNumberType(null);
        setSelectedPlan(null);
        setPromotionName(null);
        setHomeSelectedNumber(null);
        setPromoCode(null);
        setPlanDescription(null);
        setDataPlanSelected(null);
        setLocalPlanSelected(null);
        setInternationalConfirm(false);
        setNationality(null);
        setIdType(null);
        setPreLoginVia(null);
        setActivationMethod(null);
        setEsim(false);
        setSimCode(null);
    }

    public static String getActivationMethod() {
        // Lazy load that runs only while the cache is null; if the store also yields null, it is
        // queried again on every call, and the same holds for each getter below.
        if (activationMethod == null) {
            activationMethod = PreferenceStore.getString2("fmksa_pref_activation_method");
        }
        return activationMethod;
    }

    public static String getDataPlanSelected() {
        if (dataPlanSelected == null) {
            dataPlanSelected = PreferenceStore.getString2("fmksa_pref_data_plan_selected");
        }
        return dataPlanSelected;
    }

    @Nullable
    public static NumberDetails getHomeSelectedNumber() {
        if (homeSelectedNumber == null) {
            homeSelectedNumber = PreferenceStore.getObject("fmksa_pref_user_home_selected_number", new NumberDetails());
        }
        return homeSelectedNumber;
    }

    public static String getIdType() {
        if (idType == null) {
            idType = PreferenceStore.getString2("fmksa_pref_id_type");
        }
        return idType;
    }

    /**
     * Returns the Boolean itself, while isInternationalConfirm unboxes to a primitive boolean.
     */
    public static Boolean isEsim() {
        if (esim == null) {
            esim = PreferenceStore.getBoolean("fmksa_pref_is_esim");
        }
        return esim;
    }

    public static String getLocalPlanSelected() {
        if (localPlanSelected == null) {
            localPlanSelected = PreferenceStore.getString2("fmksa_pref_local_plan_selected");
        }
        return localPlanSelected;
    }

    public static String getPreLoginVia() {
        if (preLoginVia == null) {
            preLoginVia = PreferenceStore.getString2("fmksa_pre_login_via");
        }
        return preLoginVia;
    }

    public static String getNationality() {
        if (nationality == null) {
            nationality = PreferenceStore.getString2("fmksa_pref_nationality");
        }
        return nationality;
    }

    @NonNull
    public static String getNumberType() {
        if (numberType == null) {
            numberType = PreferenceStore.getString2("fmksa_pref_number_type_key");
        }
        // Falls back to "level0" when neither the cache nor the store has a value. The default
        // goes into the cache only and is never written to the store, so after a restart the store
        // is read again and the default applied again. Because the cache is now non-null, later
        // store contents are not seen until setNumberType runs.
        if (numberType == null) {
            numberType = "level0";
        }
        return numberType;
    }

    public static String getPlanDescription() {
        if (planDescription == null) {
            planDescription = PreferenceStore.getString2("fmksa_pref_plan_description");
        }
        return planDescription;
    }

    public static String getPromoCode() {
        if (promoCode == null) {
            promoCode = PreferenceStore.getString2("fmksa_pref_promo_code");
        }
        return promoCode;
    }

    public static String getPromotionName() {
        if (promotionName == null) {
            promotionName = PreferenceStore.getString2("fmksa_pref_promotion_name_key");
        }

        return promotionName;
    }

    public static String getSelectedPlan() {
        if (selectedPlan == null) {
            selectedPlan = PreferenceStore.getString2("fmksa_pref_selected_plan_key");
        }
        return selectedPlan;
    }

    public static String getSimCode() {
        if (simCode == null) {
            simCode = PreferenceStore.getString2("fmksa_pref_sim_code");
        }
        return simCode;
    }

    public static String getUserId() {
        if (userId == null) {
            userId = PreferenceStore.getString2("fmksa_pref_user_id_key");
        }

        return userId;
    }

    public static String getRegisteredAccountType() {
        if (registeredAccountType == null) {
            registeredAccountType = PreferenceStore.getString2("fmksa_pref_user_registered_account_type_key");
        }
        return registeredAccountType;
    }

    public static boolean isInternationalConfirm() {
        if (internationalConfirm == null) {
            internationalConfirm = PreferenceStore.getBoolean("fmksa_pref_international_confirm");
        }
        // Once clearSession or setInternationalConfirm has run, the cache is non-null and this
        // method skips the store.
        return internationalConfirm;
    }

    // Reads the stored flag and resets it, so it is reported only once.
    public static boolean consumeNeedStartAddSimNoPrimary() {
        // Must be read before the reset below; if the two lines were swapped, the method would
        // always return false.
        boolean need = PreferenceStore.getBoolean("fmksa_pref_need_start_add_sim_no_primary");
        setNeedStartAddSimNoPrimary(false);
        return need;
    }

    public static void setActivationMethod(String activationMethod) {
        UserPreferences.activationMethod = activationMethod;
        PreferenceStore.putString2("fmksa_pref_activation_method", activationMethod);
    }

    public static void setDataPlanSelected(String dataPlanSelected) {
        UserPreferences.dataPlanSelected = dataPlanSelected;
        PreferenceStore.putString2("fmksa_pref_data_plan_selected", dataPlanSelected);
    }

    public static void setHomeSelectedNumber(NumberDetails number) {
        UserPreferences.homeSelectedNumber = number;
        PreferenceStore.putModel("fmksa_pref_user_home_selected_number", number);
    }

    public static void setIdType(String idType) {
        UserPreferences.idType = idType;
        PreferenceStore.putString2("fmksa_pref_id_type", idType);
    }

    public static void setInternationalConfirm(boolean confirm) {
        // The primitive argument is boxed into the field, so after any call the cache is non-null
        // and the getter stops reading the store.
        UserPreferences.internationalConfirm = confirm;
        PreferenceStore.putBoolean2("fmksa_pref_international_confirm", confirm);
    }

    public static void setEsim(Boolean esim) {
        UserPreferences.esim = esim;
        PreferenceStore.putBoolean2("fmksa_pref_is_esim", esim);
    }

    public static void setLocalPlanSelected(String localPlanSelected) {
        UserPreferences.localPlanSelected = localPlanSelected;
        PreferenceStore.putString2("fmksa_pref_local_plan_selected", localPlanSelected);
    }

}
