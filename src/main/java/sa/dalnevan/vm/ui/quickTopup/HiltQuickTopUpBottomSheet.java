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

import dagger.hilt.android.internal.managers.f_2;

import fn.e_2;

/**
 * Base for PaymentSummaryFragment. Both onAttach overloads inject it through the object F2()
 * returns, which must implement BottomSheetInjector. The injected flag limits this to one
 * injection per instance.
 */
public abstract class HiltQuickTopUpBottomSheet extends ApiCallFragment implements
    fn.c_2 {
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private volatile f_2 componentManager;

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
      contextWrapper = f_2.b(super.getContext(), this);
      isHiltContext = zm.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object F2() {
    return getComponentManager().F2();
  }

  /**
   * Double-checked locking on the volatile field creates the manager at most once.
   */
  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void injectBottomSheet() {
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) F2())
          .injectBottomSheet((PaymentSummaryFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless zm.a_2.a returned true earlier. In that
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
      return cn.a_2.b(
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
    // Views inflated here get the context from f_2.c instead of the inflater's own.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The condition passed to fn.d_2.c is false when reattached to a different activity than the
    // wrapped one.
    fn.d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    injectBottomSheet();
  }
}
