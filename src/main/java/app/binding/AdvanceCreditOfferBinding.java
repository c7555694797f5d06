/*
 * Wraps the inflated credit offer layout in an object that holds typed references to its root
 * ConstraintLayout and seven required child views. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated view to bind
 * directly. bind looks up each child by id in a fixed order and builds the binding only when all
 * are found; otherwise it throws with the name of the first absent id. All fields are final and
 * set once in the private constructor, so a binding never changes which views it points to.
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

public final class AdvanceCreditOfferBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the accessor the ViewBinding interface defines.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionBorrow;

  @NonNull
  public final AutomirroredImageView icBorrowWallet;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblAmountDescription;

  @NonNull
  public final TextView lblCurrency;

  @NonNull
  public final TextView lblRequestAmount;

  @NonNull
  public final TextView lblRequestDescription;

  private AdvanceCreditOfferBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton actionBorrow, @NonNull AutomirroredImageView icBorrowWallet,
      @NonNull TextView lblAmount, @NonNull TextView lblAmountDescription,
      @NonNull TextView lblCurrency, @NonNull TextView lblRequestAmount,
      @NonNull TextView lblRequestDescription) {
    this.root = root;
    this.actionBorrow = actionBorrow;
    this.icBorrowWallet = icBorrowWallet;
    this.lblAmount = lblAmount;
    this.lblAmountDescription = lblAmountDescription;
    this.lblCurrency = lblCurrency;
    this.lblRequestAmount = lblRequestAmount;
    this.lblRequestDescription = lblRequestDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvanceCreditOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceCreditOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the inflater can build layout params from
    // parent while the returned view stays the layout root itself; attaching, when asked for,
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_advance_credit_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceCreditOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.action_borrow;
      TextIdButton actionBorrow = ViewBindings.findChildViewById(rootView, id);
      if (actionBorrow == null) {
        break missingId;
      }

      id = R.id.ic_borrow_wallet;
      AutomirroredImageView icBorrowWallet = ViewBindings.findChildViewById(rootView, id);
      if (icBorrowWallet == null) {
        break missingId;
      }

      id = R.id.lbl_amount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lbl_amount_description;
      TextView lblAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountDescription == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_request_amount;
      TextView lblRequestAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblRequestAmount == null) {
        break missingId;
      }

      id = R.id.lbl_request_description;
      TextView lblRequestDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblRequestDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new AdvanceCreditOfferBinding((ConstraintLayout) rootView, actionBorrow, icBorrowWallet,
          lblAmount, lblAmountDescription, lblCurrency, lblRequestAmount, lblRequestDescription);
    }
    // Reached only after a break; for example, if action_borrow is found but ic_borrow_wallet is
    // not, id still holds ic_borrow_wallet's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
