/*
 * Binds a title-and-subtitle row by finding lbl_subtitle and lbl_title under the root. The root is
 * exposed both through getRoot and as contentLayout. A failed lookup throws a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TitleSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Same object as rootView, reached through the cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private TitleSubtitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView subtitleLabel, @NonNull TextIdTextView titleLabel,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSubtitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups break to the error path below, with id naming the one that failed.
    missingId: {
      id = R.id.lbl_subtitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is reused instead of being looked up. This cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new TitleSubtitleItemBinding((ConstraintLayout) rootView, subtitleLabel, titleLabel,
          contentLayout);
    }
    // Example: if lbl_subtitle is absent, lbl_title is never checked, and the message names
    // R.id.lbl_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
