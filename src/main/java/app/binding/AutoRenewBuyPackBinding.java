/*
 * Gives typed access to the views of the auto-renew buy-pack dialog layout, so callers need no
 * lookups of their own. Both inflate overloads create the root and pass it to bind. bind finds
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The result holds only final references, and getRoot returns the layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AutoRenewBuyPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton buyButton;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final AppCompatCheckBox checkAutoRenew;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AutoRenewBuyPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton buyButton, @NonNull TextIdButton cancelButton,
      @NonNull AppCompatCheckBox checkAutoRenew, @NonNull AppCompatImageView ivImage,
      @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.cancelButton = cancelButton;
    this.checkAutoRenew = checkAutoRenew;
    this.ivImage = ivImage;
    this.lblDescription = lblDescription;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRenewBuyPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRenewBuyPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent while still returning the root itself rather than the parent; the attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_auto_renew_buy_pack, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRenewBuyPackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches only below rootView, and its generic result is cast on
      // assignment, so a view with this id but of another class throws ClassCastException instead
      // of breaking out.
      TextIdButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_auto_renew;
      AppCompatCheckBox checkAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoRenew == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new AutoRenewBuyPackBinding((ConstraintLayout) rootView, buyButton, cancelButton,
          checkAutoRenew, ivImage, lblDescription, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
