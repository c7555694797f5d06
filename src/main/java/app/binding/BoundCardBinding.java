/*
 * Binds an already inflated card view, whose root must be a ConstraintLayout, to typed references
 * for an image, five text views and three plain views. Only bind creates instances, since there is
 * no inflate method and the constructor is private, so the caller must inflate the layout
 * elsewhere and pass in its root. bind checks nine child ids in order and stops at the first one
 * that is absent.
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

public final class BoundCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgBound;

  /**
   * Typed only as View, so bind accepts whatever widget class the layout uses for this id, as with
   * viewBottom and viewTop.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextIdTextView tvCost;

  @NonNull
  public final TextIdTextView tvDay;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final TextIdTextView tvValue;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private BoundCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imgBound,
      @NonNull View indicator, @NonNull TextIdTextView tvCost, @NonNull TextIdTextView tvDay,
      @NonNull TextIdTextView tvSubtitle, @NonNull TextIdTextView tvTitle,
      @NonNull TextIdTextView tvValue, @NonNull View viewBottom, @NonNull View viewTop) {
    this.root = root;
    this.imgBound = imgBound;
    this.indicator = indicator;
    this.tvCost = tvCost;
    this.tvDay = tvDay;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoundCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_bound;
      // Each lookup result stays in a local until all nine are found; nothing is kept if a later
      // lookup fails.
      AppCompatImageView imgBound = ViewBindings.findChildViewById(rootView, id);
      if (imgBound == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextIdTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextIdTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextIdTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a wrong root type would be.
      return new BoundCardBinding((ConstraintLayout) rootView, imgBound, indicator, tvCost, tvDay,
          tvSubtitle, tvTitle, tvValue, viewBottom, viewTop);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null;
    // for example, a missing tv_day leaves tv_day's id here even though img_bound, indicator and
    // tv_cost were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
