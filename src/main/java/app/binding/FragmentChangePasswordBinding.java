/*
 * Binds the six required child views of the fragment_change_password layout, whose outer view is a
 * ConstraintLayout, to final fields. The inflate overloads parse the layout and pass its root to
 * bind. bind finds each child by ID in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find.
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
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnChangePassword;

  @NonNull
  public final TextIdButton btnForgetPassword;

  /**
   * Both password inputs share the same view class, so only their IDs tell them apart; swapping
   * edit_new_password and edit_old_password in the layout would not be caught by bind.
   */
  @NonNull
  public final VirginPasswordEditTextUpdated editNewPassword;

  @NonNull
  public final VirginPasswordEditTextUpdated editOldPassword;

  @NonNull
  public final TextIdTextView tvLblSubtitle;

  @NonNull
  public final TextIdTextView tvLblTitle;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnChangePassword, @NonNull TextIdButton btnForgetPassword,
      @NonNull VirginPasswordEditTextUpdated editNewPassword,
      @NonNull VirginPasswordEditTextUpdated editOldPassword,
      @NonNull TextIdTextView tvLblSubtitle, @NonNull TextIdTextView tvLblTitle) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnForgetPassword = btnForgetPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.tvLblSubtitle = tvLblSubtitle;
    this.tvLblTitle = tvLblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind expects. A given parent
    // only supplies layout parameters, and attaching is done by addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, a missing
    // edit_new_password stops the method after the two buttons are found and reports
    // edit_new_password, leaving edit_old_password and the two labels unchecked.
    missingId: {
      id = R.id.btn_change_password;
      TextIdButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextIdButton btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      VirginPasswordEditTextUpdated editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      VirginPasswordEditTextUpdated editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_lbl_subtitle;
      TextIdTextView tvLblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_lbl_title;
      TextIdTextView tvLblTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblTitle == null) {
        break missingId;
      }

      // Every argument is non-null here; the cast throws a ClassCastException if the outer view of
      // the layout is not a ConstraintLayout.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnChangePassword,
          btnForgetPassword, editNewPassword, editOldPassword, tvLblSubtitle, tvLblTitle);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
