/*
 * Wraps a transaction history title layout: one TextView under a ConstraintLayout root. bind finds
 * that view by id and returns a binding, or throws naming the id when the view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TransactionHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transactionHistoryTitle;

  private TransactionHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transactionHistoryTitle) {
    this.rootView = rootView;
    this.transactionHistoryTitle = transactionHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With a single lookup, the break can only ever report lbl_transaction_history_title.
    missingId: {
      id = R.id.lbl_transaction_history_title;
      TextView transactionHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryTitle == null) {
        break missingId;
      }

      return new TransactionHistoryTitleBinding((ConstraintLayout) rootView,
          transactionHistoryTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
