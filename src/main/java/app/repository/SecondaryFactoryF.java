package app.repository;

import gn.d_2;

public final class SecondaryFactoryF implements d_2 {
  /**
   * Creates a new OnBoardingRepository on each call, separate from the OnboardingRepository
   * singleton.
   */
  public static OnBoardingRepository provideOnBoardingRepository() {
    return new OnBoardingRepository();
  }
}
