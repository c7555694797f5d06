/*
 * Gives the change-plan fragments a Hilt fragment component and injects each one once, when it
 * attaches. The component manager is created lazily with double-checked locking. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, so lookups and
 * inflated views can reach the component. Both onAttach overloads set up the wrapper and call
 * inject; the injected flag makes the second call do nothing. The default view-model factory is
 * wrapped through Hilt's fragment factory.
 */
package sa.dalnevan.vm.ui.plan.changeplan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.payment.ui.VirginFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the change-plan fragments: holds the fragment component under ManageYourPlanActivity's and injects the
 * fragment (its plan list controller factory) through PlanResultFragmentInjector when it attaches.
 */
public abstract class Hilt_ChangePlanBaseFragment extends VirginFragment2 implements GeneratedComponentManagerHolder {
  /**
   * This is volatile so that the unsynchronized read in componentManager sees a fully built
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag makes sure the component injects the
   * fragment only once.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private void initContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records the fix flag that getContext checks when the fragment has no base context.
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
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlanResultFragmentInjector) generatedComponent())
          .injectChangePlanBaseFragment(UnsafeCasts.<ChangePlanBaseFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, this returns null, unless the get-context fix is disabled; in
    // that case it keeps returning the wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextIfNeeded();
    return contextWrapper;
  }

  @NonNull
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
    // The inflater is cloned over a wrapped context, so views inflated through it can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a fragment were re-attached to a different activity, it would keep the old activity's
    // wrapper and component. This check fails fast in that case.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }
}
