/*
 * Wraps an already-inflated layout root and exposes its nine required child views as typed fields.
 * The class has no inflate method, so a caller inflates the layout elsewhere and passes its root
 * to bind. bind looks up each child by id and throws if one is absent; otherwise it builds the
 * holder through the private constructor. getRoot returns that same root as a ConstraintLayout.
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

public final class BoundIndicatorBinding implements ViewBinding {
  /**
   * Set only from bind's argument; like the public fields it is final, so a binding keeps pointing
   * at the views found at bind time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView boundImage;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextIdTextView costText;

  @NonNull
  public final TextIdTextView dayText;

  @NonNull
  public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final TextIdTextView valueText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  private BoundIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView boundImage, @NonNull View indicator,
      @NonNull TextIdTextView costText, @NonNull TextIdTextView dayText,
      @NonNull TextIdTextView subtitleText, @NonNull TextIdTextView titleText,
      @NonNull TextIdTextView valueText, @NonNull View bottomView, @NonNull View topView) {
    this.rootView = rootView;
    this.boundImage = boundImage;
    this.indicator = indicator;
    this.costText = costText;
    this.dayText = dayText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.bottomView = bottomView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the root's descendants, so the root's own id is never matched. Each result is
   * assigned to a typed variable, so a view of the wrong class fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static BoundIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the first child that could
    // not be found.
    missingId: {
      id = R.id.img_bound;
      AppCompatImageView boundImage = ViewBindings.findChildViewById(rootView, id);
      if (boundImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextIdTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextIdTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextIdTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All nine lookups have succeeded by here; the root cast is the last check and throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new BoundIndicatorBinding((ConstraintLayout) rootView, boundImage, indicator, costText,
          dayText, subtitleText, titleText, valueText, bottomView, topView);
    }
    // getResourceName turns the numeric id back into a package:type/entry string, such as one
    // ending in id/tv_day when the day text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
