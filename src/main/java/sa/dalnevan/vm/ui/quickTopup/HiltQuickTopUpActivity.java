/*
 * Base for QuickTopUpActivity that ties Hilt injection to the activity lifecycle. The constructor
 * registers a listener so injectActivity runs once a context is available. The lazily created
 * ActivityComponentManager backs generatedComponent and supplies the SavedStateHandleHolder set up
 * in onCreate, which onDestroy clears. ViewModels come from a Hilt factory built around the
 * default one.
 */
package sa.dalnevan.vm.ui.quickTopup;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sa.dalnevan.vm.activity.BaseActivity3;

public abstract class HiltQuickTopUpActivity extends BaseActivity3
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private SavedStateHandleHolder componentManager;

  /**
   * This lock is used to ensure that only one thread can access the generatedComponentManager at a
   * time.
   */
  private final Object componentManagerLock = new Object();

  /**
   * volatile so the double-checked locking in componentManager hands other threads a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. The listener is registered
   * before any context exists, so injection is not missed.
   */
  HiltQuickTopUpActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  private void initializeComponentManager() {
    // componentManager is set only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
    // null, which onDestroy checks before calling it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder, so a holder that is already valid keeps its
      // state.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          // The second null check inside the lock stops two threads that both saw null from
          // creating two managers.
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag limits injection to one run even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((QuickTopUpActivityInjector) generatedComponent())
          .injectActivity((QuickTopUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt, which returns the factory used for this activity's
    // ViewModels.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
