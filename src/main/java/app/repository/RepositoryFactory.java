/*
 * Builds a new BaseMessage on every call; no instance is shared.
 */
package app.repository;


public final class RepositoryFactory {
  public static BaseMessage create$app_prodRelease() {
    return new BaseMessage();
  }
}
