/*
 * Binds an inflated message layout made of an image, a title, a message and a buy-again label
 * inside a ConstraintLayout root. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first id that is missing. Only after all four are found does it
 * cast the root, storing it both as the root and as container. Callers inflate the layout
 * themselves, since no inflate overload exists.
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

public final class SmileyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot(), assigned from the cast root rather
   * than looked up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgSmily;

  @NonNull
  public final TextIdTextView lblBuyAgain;

  @NonNull
  public final TextIdTextView lblMessage;

  @NonNull
  public final TextIdTextView lblTitle;

  private SmileyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgSmily,
      @NonNull TextIdTextView lblBuyAgain, @NonNull TextIdTextView lblMessage,
      @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgSmily = imgSmily;
    this.lblBuyAgain = lblBuyAgain;
    this.lblMessage = lblMessage;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileyMessageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. The order img_smily, lbl_buy_again, lbl_message, lbl_title
    // decides which name is reported when several views are absent.
    int id;
    missingId: {
      id = R.id.img_smily;
      AppCompatImageView imgSmily = ViewBindings.findChildViewById(rootView, id);
      if (imgSmily == null) {
        break missingId;
      }

      id = R.id.lbl_buy_again;
      TextIdTextView lblBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (lblBuyAgain == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextIdTextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // can raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SmileyMessageBinding((ConstraintLayout) rootView, container, imgSmily,
          lblBuyAgain, lblMessage, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
