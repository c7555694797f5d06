/*
 * Holds typed references to the ten child views of a layout rooted in a ConstraintLayout, so
 * callers reach them without repeated id lookups. bind is the only way to build an instance. It
 * resolves each view by id in a fixed order and either returns a fully populated binding or throws
 * before one exists, so every public field is non-null once an object is handed out. getRoot
 * returns the same view that was passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ChangeNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView editAmountButton;

  @NonNull
  public final AppCompatTextView editNumberButton;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final AppCompatImageView imgData;

  @NonNull
  public final AppCompatImageView imgNumber;

  @NonNull
  public final TextIdTextView dataAmountText;

  @NonNull
  public final TextIdTextView numberText;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView recipientText;

  @NonNull
  public final TextIdTextView lblWith;

  /**
   * Private so that bind, which checks every view, is the only path to an instance. The arguments
   * are positional and five of them share the TextIdTextView type, so reordering them here or at
   * the call in bind would still compile but wire the wrong views to the fields.
   */
  private ChangeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView editAmountButton,
      @NonNull AppCompatTextView editNumberButton, @NonNull TextIdButton confirmButton,
      @NonNull AppCompatImageView imgData, @NonNull AppCompatImageView imgNumber,
      @NonNull TextIdTextView dataAmountText, @NonNull TextIdTextView numberText,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView recipientText,
      @NonNull TextIdTextView lblWith) {
    this.rootView = rootView;
    this.editAmountButton = editAmountButton;
    this.editNumberButton = editNumberButton;
    this.confirmButton = confirmButton;
    this.imgData = imgData;
    this.imgNumber = imgNumber;
    this.dataAmountText = dataAmountText;
    this.numberText = numberText;
    this.lblTitle = lblTitle;
    this.recipientText = recipientText;
    this.lblWith = lblWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of rootView and stops at the first one absent. The field names do
   * not follow the ids: editAmountButton comes from action_change_data, confirmButton from
   * action_share and recipientText from lbl_user_number.
   */
  @NonNull
  public static ChangeNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labelled block with id still holding the id that failed, so the code
    // after the block can name it. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.action_change_data;
      // The lookup is generic, so a view that has this id but a different class fails at this
      // assignment with ClassCastException, not with the missing-view error below.
      AppCompatTextView editAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (editAmountButton == null) {
        break missingId;
      }

      id = R.id.action_change_number;
      AppCompatTextView editNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (editNumberButton == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.img_data;
      AppCompatImageView imgData = ViewBindings.findChildViewById(rootView, id);
      if (imgData == null) {
        break missingId;
      }

      id = R.id.img_number;
      AppCompatImageView imgNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgNumber == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextIdTextView dataAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dataAmountText == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_user_number;
      TextIdTextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.lbl_with;
      TextIdTextView lblWith = ViewBindings.findChildViewById(rootView, id);
      if (lblWith == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups have succeeded. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new ChangeNumberBinding((ConstraintLayout) rootView, editAmountButton,
          editNumberButton, confirmButton, imgData, imgNumber, dataAmountText, numberText, lblTitle,
          recipientText, lblWith);
    }
    // getResourceName turns the failing integer id into its package:id/entry name. For example, if
    // img_data and lbl_title were both absent, the lookups stop at img_data, so that is the id
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
