/*
 * Wraps an inflated add-account layout whose root is a ConstraintLayout, finding its two
 * TextIdTextView children by resource ID in bind and keeping them as final fields. The constructor
 * is private, so bind is the only way to get an instance. bind either returns a binding with every
 * field set or throws a NullPointerException naming the absent view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AddAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView addAccountText;

  @NonNull
  public final TextIdTextView actionAddMoreAccount;

  /**
   * Both text parameters share one type, so bind must pass them in this order; swapped arguments
   * would still compile and cross the fields.
   */
  private AddAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionAddMoreAccount, @NonNull TextIdTextView addAccountText) {
    this.rootView = rootView;
    this.actionAddMoreAccount = actionAddMoreAccount;
    this.addAccountText = addAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; e.g. if
    // add_account_text is absent, id is R.id.add_account_text and getResourceName turns it into
    // its "package:type/entry" name for the message.
    missingId: {
      id = R.id.action_add_more_account;
      TextIdTextView actionAddMoreAccount = ViewBindings.findChildViewById(rootView, id);
      if (actionAddMoreAccount == null) {
        break missingId;
      }

      id = R.id.add_account_text;
      TextIdTextView addAccountText = ViewBindings.findChildViewById(rootView, id);
      if (addAccountText == null) {
        break missingId;
      }

      return new AddAccountBinding((ConstraintLayout) rootView, actionAddMoreAccount, addAccountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
