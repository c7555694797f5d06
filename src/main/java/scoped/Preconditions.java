package scoped;

/** Argument checks of the providers. */
final class Preconditions {

  private Preconditions() {
  }

  /** Returns the reference, or throws NullPointerException when it is null. */
  static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
