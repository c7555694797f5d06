/*
 * Wraps an already-inflated layout whose root is a ConstraintLayout, keeping typed references to a
 * button, an icon image and two text views so callers never look them up again. The static bind
 * method searches the root's descendants for each required id in a fixed order. It builds the
 * immutable binding only when all four views are found. Otherwise it throws with the name of the
 * first id that was absent, and getRoot hands back the same root that was passed in.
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

public final class IconCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatImageView ivIcon;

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

  private IconCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnContinue,
      @NonNull AppCompatImageView ivIcon, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivIcon = ivIcon;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: btn_continue, iv_icon, lbl_subtitle, lbl_title. The cast of
   * rootView to ConstraintLayout happens only after all four are found, so a root of another type
   * fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static IconCardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      return new IconCardBinding((ConstraintLayout) rootView, btnContinue, ivIcon, lblSubtitle,
          lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
