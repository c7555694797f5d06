/*
 * Wraps an already-inflated layout whose root is a ConstraintLayout, exposing a select button,
 * three text views and a scrolling list of numbers. The static bind method looks up five child ids
 * in order, stopping at the first absent one. It builds the immutable binding only when all five
 * are found and otherwise throws with the missing id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SelectMainNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSelect;

  /**
   * account label
   */
  @NonNull
  public final TextIdTextView lblEmail;

  /**
   * description label
   */
  @NonNull
  public final TextIdTextView lblDescription;

  /**
   * select main label
   */
  @NonNull
  public final TextIdTextView lblSelectMain;

  @NonNull
  public final EpoxyRecyclerView rvNumbers;

  private SelectMainNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnSelect, @NonNull TextIdTextView lblEmail,
      @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblSelectMain,
      @NonNull EpoxyRecyclerView rvNumbers) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.lblEmail = lblEmail;
    this.lblDescription = lblDescription;
    this.lblSelectMain = lblSelectMain;
    this.rvNumbers = rvNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMainNumberBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Field names and ids differ here and below: btnSelect comes from action_continue, lblEmail
      // from lbl_account and rvNumbers from list_numbers. Renaming either side must keep each id
      // paired with the right field.
      id = R.id.action_continue;
      TextIdButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.lbl_account;
      TextIdTextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_select_main;
      TextIdTextView lblSelectMain = ViewBindings.findChildViewById(rootView, id);
      if (lblSelectMain == null) {
        break missingId;
      }

      // A lookup typed as EpoxyRecyclerView; a view with this id of another type would fail on
      // assignment with ClassCastException rather than with the missing-view message.
      id = R.id.list_numbers;
      EpoxyRecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      // The root cast runs last, after all five children were found, so a root of the wrong type
      // is only detected here.
      return new SelectMainNumberBinding((ConstraintLayout) rootView, btnSelect, lblEmail,
          lblDescription, lblSelectMain, rvNumbers);
    }
    // id still holds the lookup that failed, for example R.id.lbl_select_main when that label is
    // absent, and is turned into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
