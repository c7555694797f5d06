/*
 * Builds a Hilt activity component for the splash screen on first use and injects the
 * SplashActivity into it once the activity has a context. The constructor registers a context
 * listener that calls injectSplashActivity, which casts the generated component to
 * SplashActivityInjector. The component manager is created lazily with double-checked locking on
 * componentLock. When the application is a GeneratedComponentManager, onCreate takes the manager's
 * saved-state holder, and onDestroy clears it. View models are created through Hilt's activity
 * factory, which wraps the superclass's default factory.
 */
package sa.dalnevan.vm.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import sa.dalnevan.vm.activity.PlainActivity;

public abstract class SplashActivityBase extends PlainActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in componentManager sees a fully built manager from
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    // Object used to synchronize component holder initialization.
    private final Object componentLock = new Object();
    // Cleared when the activity is destroyed.
    private SavedStateHandleHolder savedComponentManager;
    // Guards against injecting more than once.
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the listener is registered
     * here so it is in place before any context becomes available.
     */
    SplashActivityBase() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        // Injects this activity once a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectSplashActivity();
            }
        });
    }

    private void initComponentState() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedComponentManager = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's default view-model creation extras; a valid
            // holder is left as it is.
            if (savedComponentManager.isInvalid()) {
                savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked check first, then a locked recheck, so createComponentManager runs at most once
        // even if threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Override hook for a different manager; componentManager calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectSplashActivity() {
        if (!injected) {
            // The flag is set before the inject call, so a later context callback, or a retry
            // after a failed injection, does nothing; the casts fail if the component does not
            // implement SplashActivityInjector or this is not a SplashActivity.
            injected = true;
            ((SplashActivityInjector) generatedComponent()).injectSplashActivity(
                (SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt knows are built through its factory, and the rest fall back to the
        // superclass factory passed in here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does nothing unless the application is a GeneratedComponentManager, in which case savedComponentManager stays
        // null.
        initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager.
        if (savedComponentManager != null) {
            savedComponentManager.clear();
        }
    }
}
