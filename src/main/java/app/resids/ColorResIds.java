/*
 * Holds one int constant, ID, for other code to reference.
 */
package app.resids;

public final class ColorResIds {
  public static final int ID = 2131100815;
}
