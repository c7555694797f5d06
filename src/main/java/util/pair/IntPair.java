/*
 * Exposes two private ints through getters for the first and the second value.
 */
package util.pair;

public class IntPair {
  private int f, s;

  public int getSecond() {
    return s;
  }

  public int getFirst() {
    return f;
  }
}
