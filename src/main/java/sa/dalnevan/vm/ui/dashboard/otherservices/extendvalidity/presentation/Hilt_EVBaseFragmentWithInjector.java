/*
 * Base fragment over ApiCallFragment that connects ExtendValidityFragment2 to Hilt. It follows the
 * same steps as Hilt_EVBaseFragment, but injection goes through the FragmentInjector component.
 * Attaching wraps the host context once and injects once. getContext, the layout inflater and the
 * default view-model factory all go through the fragment's lazily built component.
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

public abstract class Hilt_EVBaseFragmentWithInjector extends ApiCallFragment implements GeneratedComponentManagerHolder {

  /**
   * Built on first use. The synchronized block together with volatile stops two threads from each
   * creating a manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  /**
   * Set before injecting, so a repeat call from either onAttach overload returns at once.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;
  private boolean hasHiltContext;

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether getContext may keep returning the wrapper once the fragment loses its
      // host.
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
      ((FragmentInjector) generatedComponent()).inject((ExtendValidityFragment2) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public Context getContext() {
    // Returns null only when the fragment is detached and the fix is active. Otherwise the wrapper
    // is created if missing and returned.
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
    // Clones the inflater rather than reusing it, so inflation uses the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The stored wrapper, if there is one, must belong to this same activity, so a fragment kept
    // across activities fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
