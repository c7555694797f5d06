/*
 * Binds a list item made of fourteen child views found by id plus the root, holding each in a
 * public final field for callers to fill. bind walks the ids in one fixed sequence and stops at
 * the first one not found, throwing a NullPointerException that names it. A binding object
 * therefore exists only when every lookup has succeeded. The root is stored twice, as rootView and
 * as rootLayout, so both fields point to the same ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyContentServicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView actionRenew;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, and the
   * layout decides which views those are.
   */
  @NonNull
  public final Group groupBottomView;

  @NonNull
  public final AppCompatImageView imgBulb;

  @NonNull
  public final ShapeableImageView imgContentService;

  @NonNull
  public final TextIdTextView labelHint;

  @NonNull
  public final TextIdTextView lblContentServiceName;

  @NonNull
  public final TextIdTextView lblIncluded;

  @NonNull
  public final TextIdTextView lblPlanDate;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdButton lblSwitch;

  @NonNull
  public final TextIdTextView planTagTV;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found among the root's descendants, so unlike rootLayout it is a nested ConstraintLayout, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Parameters follow the order bind resolves the views, not the field order: viewBottom comes
   * before layout, and lblTitle comes last.
   */
  private EpoxyContentServicesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView actionRenew,
      @NonNull Group groupBottomView, @NonNull AppCompatImageView imgBulb,
      @NonNull ShapeableImageView imgContentService, @NonNull TextIdTextView labelHint,
      @NonNull TextIdTextView lblContentServiceName, @NonNull TextIdTextView lblIncluded,
      @NonNull TextIdTextView lblPlanDate, @NonNull TextIdTextView lblPrice,
      @NonNull TextIdButton lblSwitch, @NonNull TextIdTextView planTagTV,
      @NonNull ConstraintLayout rootLayout, @NonNull View viewBottom, @NonNull ConstraintLayout layout, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.actionRenew = actionRenew;
    this.groupBottomView = groupBottomView;
    this.imgBulb = imgBulb;
    this.imgContentService = imgContentService;
    this.labelHint = labelHint;
    this.lblContentServiceName = lblContentServiceName;
    this.lblIncluded = lblIncluded;
    this.lblPlanDate = lblPlanDate;
    this.lblPrice = lblPrice;
    this.lblSwitch = lblSwitch;
    this.planTagTV = planTagTV;
    this.rootLayout = rootLayout;
    this.viewBottom = viewBottom;
    this.layout = layout;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which id is reported when several views are missing. action_renew is
   * checked first and lbl_title last, so a layout lacking both reports action_renew.
   */
  @NonNull
  public static EpoxyContentServicesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_renew;
      TextIdTextView actionRenew = ViewBindings.findChildViewById(rootView, id);
      if (actionRenew == null) {
        break missingId;
      }

      id = R.id.group_bottom_view;
      Group groupBottomView = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomView == null) {
        break missingId;
      }

      id = R.id.img_bulb;
      AppCompatImageView imgBulb = ViewBindings.findChildViewById(rootView, id);
      if (imgBulb == null) {
        break missingId;
      }

      id = R.id.img_content_service;
      ShapeableImageView imgContentService = ViewBindings.findChildViewById(rootView, id);
      if (imgContentService == null) {
        break missingId;
      }

      id = R.id.label_hint;
      TextIdTextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      id = R.id.lbl_content_service_name;
      TextIdTextView lblContentServiceName = ViewBindings.findChildViewById(rootView, id);
      if (lblContentServiceName == null) {
        break missingId;
      }

      id = R.id.lbl_included;
      TextIdTextView lblIncluded = ViewBindings.findChildViewById(rootView, id);
      if (lblIncluded == null) {
        break missingId;
      }

      id = R.id.lbl_plan_date;
      TextIdTextView lblPlanDate = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanDate == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_switch;
      TextIdButton lblSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lblSwitch == null) {
        break missingId;
      }

      id = R.id.planTagTV;
      TextIdTextView planTagTV = ViewBindings.findChildViewById(rootView, id);
      if (planTagTV == null) {
        break missingId;
      }

      // This cast runs after eleven successful lookups and before the last three. A root that is
      // not a ConstraintLayout therefore fails with ClassCastException even if view_bottom, layout
      // or lbl_title are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.layout;
      // findChildViewById searches only below the root, so this cannot return the root even if the
      // root carries the same id.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new EpoxyContentServicesItemBinding((ConstraintLayout) rootView, actionRenew, groupBottomView,
          imgBulb, imgContentService, labelHint, lblContentServiceName, lblIncluded, lblPlanDate,
          lblPrice, lblSwitch, planTagTV, rootLayout, viewBottom, layout, lblTitle);
    }
    // id holds whichever lookup broke out of the block; getResourceName resolves it through the
    // root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
