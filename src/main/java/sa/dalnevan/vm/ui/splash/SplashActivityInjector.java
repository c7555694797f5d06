package sa.dalnevan.vm.ui.splash;

/**
 * Injects the dependencies of a {@link SplashActivity}.
 */
public interface SplashActivityInjector {
  /**
   * SplashActivityBase calls this at most once per activity instance.
   */
  void injectSplashActivity(SplashActivity unsafeCasted);
}
