/*
 * Holds one int constant, ID, for other code to reference.
 */
package app.resids;

public final class LayoutResIds {
  public static final int ID = 2130903051;
}
