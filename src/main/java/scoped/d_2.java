package scoped;

/** Checks of values that binding methods provide. */
public final class d_2 {

  private d_2() {
  }

  /** Returns the provided value, or throws NullPointerException when a binding provided null. */
  public static <T> T d(T provided) {
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
