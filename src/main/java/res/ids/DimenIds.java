/*
 * Holds one dimension resource identifier as a compile-time int constant.
 */
package res.ids;

public final class DimenIds {
  public static final int dimenId = 0x7f07008c;
}
