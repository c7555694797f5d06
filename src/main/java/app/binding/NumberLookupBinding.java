/*
 * Binds a layout of buttons, text, an image and constraint groups to typed references, with a
 * ConstraintLayout root that is also exposed as content. Only bind is offered, so callers pass in
 * a view tree created elsewhere. bind performs fifteen child lookups in a fixed order and throws
 * at the first absent one, naming it. When all succeed, the constructor receives them together
 * with the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class NumberLookupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextIdButton btnCall;

  @NonNull
  public final TextIdButton btnNo;

  @NonNull
  public final TextIdButton btnYes;

  /**
   * groupFound and groupSorry are ConstraintLayout Group helpers, where one visibility change
   * applies to every view they reference. They are found like any other child and are required.
   */
  @NonNull
  public final Group groupFound;

  @NonNull
  public final Group groupSorry;

  @NonNull
  public final AppCompatImageView imageNotification;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvSorry;

  @NonNull
  public final TextIdButton callButton;

  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final TextIdButton dismissButton;

  @NonNull
  public final ConstraintLayout promptLayout;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order is not field order: tvTitle comes right after tvSorry, ahead of the call,
   * confirm and dismiss views. bind passes its arguments in this same order.
   */
  private NumberLookupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextIdButton btnCall, @NonNull TextIdButton btnNo, @NonNull TextIdButton btnYes,
      @NonNull Group groupFound, @NonNull Group groupSorry,
      @NonNull AppCompatImageView imageNotification, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvSorry, @NonNull AppCompatTextView tvTitle, @NonNull TextIdButton callButton, @NonNull ConstraintLayout callLayout, @NonNull TextIdButton confirmButton, @NonNull TextIdButton dismissButton, @NonNull ConstraintLayout promptLayout, @NonNull ConstraintLayout replyLayout) {
    this.rootView = rootView;
    this.content = content;
    this.btnCall = btnCall;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.groupFound = groupFound;
    this.groupSorry = groupSorry;
    this.imageNotification = imageNotification;
    this.tvDescription = tvDescription;
    this.tvSorry = tvSorry;
    this.tvTitle = tvTitle;
    this.callButton = callButton;
    this.callLayout = callLayout;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.promptLayout = promptLayout;
    this.replyLayout = replyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every branch leaves id equal to its own lookup's id before breaking. So with tv_sorry absent,
   * the message names tv_sorry and none of the later lookups run.
   */
  @NonNull
  public static NumberLookupBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      TextIdButton btnCall = ViewBindings.findChildViewById(rootView, R.id.btn_call);
      if (btnCall == null) {
        id = R.id.btn_call;
        break missingId;
      }

      TextIdButton btnNo = ViewBindings.findChildViewById(rootView, R.id.btn_no);
      if (btnNo == null) {
        id = R.id.btn_no;
        break missingId;
      }

      TextIdButton btnYes = ViewBindings.findChildViewById(rootView, R.id.btn_yes);
      if (btnYes == null) {
        id = R.id.btn_yes;
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type on assignment, so a view of
      // another class under group_found fails here with ClassCastException.
      Group groupFound = ViewBindings.findChildViewById(rootView, R.id.group_found);
      if (groupFound == null) {
        id = R.id.group_found;
        break missingId;
      }

      Group groupSorry = ViewBindings.findChildViewById(rootView, R.id.group_sorry);
      if (groupSorry == null) {
        id = R.id.group_sorry;
        break missingId;
      }

      AppCompatImageView imageNotification = ViewBindings.findChildViewById(rootView, R.id.image_notification);
      if (imageNotification == null) {
        id = R.id.image_notification;
        break missingId;
      }

      // content aliases the root. This cast runs after six lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of producing a missing-view
      // message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }

      TextView tvSorry = ViewBindings.findChildViewById(rootView, R.id.tv_sorry);
      if (tvSorry == null) {
        id = R.id.tv_sorry;
        break missingId;
      }

      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // From call_button on, id is set before the lookup, which keeps it correct for the break
      // below without a second assignment.
      id = R.id.call_button;
      TextIdButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.call_layout;
      ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      TextIdButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.prompt_layout;
      ConstraintLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      return new NumberLookupBinding((ConstraintLayout) rootView, content, btnCall, btnNo, btnYes,
          groupFound, groupSorry, imageNotification, tvDescription, tvSorry, tvTitle, callButton, callLayout, confirmButton, dismissButton, promptLayout, replyLayout);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName throws
    // Resources.NotFoundException if that id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
