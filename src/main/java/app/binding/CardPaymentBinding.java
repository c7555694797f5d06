/*
 * Wraps a layout that has already been inflated and whose root is a ConstraintLayout, giving typed
 * access to its required children. bind looks up each child by id in a fixed order and stops at
 * the first one that is missing. It then throws a NullPointerException that names that id's
 * resource entry. When every lookup succeeds, it builds a holder whose fields never change. No
 * inflate method is offered, so the caller must inflate the layout and pass its root view in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CardPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActionPay;

  @NonNull
  public final AppCompatImageView icCc;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdButton payButton;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Same object as rootView, because bind casts the passed view for both; it is exposed publicly
   * while rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The parameter order differs from the field order: root comes after lblTitle. The call at the
   * end of bind must keep this exact order, or views would land in the wrong fields.
   */
  private CardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnActionPay, @NonNull AppCompatImageView icCc,
      @NonNull TextIdTextView lblTitle, @NonNull ConstraintLayout root, @NonNull AppCompatImageView cardIcon, @NonNull ConstraintLayout container, @NonNull TextIdButton payButton, @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.btnActionPay = btnActionPay;
    this.icCc = icCc;
    this.lblTitle = lblTitle;
    this.root = root;
    this.cardIcon = cardIcon;
    this.container = container;
    this.payButton = payButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if ic_cc is absent, the code after the block reports R.id.ic_cc, and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_action_pay;
      TextIdButton btnActionPay = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPay == null) {
        break missingId;
      }

      id = R.id.ic_cc;
      AppCompatImageView icCc = ViewBindings.findChildViewById(rootView, id);
      if (icCc == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextIdButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new CardPaymentBinding((ConstraintLayout) rootView, btnActionPay, icCc, lblTitle, root, cardIcon, container, payButton, titleLabel);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
