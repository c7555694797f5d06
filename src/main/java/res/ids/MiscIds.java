/*
 * Holds four identifier constants with consecutive values, each one greater than the last.
 */
package res.ids;

public final class MiscIds {
  public static final int idFirst = 0x7f0f0000;

  public static final int idSecond = 0x7f0f0001;

  public static final int idThird = 0x7f0f0002;

  public static final int idFourth = 0x7f0f0003;
}
