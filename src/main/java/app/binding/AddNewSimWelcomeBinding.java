/*
 * Gives typed, final references to five children of one inflated layout: a button, a checkbox, an
 * image and two text views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves every child before the private constructor runs, so a returned binding never holds
 * a null field.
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

public final class AddNewSimWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionOk;

  @NonNull
  public final AppCompatCheckBox checkDontShowAgain;

  @NonNull
  public final AppCompatImageView imgIllustration;

  @NonNull
  public final TextIdTextView lblAddNew;

  @NonNull
  public final TextIdTextView lblAddNewInfo;

  /**
   * Private, so instances come only from bind, after all five lookups succeed.
   */
  private AddNewSimWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionOk, @NonNull AppCompatCheckBox checkDontShowAgain,
      @NonNull AppCompatImageView imgIllustration, @NonNull TextIdTextView lblAddNew,
      @NonNull TextIdTextView lblAddNewInfo) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.checkDontShowAgain = checkDontShowAgain;
    this.imgIllustration = imgIllustration;
    this.lblAddNew = lblAddNew;
    this.lblAddNewInfo = lblAddNewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewSimWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewSimWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_add_new_sim_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewSimWelcomeBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block with id still holding the id that was not found.
    missingId: {
      id = R.id.action_ok;
      TextIdButton actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.check_dont_show_again;
      AppCompatCheckBox checkDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkDontShowAgain == null) {
        break missingId;
      }

      id = R.id.img_ilustration;
      AppCompatImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      id = R.id.lbl_add_new;
      TextIdTextView lblAddNew = ViewBindings.findChildViewById(rootView, id);
      if (lblAddNew == null) {
        break missingId;
      }

      id = R.id.lbl_add_new_info;
      TextIdTextView lblAddNewInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblAddNewInfo == null) {
        break missingId;
      }

      return new AddNewSimWelcomeBinding((ConstraintLayout) rootView, actionOk,
          checkDontShowAgain, imgIllustration, lblAddNew, lblAddNewInfo);
    }
    // Example: if the checkbox is absent, the block ends at the second lookup with id equal to
    // R.id.check_dont_show_again, and getResourceName gives a package:id/check_dont_show_again
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
