package pools;

import androidx.annotation.NonNull;

/** Tells whether a pooled object is used after it went back to its pool. */
public abstract class StateVerifier {

  @NonNull
  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  private StateVerifier() {
  }

  /** Throws if the object was recycled. */
  public abstract void throwIfRecycled();

  abstract void setRecycled(boolean isRecycled);

  private static class DefaultStateVerifier extends StateVerifier {
    private volatile boolean isReleased;

    @Override
    public void throwIfRecycled() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    void setRecycled(boolean isRecycled) {
      this.isReleased = isRecycled;
    }
  }
}
