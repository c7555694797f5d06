/*
 * Gives typed access to three text views, a subtitle, a title and a description, under a
 * ConstraintLayout root; instances come only from the static bind method once all three lookups
 * succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TitleDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * The field name drops the prefix of its id: bind looks this view up as tv_lbl_description.
   */
  @NonNull
  public final TextIdTextView lblDescription;

  private TitleDescriptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull TextIdTextView lblDescription) {
    this.rootLayout = rootLayout;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.lblDescription = lblDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Checks run subtitle, title, then description. The first null leaves id at that view, so a
    // layout missing both title and description reports only lbl_title.
    missingId: {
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

      id = R.id.tv_lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new TitleDescriptionBinding((ConstraintLayout) rootView, lblSubTitle, lblTitle,
          lblDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
