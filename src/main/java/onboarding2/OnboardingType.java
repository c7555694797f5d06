/*
 * Names the onboarding, login, sign-up, two-factor and SIM flows as constants.
 */
package onboarding2;

public enum OnboardingType {
        ONBOARDING_TYPE,
        FAMILY_ONBOARDING_TYPE,
        TWO_FACTOR_AUTHENTICATION,
        SIM_REPLACEMENT,
        SIM_SWITCH,
        LOGIN_TYPE,
        SIGN_UP_TYPE,
        SIGN_UP_NOT_REGISTERED_TYPE,

}
