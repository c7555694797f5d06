/*
 * Binds the replace SIM payment completed layout: a continue button, a shopping bag image and two
 * text views under a ConstraintLayout root. inflate creates the layout detached, optionally adds
 * it to a parent and passes the root to bind. bind searches for four child ids in order and builds
 * the immutable binding only when all are present. The first one missing ends the call with a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ReplaceSimPaymentCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is action_continue, not btn_continue, so a layout that only
   * defines btn_continue fails bind on the very first lookup.
   */
  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatImageView imgShoppingBag;

  /**
   * subtitle / message
   */
  @NonNull
  public final TextIdTextView lblSubtitle;

  /**
   * title / headline
   */
  @NonNull
  public final TextIdTextView lblTitle;

  private ReplaceSimPaymentCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnContinue, @NonNull AppCompatImageView imgShoppingBag,
      @NonNull TextIdTextView lblSubtitle, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgShoppingBag = imgShoppingBag;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceSimPaymentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached layout with no parent; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceSimPaymentCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment is done by hand below, so bind gets the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_replace_sim_payment_completed, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceSimPaymentCompletedBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    // The order is action_continue, img_shopping_bag, lbl_subtitle, lbl_title; whichever id is
    // absent first is the one id holds at the break.
    missingId: {
      id = R.id.action_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_shopping_bag;
      AppCompatImageView imgShoppingBag = ViewBindings.findChildViewById(rootView, id);
      if (imgShoppingBag == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ReplaceSimPaymentCompletedBinding((ConstraintLayout) rootView, btnContinue,
          imgShoppingBag, lblSubtitle, lblTitle);
    }
    // The message uses the full resource name, so an absent img_shopping_bag is reported with an
    // entry ending in :id/img_shopping_bag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
