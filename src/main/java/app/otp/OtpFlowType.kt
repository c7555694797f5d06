/*
 * Holds OTP flow values that Gson parses from snake_case JSON keys, and exposes them through
 * getters named for the screens that use them. Each getter returns one property unchanged. Several
 * getters share a property, so those getters always agree. A value whose key is absent from the
 * JSON stays null.
 */
package app.otp

import com.google.gson.annotations.SerializedName

data class OtpFlowType(
        @SerializedName("activation_otp")
        val activationOtp: String? = null,
        @SerializedName("change_plan")
        val changePlan: String? = null,
        @SerializedName("complaints")
        val complaints: String? = null,
        @SerializedName("family")
        val family: String? = null,
        @SerializedName("family_mnp")
        val familyMnp: String? = null,
        @SerializedName("login")
        val login: String?  = null,
        @SerializedName("mnp")
        val mnp: String? = null,
        @SerializedName("number_switcher")
        val numberSwitcher: String? = null,
        @SerializedName("sim_replacement")
        val simReplacement: String? = null,
        @SerializedName("two_factor_auth")
        val twoFactorAuth: String? = null,
        @SerializedName("not_registered_on_selfcare")
        val notRegisteredOnSelfcare: String? = null,
        @SerializedName("switch_to_sim")
        val switchToSim: String? = null

) {
    /** Sign-up of a number on self-care goes through the login OTP flow. */
    fun getSignUp(): String? = login

    /**
     * Same value as getSignUp, because both read login.
     */
    fun getFlowValue(): String? = login

    fun getSignUpNotRegistered(): String? = notRegisteredOnSelfcare

    /** Onboarding and plan activation go through the activation OTP flow. */
    fun getOnboarding(): String? = activationOtp

    /**
     * Same value as getOnboarding, because both read activationOtp.
     */
    fun getValue(): String? = activationOtp

    fun getFamilyOnboarding(): String? = family

    fun getSimSwitch(): String? = switchToSim

    /**
     * Alias of getSimSwitch; both return switchToSim.
     */
    fun forSimSwitch(): String? = switchToSim

    fun forSimReplacement(): String? = simReplacement

    fun getTwoFactorAuthentication(): String? = twoFactorAuth

    /** Number porting, in sign-up or from self-care. */
    fun getSignUpFlow(): String? = mnp

    /**
     * Same value as getSignUpFlow, so callers of either getter get mnp.
     */
    fun getDefaultFlow(): String? = mnp
}
