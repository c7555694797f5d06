/*
 * Lists the six onboarding flows, in the order they are declared here.
 */
package onboarding;

public enum OnboardingStep {
    OnboardingQSA, OnboardingSignUp, OnboardingFamily, OnboardingDevice, OnboardingFamilyChangeNumber, OnBoardingReplaceSIM
}
