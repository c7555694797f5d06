/*
 * Holds one switch whose isEnabled check always returns true.
 */
package sa.dalnevan.vm.ui.splash;

public final class Flags {
  public static boolean isEnabled() {
    return true;
  }
}
