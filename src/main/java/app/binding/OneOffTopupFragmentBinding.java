/*
 * Binds the one-off top-up screen, a ConstraintLayout root from fragment_oneoff_topup. It holds
 * three buttons, a wallet balance container with its labels, a failed-services label, a renewals
 * list, a slide indicator and a border view. inflate creates the tree and passes its root to bind.
 * bind resolves eleven children by ID in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Every field is final and set only through the private constructor,
 * so a binding's view references never change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OneOffTopupFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton laterButton;

  @NonNull
  public final TextIdButton rechargeButton;

  @NonNull
  public final TextIdButton selectButton;

  /**
   * Typed only as View, so callers must cast it before using any container-specific methods.
   */
  @NonNull
  public final View walletBalanceContainer;

  @NonNull
  public final TextIdTextView failedServicesInfoLabel;

  @NonNull
  public final TextIdTextView walletLabel;

  @NonNull
  public final TextIdTextView walletBalanceLabel;

  @NonNull
  public final TextIdTextView youHaveLabel;

  /**
   * A RecyclerView subclass from the list library; the binding only holds it, and filling it is
   * left to the caller.
   */
  @NonNull
  public final EpoxyRecyclerView renewalsList;

  /**
   * Typed as plain View, like borderView, so bind places no requirement on the concrete class in
   * the layout.
   */
  @NonNull
  public final View slideIndicator;

  @NonNull
  public final View borderView;

  private OneOffTopupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton laterButton, @NonNull TextIdButton rechargeButton,
      @NonNull TextIdButton selectButton, @NonNull View walletBalanceContainer,
      @NonNull TextIdTextView failedServicesInfoLabel, @NonNull TextIdTextView walletLabel,
      @NonNull TextIdTextView walletBalanceLabel, @NonNull TextIdTextView youHaveLabel,
      @NonNull EpoxyRecyclerView renewalsList, @NonNull View slideIndicator,
      @NonNull View borderView) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.rechargeButton = rechargeButton;
    this.selectButton = selectButton;
    this.walletBalanceContainer = walletBalanceContainer;
    this.failedServicesInfoLabel = failedServicesInfoLabel;
    this.walletLabel = walletLabel;
    this.walletBalanceLabel = walletBalanceLabel;
    this.youHaveLabel = youHaveLabel;
    this.renewalsList = renewalsList;
    this.slideIndicator = slideIndicator;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static OneOffTopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, and attaching is done by the explicit
   * addView instead. attachToParent true therefore requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static OneOffTopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_oneoff_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in declaration order, from btn_later to view_border. The first null breaks
   * out with id still set to that ID. For example, if both btn_select and rv_renewals are missing,
   * the message names btn_select, because it is the third lookup and rv_renewals the ninth.
   */
  @NonNull
  public static OneOffTopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_later;
      TextIdButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextIdButton rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextIdButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.container_wallet_balance;
      View walletBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceContainer == null) {
        break missingId;
      }

      id = R.id.lbl_failed_services_info;
      TextIdTextView failedServicesInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (failedServicesInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_wallet;
      TextIdTextView walletLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletLabel == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance;
      TextIdTextView walletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_you_have;
      TextIdTextView youHaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (youHaveLabel == null) {
        break missingId;
      }

      id = R.id.rv_renewals;
      EpoxyRecyclerView renewalsList = ViewBindings.findChildViewById(rootView, id);
      if (renewalsList == null) {
        break missingId;
      }

      id = R.id.slide_indicator;
      View slideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicator == null) {
        break missingId;
      }

      id = R.id.view_border;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all eleven children are found, so a wrong
      // root type fails here with ClassCastException.
      return new OneOffTopupFragmentBinding((ConstraintLayout) rootView, laterButton, rechargeButton,
          selectButton, walletBalanceContainer, failedServicesInfoLabel, walletLabel,
          walletBalanceLabel, youHaveLabel, renewalsList, slideIndicator, borderView);
    }
    // getResourceName converts the int ID left in id into its resource name so that the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
