/*
 * Holds typed references to the views of the transfer summary layout, built by bind from a root
 * the caller has already inflated. bind looks up each required child in a fixed order, casts the
 * root to ConstraintLayout, and passes sixteen references plus the root to the private
 * constructor. If any child is absent it throws instead, naming that child's resource, so a
 * returned binding always has every field set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TransferSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together; which
   * views those are is set in the layout, not here.
   */
  @NonNull
  public final Group transferFeeRow;

  /**
   * Despite the Text suffix this field is bound to label_recipient_number, one of the label ids,
   * while the tv ids back the value fields further down.
   */
  @NonNull
  public final TextIdTextView recipientNumberText;

  @NonNull
  public final TextIdTextView totalAmountLabel;

  /**
   * Bound to label_transfer_amount, so like recipientNumberText it is a label view even though its
   * name ends in Text.
   */
  @NonNull
  public final TextIdTextView transferAmountText;

  @NonNull
  public final TextIdTextView transferFeeLabel;

  @NonNull
  public final View line;

  /**
   * Set by bind to the root view itself, so it and getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView creditTransferText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final TextIdTextView receiverText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextIdTextView totalAmountText;

  @NonNull
  public final AppCompatTextView totalWithFeeText;

  @NonNull
  public final TextIdTextView transferFeeText;

  @NonNull
  public final TextIdTextView youWillTransferText;

  private TransferSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull Group transferFeeRow,
      @NonNull TextIdTextView recipientNumberText, @NonNull TextIdTextView totalAmountLabel,
      @NonNull TextIdTextView transferAmountText, @NonNull TextIdTextView transferFeeLabel,
      @NonNull View line, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView creditTransferText, @NonNull AppCompatTextView descriptionText,
      @NonNull TextIdTextView receiverText, @NonNull AppCompatTextView titleText,
      @NonNull TextIdTextView totalAmountText, @NonNull AppCompatTextView totalWithFeeText,
      @NonNull TextIdTextView transferFeeText, @NonNull TextIdTextView youWillTransferText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.transferFeeRow = transferFeeRow;
    this.recipientNumberText = recipientNumberText;
    this.totalAmountLabel = totalAmountLabel;
    this.transferAmountText = transferAmountText;
    this.transferFeeLabel = transferFeeLabel;
    this.line = line;
    this.layout = layout;
    this.creditTransferText = creditTransferText;
    this.descriptionText = descriptionText;
    this.receiverText = receiverText;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
    this.totalWithFeeText = totalWithFeeText;
    this.transferFeeText = transferFeeText;
    this.youWillTransferText = youWillTransferText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported below.
    int id;
    // Each lookup sets id before searching and the first null breaks out, so the exception names
    // only the earliest missing view in this order.
    missingId: {
      id = R.id.btn_confirm_total;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.group_transfer_free;
      Group transferFeeRow = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeRow == null) {
        break missingId;
      }

      id = R.id.label_recipient_number;
      TextIdTextView recipientNumberText = ViewBindings.findChildViewById(rootView, id);
      if (recipientNumberText == null) {
        break missingId;
      }

      id = R.id.label_total_amount;
      TextIdTextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLabel == null) {
        break missingId;
      }

      id = R.id.label_transfer_amount;
      TextIdTextView transferAmountText = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountText == null) {
        break missingId;
      }

      id = R.id.label_transfer_fee;
      TextIdTextView transferFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeLabel == null) {
        break missingId;
      }

      // This id is taken from org.xms.R rather than the app's R, so the layout's line view must
      // use that same id for the lookup to find it.
      id = org.xms.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than looked up; once the earlier lookups pass, a root that is not
      // a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_credit_transfer;
      AppCompatTextView creditTransferText = ViewBindings.findChildViewById(rootView, id);
      if (creditTransferText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextIdTextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextIdTextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Bound to tv_total_amount_to_pay, while tv_total_amount above backs totalAmountText, so the
      // two ids differ only by suffix.
      id = R.id.tv_total_amount_to_pay;
      AppCompatTextView totalWithFeeText = ViewBindings.findChildViewById(rootView, id);
      if (totalWithFeeText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_fee;
      TextIdTextView transferFeeText = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeText == null) {
        break missingId;
      }

      id = R.id.tv_you_will_transfer;
      TextIdTextView youWillTransferText = ViewBindings.findChildViewById(rootView, id);
      if (youWillTransferText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several parameters share a type,
      // so a swap would still compile but bind the wrong view to a field.
      return new TransferSummaryBinding((ConstraintLayout) rootView, confirmButton,
          transferFeeRow, recipientNumberText, totalAmountLabel, transferAmountText,
          transferFeeLabel, line, layout, creditTransferText, descriptionText, receiverText,
          titleText, totalAmountText, totalWithFeeText, transferFeeText, youWillTransferText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
