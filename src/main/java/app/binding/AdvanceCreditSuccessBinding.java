/*
 * Inflates the advance-credit success layout, or wraps a view already inflated from it, and
 * exposes its five children as typed, non-null fields. Both inflate overloads lead to bind. bind
 * looks up each child by id in a fixed order and casts the root to ConstraintLayout. If any child
 * is absent, construction stops and an exception names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class AdvanceCreditSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionDone;

  @NonNull
  public final AutomirroredImageView icBorrowSuccess;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCurrency;

  @NonNull
  public final TextView lblSuccessMessage;

  private AdvanceCreditSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionDone, @NonNull AutomirroredImageView icBorrowSuccess,
      @NonNull TextView lblAmount, @NonNull TextView lblCurrency,
      @NonNull TextView lblSuccessMessage) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.icBorrowSuccess = icBorrowSuccess;
    this.lblAmount = lblAmount;
    this.lblCurrency = lblCurrency;
    this.lblSuccessMessage = lblSuccessMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceCreditSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceCreditSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies the layout params. Attaching is then done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_advance_credit_success, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up action_done, ic_borrow_success, lbl_amount, lbl_currency and lbl_success_message in
   * that order. The id variable tracks the current lookup, so the error path can name whichever
   * view was missing.
   */
  @NonNull
  public static AdvanceCreditSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_done;
      TextIdButton actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.ic_borrow_success;
      AutomirroredImageView icBorrowSuccess = ViewBindings.findChildViewById(rootView, id);
      if (icBorrowSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_amount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_success_message;
      TextView lblSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessMessage == null) {
        break missingId;
      }

      // Casting the root here requires the layout's top-level element to be a ConstraintLayout.
      return new AdvanceCreditSuccessBinding((ConstraintLayout) rootView, actionDone,
          icBorrowSuccess, lblAmount, lblCurrency, lblSuccessMessage);
    }
    // Turns the id of the first failed lookup into its resource name for the exception message.
    // For example, a missing lbl_currency gives a name ending in id/lbl_currency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
