/*
 * Creates a new OnBoardingRepository on each call; nothing is reused.
 */
package app.repository;


public final class SecondaryFactoryF {
  public static OnBoardingRepository provideOnBoardingRepository() {
    return new OnBoardingRepository();
  }
}
