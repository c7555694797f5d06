package app.repository;

import dagger.internal.Provider;

public final class SecondaryFactoryF implements Provider {
  /**
   * Creates a new OnBoardingRepository on each call, separate from the OnboardingRepository
   * singleton.
   */
  public static OnBoardingRepository provideOnBoardingRepository() {
    return new OnBoardingRepository();
  }
}
