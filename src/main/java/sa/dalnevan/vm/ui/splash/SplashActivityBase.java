package sa.dalnevan.vm.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g;

import fn.b_2;
import fn.c_2;

import sa.dalnevan.vm.activity.PlainActivity;

/**
 * Splash base that creates its component holder on first use and injects the activity as soon as a
 * context is available.
 */
public abstract class SplashActivityBase extends PlainActivity implements c_2 {
    private volatile a_2 componentManager;
    // Object used to synchronize component holder initialization.
    private final Object componentLock = new Object();
    // Cleared when the activity is destroyed.
    private g savedComponentManager;
    // Guards against injecting more than once.
    private boolean injected = false;

    SplashActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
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
        if (getApplication() instanceof b_2) {
            savedComponentManager = getComponentManager().b();
            if (savedComponentManager.b()) {
                savedComponentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object F2() {
        return getComponentManager().F2();
    }

    /**
     * Double-checked locking: the volatile field makes the created holder visible to all threads,
     * and the lock ensures at most one is created.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * The flag is set before the injection call, so later or re-entrant calls do nothing.
     */
    protected void injectSplashActivity() {
        if (!injected) {
            injected = true;
            ((SplashActivityInjector) F2()).injectSplashActivity(
                (SplashActivity) fn.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cn.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does nothing unless the application is a b_2, in which case savedComponentManager stays
        // null.
        initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a b_2.
        if (savedComponentManager != null) {
            savedComponentManager.a();
        }
    }
}
