/*
 * Binds an info title header: a background view and two text labels inside a ConstraintLayout
 * root, found by id in bind and kept in final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class InfoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any kind of view that carries the backgroundView id.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextIdTextView lblInfo;

  @NonNull
  public final TextIdTextView lblTitle;

  private InfoTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull TextIdTextView lblInfo, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.lblInfo = lblInfo;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTitleBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // could not be found. The code after the block turns that id into the exception message.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(view, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView lblInfo = ViewBindings.findChildViewById(view, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(view, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new InfoTitleBinding((ConstraintLayout) view, backgroundView, lblInfo, lblTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
