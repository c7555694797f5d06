package app.onboarding;

/**
 * Which onboarding a shared onboarding screen is shown in: the customer's own sign-up, or adding a
 * family line.
 */
public enum OnBoardingType {
    ONBOARDING,
    FAMILY_ONBOARDING
}
