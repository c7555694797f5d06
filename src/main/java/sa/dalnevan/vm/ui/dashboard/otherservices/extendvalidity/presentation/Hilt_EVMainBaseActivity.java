/*
 * Base activity over BaseActivity4 that connects EVMainActivity to Hilt. The constructor registers
 * a listener so that injection runs once a context is available, through the
 * EVMainActivityInjector component that componentManager builds lazily. After super.onCreate, the
 * saved-state holder is taken from that component and given creation extras when it is invalid.
 * onDestroy clears it again.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import sa.dalnevan.vm.activity.BaseActivity4;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * An activity that inherits from {@link BaseActivity4}; injects itself once a context is available.
 */
public abstract class Hilt_EVMainBaseActivity extends BaseActivity4 implements GeneratedComponentManagerHolder {
  /**
   * Created lazily through double-checked locking on componentLock. volatile publishes it across
   * threads.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * SavedStateHandleHolder taken from the activity component. It is set in initExtrasIfNeeded and
   * cleared in onDestroy.
   */
  private SavedStateHandleHolder componentManager;

  Hilt_EVMainBaseActivity() {
    super();
    // Registered in the constructor so that injection happens when a context first becomes
    // available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The injected flag keeps a later dispatch from injecting a second time.
        inject();
      }
    });
  }

  private void initExtrasIfNeeded() {
    Application application = getApplication();
    // Only a GeneratedComponentManager supplies the holder. Otherwise componentManager stays
    // null, and onDestroy skips clear().
    if (application instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Invalid means the holder has no extras yet. Supplying the default creation extras lets
      // saved-state view models be built.
      if (componentManager.isInvalid()) {
        CreationExtras extras = getDefaultViewModelCreationExtras();
        componentManager.setExtras(extras);
      }
    }
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so an injection that throws is not retried.
      injected = true;
      ((EVMainActivityInjector) generatedComponent()).inject((EVMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested from this activity go through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initExtrasIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initExtrasIfNeeded found no GeneratedComponentManager.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

}
