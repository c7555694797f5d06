/*
 * Base fragment over ApiCallFragment that connects ExtendValidityFragment to Hilt dependency
 * injection. On attach it wraps the host context once, then injects the fragment a single time
 * through the EVListFragmentInjector component. That component is built lazily and reused across
 * calls. getContext and the layout inflater both hand out the wrapped context, so views and
 * lookups see the fragment's component, and the default view-model factory is routed through Hilt.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.payment.ui.ApiCallFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * A fragment that inherits from {@link ApiCallFragment}.
 */
public abstract class Hilt_EVBaseFragment extends ApiCallFragment implements GeneratedComponentManagerHolder {

  /**
   * Created lazily by componentManager with double-checked locking. volatile makes the published
   * instance visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  /**
   * Guards inject so that the two onAttach overloads, which can both run on one attach, inject
   * only once.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;
  private boolean hasHiltContext;

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the context fix is disabled, getContext keeps returning the wrapper even after
      // super.getContext becomes null.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EVListFragmentInjector) generatedComponent()).inject((ExtendValidityFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public Context getContext() {
    // After detach, super.getContext is null, and returning null here matches a plain fragment
    // unless the fix is disabled.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that carries the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattachment to a different activity, because the wrapper was built for the first
    // one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
