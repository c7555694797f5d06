/*
 * Gives typed access to four child views of a ConstraintLayout root: three TextIdTextView and one
 * AppCompatImageView. bind resolves them by id in order and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView notAvailableText;

  @NonNull
  public final TextIdTextView notAvailableTitle;

  @NonNull
  public final TextIdTextView lblMessage;

  @NonNull
  public final AppCompatImageView satelliteImg;

  /**
   * satelliteImg comes before lblMessage here, unlike in the field order. Their types differ, so a
   * call that mixed the two up would not compile.
   */
  private NotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView notAvailableText, @NonNull TextIdTextView notAvailableTitle,
      @NonNull AppCompatImageView satelliteImg, @NonNull TextIdTextView lblMessage) {
    this.rootView = rootView;
    this.notAvailableText = notAvailableText;
    this.notAvailableTitle = notAvailableTitle;
    this.satelliteImg = satelliteImg;
    this.lblMessage = lblMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.not_available_text;
      TextIdTextView notAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableText == null) {
        break missingId;
      }

      id = R.id.not_available_title;
      TextIdTextView notAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableTitle == null) {
        break missingId;
      }

      id = R.id.satellite_img;
      AppCompatImageView satelliteImg = ViewBindings.findChildViewById(rootView, id);
      if (satelliteImg == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextIdTextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. A root of
      // another class fails here with ClassCastException.
      return new NotAvailableBinding((ConstraintLayout) rootView, notAvailableText,
          notAvailableTitle, satelliteImg, lblMessage);
    }
    // id still holds the id whose lookup returned null. For example, if only lbl_message were
    // absent, the first three lookups pass and the message names lbl_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
