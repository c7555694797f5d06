/*
 * Binds a confirmation layout rooted at a NestedScrollView to typed fields for its buttons, check
 * boxes, images, card header and text labels. Only bind is offered, so the caller supplies an
 * already inflated root. bind looks up twenty-four IDs in a fixed order and builds the binding
 * only when every one is present. The first absent ID stops the search and is reported by name.
 * Every field is public final and set once by the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OperatorTransferConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from btn_action_confirm, while btnSubmit below comes from btn_submit; they are separate
   * lookups of separate IDs.
   */
  @NonNull
  public final TextIdButton submitButton;

  /**
   * Filled from check_i_agree; cbAgree is a separate lookup on cb_agree.
   */
  @NonNull
  public final AppCompatCheckBox agreeCheck;

  @NonNull
  public final CardView headerOperator;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgFromOperator;

  @NonNull
  public final AppCompatImageView imgToOperator;

  /**
   * Several fields are named differently from their IDs: amountText reads lbl_amount_from,
   * mobileNumberText reads lbl_number, operatorChangeText reads lbl_operator_to and
   * operatorNameText reads tv_from_operator.
   */
  @NonNull
  public final TextIdTextView amountText;

  /**
   * Typed as a plain TextView, as are infoText and operatorNameText, while the other labels use
   * TextIdTextView.
   */
  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextIdTextView lblConfirm;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextIdTextView mobileNumberText;

  @NonNull
  public final TextIdTextView operatorChangeText;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull public final TextIdButton btnSubmit;

  @NonNull public final AppCompatCheckBox cbAgree;

  @NonNull public final AppCompatImageView ivOperatorLogo;

  @NonNull public final TextIdTextView tvAmount;

  @NonNull public final TextIdTextView tvAttention;

  @NonNull public final TextIdTextView tvFromTo;

  @NonNull public final TextIdTextView tvInfo;

  @NonNull public final TextIdTextView tvNumber;

  @NonNull public final TextIdTextView tvOperatorName;

  /**
   * Declared last, but passed to the constructor right after lblTitle and before btnSubmit.
   */
  @NonNull
  public final TextView operatorNameText;

  /**
   * Most parameters share a type, so arguments are matched purely by position. A swapped pair in
   * the bind call below would still compile and leave two fields bound to each other's views.
   */
  private OperatorTransferConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton submitButton, @NonNull AppCompatCheckBox agreeCheck,
      @NonNull CardView headerOperator, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgFromOperator, @NonNull AppCompatImageView imgToOperator,
      @NonNull TextIdTextView amountText, @NonNull TextView attentionText,
      @NonNull TextIdTextView lblConfirm, @NonNull TextView infoText,
      @NonNull TextIdTextView mobileNumberText, @NonNull TextIdTextView operatorChangeText,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull TextView operatorNameText, @NonNull TextIdButton btnSubmit, @NonNull AppCompatCheckBox cbAgree, @NonNull AppCompatImageView ivOperatorLogo, @NonNull TextIdTextView tvAmount, @NonNull TextIdTextView tvAttention, @NonNull TextIdTextView tvFromTo, @NonNull TextIdTextView tvInfo, @NonNull TextIdTextView tvNumber, @NonNull TextIdTextView tvOperatorName) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.agreeCheck = agreeCheck;
    this.headerOperator = headerOperator;
    this.imgArrow = imgArrow;
    this.imgFromOperator = imgFromOperator;
    this.imgToOperator = imgToOperator;
    this.amountText = amountText;
    this.attentionText = attentionText;
    this.lblConfirm = lblConfirm;
    this.infoText = infoText;
    this.mobileNumberText = mobileNumberText;
    this.operatorChangeText = operatorChangeText;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.operatorNameText = operatorNameText;
    this.btnSubmit = btnSubmit;
    this.cbAgree = cbAgree;
    this.ivOperatorLogo = ivOperatorLogo;
    this.tvAmount = tvAmount;
    this.tvAttention = tvAttention;
    this.tvFromTo = tvFromTo;
    this.tvInfo = tvInfo;
    this.tvNumber = tvNumber;
    this.tvOperatorName = tvOperatorName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a NestedScrollView that contains all twenty-four IDs below it. Passing a
   * different or partial layout ends in the NullPointerException at the bottom.
   */
  @NonNull
  public static OperatorTransferConfirmBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Leaving this block happens only through a break, so the code after it always sees id set to
    // the lookup that just failed.
    missingId: {
      id = R.id.btn_action_confirm;
      TextIdButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.check_i_agree;
      AppCompatCheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.header_operator;
      CardView headerOperator = ViewBindings.findChildViewById(rootView, id);
      if (headerOperator == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_from_operator;
      AppCompatImageView imgFromOperator = ViewBindings.findChildViewById(rootView, id);
      if (imgFromOperator == null) {
        break missingId;
      }

      id = R.id.img_to_operator;
      AppCompatImageView imgToOperator = ViewBindings.findChildViewById(rootView, id);
      if (imgToOperator == null) {
        break missingId;
      }

      id = R.id.lbl_amount_from;
      TextIdTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.lbl_attention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.lbl_confirm;
      TextIdTextView lblConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirm == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // mobileNumberText comes from lbl_number; tvNumber below is a separate lookup on tv_number.
      id = R.id.lbl_number;
      TextIdTextView mobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.lbl_operator_to;
      TextIdTextView operatorChangeText = ViewBindings.findChildViewById(rootView, id);
      if (operatorChangeText == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_operator;
      TextView operatorNameText = ViewBindings.findChildViewById(rootView, id);
      if (operatorNameText == null) {
        break missingId;
      }

      // The lookups from here to tv_operator_name are required in the same way as the earlier
      // ones. A layout lacking any of them fails even when every earlier ID is found.
      id = R.id.btn_submit;
      TextIdButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_operator_logo;
      AppCompatImageView ivOperatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOperatorLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextIdTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextIdTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_from_to;
      TextIdTextView tvFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextIdTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      TextIdTextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      // The argument order follows the constructor signature, not the field declaration order,
      // which is why operatorNameText sits between lblTitle and btnSubmit. The cast runs only
      // after all lookups succeed, so a root of another type throws a ClassCastException instead
      // of the missing-view message.
      return new OperatorTransferConfirmBinding((NestedScrollView) rootView, submitButton,
          agreeCheck, headerOperator, imgArrow, imgFromOperator, imgToOperator, amountText,
          attentionText, lblConfirm, infoText, mobileNumberText, operatorChangeText, lblSubTitle, lblTitle,
          operatorNameText, btnSubmit, cbAgree, ivOperatorLogo, tvAmount, tvAttention, tvFromTo, tvInfo, tvNumber, tvOperatorName);
    }
    // Example: if every ID through tv_from_to is found but tv_info is absent, id is R.id.tv_info
    // and the message ends in package:id/tv_info form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
