/*
 * Toggle stub whose static provide method returns true unconditionally.
 */
package flags;

public final class AlwaysEnabledToggle {

  private AlwaysEnabledToggle() {}

  public static boolean provide() {
    return true;
  }
}
