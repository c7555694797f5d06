package sa.dalnevan.vm.ui.quickTopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.payment.ui.ApiCallFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PaymentSummaryFragment. Both onAttach overloads inject it through the object F2()
 * returns, which must implement BottomSheetInjector. The injected flag limits this to one
 * injection per instance.
 */
public abstract class HiltQuickTopUpBottomSheet extends ApiCallFragment implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * This lock is used to ensure that only one thread can access the componentManager at a time.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Flag that indicates whether the fragment has been injected.
   */
  private boolean injected = false;

  /**
   * The wrapper and isHiltContext are computed once, from the context at the first call, and are
   * not refreshed later.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking on the volatile field creates the manager at most once.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager that holds this fragment's component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void injectBottomSheet() {
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) generatedComponent())
          .injectBottomSheet((PaymentSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless dagger.hilt.android.flags.FragmentGetContextFix.a returned true earlier. In that
    // case the earlier wrapper is returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
              this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectBottomSheet();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(
      @Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from FragmentComponentManager.c instead of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The condition passed to dagger.hilt.internal.Preconditions.c is false when reattached to a different activity than the
    // wrapped one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    injectBottomSheet();
  }
}
