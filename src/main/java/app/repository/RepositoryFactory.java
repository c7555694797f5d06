package app.repository;

import gn.d_2;

public final class RepositoryFactory implements d_2 {
  /**
   * Returns a new BaseMessage on every call; nothing is kept here.
   */
  public static BaseMessage create$app_prodRelease() {
    return new BaseMessage();
  }
}
