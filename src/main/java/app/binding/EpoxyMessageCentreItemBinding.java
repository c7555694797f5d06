/*
 * Turns an already inflated list-item hierarchy into typed references: bind looks up eleven child
 * views by ID in a fixed order, casts the root once along the way, and passes everything to the
 * private constructor, which only stores it. The first lookup that returns null ends the block and
 * becomes a NullPointerException naming that ID. Several fields come in look-alike pairs, such as
 * cbSelectItem and selectCheckBox or lblTitle and title, but each is found under its own ID, so
 * the layout must contain both views of every pair.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Typed references for a selectable list item. rootLayout is the root itself, not a separate
 * child.
 */
public final class EpoxyMessageCentreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectItem;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgEndArrow;

  @NonNull
  public final AppCompatImageView imgUserLogo;

  @NonNull
  public final TextView lblDetails;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView details;

  @NonNull
  public final AppCompatImageView endArrow;

  /**
   * Unlike rootLayout, this is a descendant found under the ID layout; findChildViewById does not
   * return the root itself, so it is a different ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters put rootLayout eighth, between lblTitle and details, not in field order, and bind
   * passes them in this same order. With four TextView and three AppCompatImageView parameters, a
   * swapped pair still compiles and binds the wrong view.
   */
  private EpoxyMessageCentreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelectItem, @NonNull View divider,
      @NonNull AppCompatImageView imgEndArrow, @NonNull AppCompatImageView imgUserLogo,
      @NonNull TextView lblDetails, @NonNull TextView lblTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView details, @NonNull AppCompatImageView endArrow, @NonNull ConstraintLayout layout, @NonNull AppCompatCheckBox selectCheckBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.cbSelectItem = cbSelectItem;
    this.divider = divider;
    this.imgEndArrow = imgEndArrow;
    this.imgUserLogo = imgUserLogo;
    this.lblDetails = lblDetails;
    this.lblTitle = lblTitle;
    this.rootLayout = rootLayout;
    this.details = details;
    this.endArrow = endArrow;
    this.layout = layout;
    this.selectCheckBox = selectCheckBox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyMessageCentreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_select_item;
      AppCompatCheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      // The divider ID is read from org.xms.R, unlike the other IDs. It must equal the ID the
      // layout assigns, or this check fails and the exception names the divider.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_end_arrow;
      AppCompatImageView imgEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgEndArrow == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      AppCompatImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.lbl_details;
      TextView lblDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblDetails == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // This cast sits after lbl_title and before details: a root that is not a ConstraintLayout
      // throws ClassCastException here only if the first six lookups succeeded, otherwise the
      // missing-view error wins.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.end_arrow;
      AppCompatImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.layout;
      // Assigning to ConstraintLayout means a view with ID layout of any other class throws
      // ClassCastException rather than the missing-view error; the result fills the public layout
      // field.
      ConstraintLayout layoutFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutFound == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      AppCompatCheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout and the root passed to the constructor are the same view cast twice, so
      // getRoot() and rootLayout always return one object.
      return new EpoxyMessageCentreItemBinding((ConstraintLayout) rootView, cbSelectItem, divider,
          imgEndArrow, imgUserLogo, lblDetails, lblTitle, rootLayout, details, endArrow, layoutFound, selectCheckBox, title);
    }
    // id holds the first failed lookup, so when several views are missing only the earliest in the
    // order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name from getResourceName, for example "pkg:id/details"
    // when details is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
