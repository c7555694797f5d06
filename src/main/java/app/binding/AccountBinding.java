/*
 * Gives typed access to an account layout's views: a manage button, an avatar image and three text
 * labels under a ConstraintLayout root. bind looks up each child by id in a fixed order. It either
 * returns a binding holding all five views or throws naming the first id it could not find. It
 * works only on a view tree that has already been built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class AccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionManage;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView primaryAccount;

  @NonNull
  public final AppCompatTextView primaryEmail;

  @NonNull
  public final AppCompatTextView primaryNumber;

  private AccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionManage,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView primaryAccount,
      @NonNull AppCompatTextView primaryEmail, @NonNull AppCompatTextView primaryNumber) {
    this.rootView = rootView;
    this.actionManage = actionManage;
    this.avatar = avatar;
    this.primaryAccount = primaryAccount;
    this.primaryEmail = primaryEmail;
    this.primaryNumber = primaryNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was missing.
    // If img_avatar and lbl_primary_email were both absent, the search would stop at img_avatar
    // and only that name would be reported.
    missingId: {
      id = R.id.action_manage;
      TextIdButton actionManage = ViewBindings.findChildViewById(rootView, id);
      if (actionManage == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.lbl_primary_account;
      AppCompatTextView primaryAccount = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccount == null) {
        break missingId;
      }

      id = R.id.lbl_primary_email;
      AppCompatTextView primaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmail == null) {
        break missingId;
      }

      id = R.id.lbl_primary_number;
      AppCompatTextView primaryNumber = ViewBindings.findChildViewById(rootView, id);
      if (primaryNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new AccountBinding((ConstraintLayout) rootView, actionManage, avatar, primaryAccount,
          primaryEmail, primaryNumber);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
