/*
 * Builds and binds a notification screen laid out in a ConstraintLayout with four action buttons,
 * an info image, error and message labels, a spacer and a main view. Callers either use the
 * inflate overloads, which always end in bind, or pass an existing root straight to bind. bind
 * resolves each child by ID in a fixed order and throws on the first that is absent. The resulting
 * instance only keeps references and adds no behaviour of its own.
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

public final class NotificationBlockNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton addDifferentCardButton;

  @NonNull
  public final TextIdButton callUsButton;

  @NonNull
  public final TextIdButton okayButton;

  @NonNull
  public final TextIdButton payLaterButton;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final TextIdTextView errorInfoLabel;

  @NonNull
  public final TextIdTextView messageLabel;

  /**
   * Refers to the same object as the private root. It is a second public name for it, filled from
   * the cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final View mainView;

  private NotificationBlockNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton addDifferentCardButton, @NonNull TextIdButton callUsButton,
      @NonNull TextIdButton okayButton, @NonNull TextIdButton payLaterButton,
      @NonNull AppCompatImageView infoImage, @NonNull TextIdTextView errorInfoLabel,
      @NonNull TextIdTextView messageLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull Space space, @NonNull View mainView) {
    this.rootView = rootView;
    this.addDifferentCardButton = addDifferentCardButton;
    this.callUsButton = callUsButton;
    this.okayButton = okayButton;
    this.payLaterButton = payLaterButton;
    this.infoImage = infoImage;
    this.errorInfoLabel = errorInfoLabel;
    this.messageLabel = messageLabel;
    this.contentLayout = contentLayout;
    this.space = space;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static NotificationBlockNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBlockNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that LayoutInflater returns the layout's own root rather
    // than the parent, and attaching is then done by hand. When a parent is given, it still
    // supplies layout parameters. With attachToParent true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notification_block_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants, not the root itself. That is why
   * contentLayout is taken from the cast root instead of being looked up by ID.
   */
  @NonNull
  public static NotificationBlockNumberBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_add_different_card;
      TextIdButton addDifferentCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addDifferentCardButton == null) {
        break missingId;
      }

      id = R.id.action_call_us;
      TextIdButton callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.action_okay;
      TextIdButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.action_pay_later;
      TextIdButton payLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (payLaterButton == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.lbl_error_info;
      TextIdTextView errorInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextIdTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // This cast runs before space and view_main are checked. A root of the wrong type therefore
      // throws ClassCastException even when a later child is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_main;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new NotificationBlockNumberBinding((ConstraintLayout) rootView,
          addDifferentCardButton, callUsButton, okayButton, payLaterButton, infoImage,
          errorInfoLabel, messageLabel, contentLayout, space, mainView);
    }
    // The variable id is the last ID assigned, which is the one that failed. For example, a
    // missing lbl_message gives a message ending in id/lbl_message, because getResourceName
    // returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
