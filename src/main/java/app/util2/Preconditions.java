package app.util2;

import app.rx.functions.BiCallback;

public final class Preconditions {
  /**
   * Returns the {@code int} argument if positive and otherwise
   * throws {@code IllegalArgumentException} with the given message that is
   * constructed by directly concatenating the message parts together.
   */
  public static int checkPositive(int argument, String argumentName) {
    // Zero is rejected too: checkPositive(0, "n") throws "n > 0 required but it was 0".
    if (argument <= 0) {
      throw new IllegalArgumentException(argumentName + " > 0 required but it was " + argument);
    }

    return argument;
  }

  /**
   * A single shared instance; NoOpFunction declares no members.
   */
  static final BiCallback<Object, Object> NO_OP = new NoOpFunction();

  static final class NoOpFunction
      implements BiCallback<Object, Object> {
  }
}
