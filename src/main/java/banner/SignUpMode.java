package banner;

/**
 * The flow the storefront is opened from. It picks the storefront endpoints (all categories for
 * sign-up, the process categories for family onboarding, the number's categories otherwise) and
 * travels in intents and fragment arguments as a Serializable.
 */
public enum SignUpMode {
    SING_UP,
    CHANGE_PLAN,
    FAMILY_ONBOARDING
}
