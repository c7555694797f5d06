package app.repository;

import dagger.internal.Provider;

public final class RepositoryFactory implements Provider {
  /**
   * Returns a new BaseMessage on every call; nothing is kept here.
   */
  public static BaseMessage create$app_prodRelease() {
    return new BaseMessage();
  }
}
