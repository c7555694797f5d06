/*
 * Reports one feature switch; isEnabled always returns true.
 */
package app.account.state;

public final class FeatureFlags {
    public FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
