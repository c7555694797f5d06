/*
 * Feature switch stub whose provide method returns true on every call.
 */
package flags;

public final class AlwaysEnabledFlag {

  private AlwaysEnabledFlag() {}

  public static boolean provide() {
    return true;
  }
}
