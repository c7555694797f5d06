/*
 * Binds the card-error dialog layout. It exposes four action buttons, an info image, two text
 * labels, a Space and two plain views, plus layout, which is the root view itself. inflate creates
 * the tree and passes its root to bind. bind resolves ten children by ID, stops at the first
 * absent one, and otherwise hands everything to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CardErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionAddDifferentCard;

  @NonNull
  public final TextIdButton actionCallUs;

  @NonNull
  public final TextIdButton actionPayLater;

  @NonNull
  public final TextIdButton actionRetry;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView lblErrorInfo;

  @NonNull
  public final TextIdTextView lblMessage;

  /**
   * This is the androidx.legacy Space, so a layout holding android.widget.Space under this ID
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final View view22;

  @NonNull
  public final View viewMain;

  private CardErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionAddDifferentCard, @NonNull TextIdButton actionCallUs,
      @NonNull TextIdButton actionPayLater, @NonNull TextIdButton actionRetry,
      @NonNull AppCompatImageView imgInfo, @NonNull ConstraintLayout layout,
      @NonNull TextIdTextView lblErrorInfo, @NonNull TextIdTextView lblMessage,
      @NonNull Space space, @NonNull View view22, @NonNull View viewMain) {
    this.rootView = rootView;
    this.actionAddDifferentCard = actionAddDifferentCard;
    this.actionCallUs = actionCallUs;
    this.actionPayLater = actionPayLater;
    this.actionRetry = actionRetry;
    this.imgInfo = imgInfo;
    this.layout = layout;
    this.lblErrorInfo = lblErrorInfo;
    this.lblMessage = lblMessage;
    this.space = space;
    this.view22 = view22;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only on request, so bind always gets the
    // dialog root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_la_card_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, so on a break it names the first missing child,
    // which the code after the block turns into the exception message.
    missingId: {
      id = R.id.action_add_different_card;
      TextIdButton actionAddDifferentCard = ViewBindings.findChildViewById(rootView, id);
      if (actionAddDifferentCard == null) {
        break missingId;
      }

      id = R.id.action_call_us;
      TextIdButton actionCallUs = ViewBindings.findChildViewById(rootView, id);
      if (actionCallUs == null) {
        break missingId;
      }

      id = R.id.action_pay_later;
      TextIdButton actionPayLater = ViewBindings.findChildViewById(rootView, id);
      if (actionPayLater == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // No lookup and no break, because the root is the layout. The cast still throws
      // ClassCastException for a non-ConstraintLayout root, before lbl_error_info is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lbl_error_info;
      TextIdTextView lblErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorInfo == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextIdTextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view_main;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; every argument is non-null
      // here.
      return new CardErrorDialogBinding((ConstraintLayout) rootView, actionAddDifferentCard,
          actionCallUs, actionPayLater, actionRetry, imgInfo, layout, lblErrorInfo, lblMessage,
          space, view22, viewMain);
    }
    // Throws instead of returning a partial binding, so no field of a constructed binding is ever
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
