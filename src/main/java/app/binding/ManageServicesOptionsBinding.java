/*
 * Binds the views of the bottom_sheet_manage_services_options layout, whose root is a
 * ConstraintLayout, and can inflate it first. bind checks five children by id in a fixed order and
 * throws with the name of the first missing one. The root itself fills both root and container.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class ManageServicesOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionBuy;

  @NonNull
  public final TextIdButton actionCancel;

  @NonNull
  public final TextIdButton actionUpgrade;

  /**
   * A plain View, so only the generic View API is available through it.
   */
  @NonNull
  public final View buttonDivider;

  /**
   * Typed as ConstraintLayout, so button-specific APIs are not available on it.
   */
  @NonNull
  public final ConstraintLayout cancelButton;

  /**
   * The same object as the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  private ManageServicesOptionsBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton actionBuy, @NonNull TextIdButton actionCancel,
      @NonNull TextIdButton actionUpgrade, @NonNull View buttonDivider,
      @NonNull ConstraintLayout cancelButton, @NonNull ConstraintLayout container) {
    this.root = root;
    this.actionBuy = actionBuy;
    this.actionCancel = actionCancel;
    this.actionUpgrade = actionUpgrade;
    this.buttonDivider = buttonDivider;
    this.cancelButton = cancelButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManageServicesOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageServicesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned view as the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_manage_services_options, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageServicesOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_buy;
      TextIdButton actionBuy = ViewBindings.findChildViewById(rootView, id);
      if (actionBuy == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      TextIdButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_upgrade;
      TextIdButton actionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (actionUpgrade == null) {
        break missingId;
      }

      id = R.id.button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups. The view must still exist
      // below rootView with that id, or this id is reported.
      id = com.lokalise.sdk.R.id.cancel_button;
      ConstraintLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // container is the root itself, so it is cast rather than searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ManageServicesOptionsBinding((ConstraintLayout) rootView, actionBuy, actionCancel,
          actionUpgrade, buttonDivider, cancelButton, container);
    }
    // Reports only the first missing id; lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
