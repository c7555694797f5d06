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

/**
 * There is no inflate method here; this binds a view already inflated elsewhere. All five views
 * are required, and the root must be a ConstraintLayout.
 */
public final class SelectMainNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  /**
   * account label
   */
  @NonNull
  public final TextIdTextView lblAccount;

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
  public final EpoxyRecyclerView listNumbers;

  private SelectMainNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull TextIdTextView lblAccount,
      @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblSelectMain,
      @NonNull EpoxyRecyclerView listNumbers) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.lblAccount = lblAccount;
    this.lblDescription = lblDescription;
    this.lblSelectMain = lblSelectMain;
    this.listNumbers = listNumbers;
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
      // ReplaceSimPaymentCompletedBinding uses this same action_continue id for its button. Each
      // binding searches only below its own root, so the shared id does not mix them up.
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.lbl_account;
      TextIdTextView lblAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblAccount == null) {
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

      id = R.id.list_numbers;
      EpoxyRecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listNumbers == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException for a root of any other type.
      return new SelectMainNumberBinding((ConstraintLayout) rootView, actionContinue, lblAccount,
          lblDescription, lblSelectMain, listNumbers);
    }
    // Only the first missing view in lookup order is named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
