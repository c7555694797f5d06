/*
 * Enumerates onboarding flow types by integer id. fromInteger and getFlowName switch on the same
 * ids, so fromInteger(c.getValue()) returns c for every constant. Any unlisted id, such as 2 or 0,
 * falls to default and yields UNDEFINED, whose name is "UNDEFINED".
 */
package app.analytics.event;

public enum OnboardingFlow {
    ONBOARDING(1),
    FAMILY_ONBOARDING(3),
    IOT_ONBOARDING(4),
    SELF_CARE(5),
    UNDEFINED(0);

    private final int id;

    OnboardingFlow(int id) {
        this.id = id;
    }

    public static OnboardingFlow fromInteger(int id) {
        switch (id) {
            case 1:
                return ONBOARDING;
            case 3:
                return FAMILY_ONBOARDING;
            case 4:
                return IOT_ONBOARDING;
            case 5:
                return SELF_CARE;
            default:
                return UNDEFINED;
        }
    }

    public int getValue() {
        return id;
    }

    public String getFlowName() {
        switch (id) {
            case 1:
                return "ONBOARDING";
            case 3:
                return "FAMILY_ONBOARDING";
            case 4:
                return "IOT_ONBOARDING";
            case 5:
                return "SELF_CARE";
            default:
                return "UNDEFINED";
        }
    }
}
