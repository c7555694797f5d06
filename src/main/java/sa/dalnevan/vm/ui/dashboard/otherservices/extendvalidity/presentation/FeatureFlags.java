/*
 * Reports the feature as enabled: isEnabled returns true unconditionally.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

public final class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
