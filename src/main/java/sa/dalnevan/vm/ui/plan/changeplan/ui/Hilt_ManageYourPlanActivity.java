/*
 * Gives ManageYourPlanActivity a Hilt activity component. The constructor registers a
 * context-available listener, so the activity is injected once a context is available during
 * creation. The component manager is created lazily with double-checked locking. onCreate takes
 * the saved-state handle holder only when the application is itself a component manager, and gives
 * it the default view-model creation extras if it is invalid. onDestroy clears the holder.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import sa.dalnevan.vm.activity.BaseActivity4;

/**
 * Base for ManageYourPlanActivity: holds its activity component (the change-plan fragments' components hang under
 * it) and injects the activity through ChangePlanActivityInjector once a context is available.
 */
public abstract class Hilt_ManageYourPlanActivity extends BaseActivity4 implements GeneratedComponentManagerHolder {
  /**
   * This is volatile so the unsynchronized check in componentManager never sees a half-built
   * manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  /**
   * The flag keeps the component from injecting the activity twice.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_ManageYourPlanActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangePlanActivityInjector) generatedComponent())
          .injectManageYourPlanActivity(UnsafeCasts.<ManageYourPlanActivity>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without such an application there is no holder: savedStateHandleHolder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet, so it is given this activity's default creation
      // extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
