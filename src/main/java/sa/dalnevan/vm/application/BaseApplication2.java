package sa.dalnevan.vm.application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

abstract class BaseApplication2 extends MultiDexApplication implements
  fn.c_2 {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
    new ComponentSupplier() {
      @Override
      public Object get() {
        return AppComponent.builder()
          .applicationContextModule(new dn.a_2(BaseApplication2.this))
          .build2();
      }
    });

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The order is r3.a_2.j, then injection, then super.onCreate(). This way, code running inside
    // super.onCreate() already sees the injected fields.
    r3.a_2.j(this);
    injectIfNecessary();
    super.onCreate();
  }

  protected void injectIfNecessary() {
    // The flag turns repeat calls into no-ops. F2() must return an ApplicationCallback, or the
    // cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((ApplicationCallback) F2()).inject((BaseApplication) fn.e_2.a(this));
    }
  }

  @Override
  public final Object F2() {
    return componentManager().F2();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
