/*
 * Application base that creates the root component on first use through AppComponent.builder() and
 * injects the application into it once during onCreate, before the superclass onCreate runs.
 */
package sa.dalnevan.vm.application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

abstract class Hilt_BaseApplication extends MultiDexApplication implements
  dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * ApplicationComponentManager calls this supplier on first access and keeps the component it
   * returns.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
    new ComponentSupplier() {
      @Override
      public Object get() {
        return AppComponent.builder()
          .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_BaseApplication.this))
          .build2();
      }
    });

  /**
   * Guards against double injection if injectIfNecessary runs more than once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    r3.a_2.j(this);
    // Injection runs before super.onCreate so members are ready for anything started there.
    injectIfNecessary();
    super.onCreate();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((ApplicationCallback) generatedComponent()).inject((BaseApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
