/*
 * Binds an already inflated filter item view, whose root is a ConstraintLayout, to typed fields.
 * bind is the only way to build an instance because the constructor is private. bind looks up six
 * children by ID in order and also exposes the root itself as container. It stops at the first
 * missing child with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icFilter;

  @NonNull
  public final TextIdTextView lblFilterName;

  @NonNull
  public final TextIdTextView lblFilterSub;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final TextIdTextView filterName;

  @NonNull
  public final TextIdTextView filterSub;

  /**
   * The same object that getRoot returns, so either one reaches the item root.
   */
  @NonNull
  public final ConstraintLayout container;

  private FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icFilter,
      @NonNull TextIdTextView lblFilterName, @NonNull TextIdTextView lblFilterSub,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView filterIcon, @NonNull TextIdTextView filterName, @NonNull TextIdTextView filterSub) {
    this.rootView = rootView;
    this.icFilter = icFilter;
    this.lblFilterName = lblFilterName;
    this.lblFilterSub = lblFilterSub;
    this.container = container;
    this.filterIcon = filterIcon;
    this.filterName = filterName;
    this.filterSub = filterSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A break skips the return, and id keeps the ID that failed. For example, if the first three
    // views are found but filter_icon is not, the message names filter_icon.
    missingId: {
      id = R.id.ic_filter;
      // The generic result is cast at this assignment, so the view under ic_filter must be an
      // ImageView or a ClassCastException is thrown here.
      ImageView icFilter = ViewBindings.findChildViewById(rootView, id);
      if (icFilter == null) {
        break missingId;
      }

      id = R.id.lbl_filter_name;
      TextIdTextView lblFilterName = ViewBindings.findChildViewById(rootView, id);
      if (lblFilterName == null) {
        break missingId;
      }

      id = R.id.lbl_filter_sub;
      TextIdTextView lblFilterSub = ViewBindings.findChildViewById(rootView, id);
      if (lblFilterSub == null) {
        break missingId;
      }

      // Because the cast happens mid-way, a root that is not a ConstraintLayout throws
      // ClassCastException before filter_icon, filter_name and filter_sub are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextIdTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_sub;
      TextIdTextView filterSub = ViewBindings.findChildViewById(rootView, id);
      if (filterSub == null) {
        break missingId;
      }

      return new FilterItemBinding((ConstraintLayout) rootView, icFilter, lblFilterName,
          lblFilterSub, container, filterIcon, filterName, filterSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
