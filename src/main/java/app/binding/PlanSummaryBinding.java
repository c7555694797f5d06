/*
 * Holds references to a plan summary view: four image badges, an extra text badge, and value and
 * unit labels under a ConstraintLayout root. bind works on an already inflated view and checks
 * seven children in a fixed order, throwing on the first one that is missing. Otherwise it builds
 * the binding with root and rootLayout both set to the passed view. Field names here differ from
 * their ids, so edits to the layout must be matched against the ids in bind, not the field names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class PlanSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from img_arrow.
   */
  @NonNull
  public final AppCompatImageView boosterInfoIcon;

  /**
   * Bound from img_bolt.
   */
  @NonNull
  public final AppCompatImageView boosterBadge;

  /**
   * Bound from img_free.
   */
  @NonNull
  public final AppCompatImageView promotionBadge;

  /**
   * Bound from img_share.
   */
  @NonNull
  public final AppCompatImageView sharedDataBadge;

  /**
   * Bound from lbl_free.
   */
  @NonNull
  public final TextView extraBadge;

  /**
   * Bound from lbl_plan_unit.
   */
  @NonNull
  public final AppCompatTextView unitLabel;

  /**
   * Bound from lbl_plan_value.
   */
  @NonNull
  public final AppCompatTextView valueLabel;

  /**
   * Same view as root, since bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PlanSummaryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView boosterInfoIcon,
      @NonNull AppCompatImageView boosterBadge, @NonNull AppCompatImageView promotionBadge,
      @NonNull AppCompatImageView sharedDataBadge, @NonNull TextView extraBadge,
      @NonNull AppCompatTextView unitLabel, @NonNull AppCompatTextView valueLabel,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.boosterInfoIcon = boosterInfoIcon;
    this.boosterBadge = boosterBadge;
    this.promotionBadge = promotionBadge;
    this.sharedDataBadge = sharedDataBadge;
    this.extraBadge = extraBadge;
    this.unitLabel = unitLabel;
    this.valueLabel = valueLabel;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if img_free is missing, img_arrow and img_bolt are found first. The break leaves id
    // at img_free, the four later lookups are skipped, and the message names img_free.
    missingId: {
      id = R.id.img_arrow;
      AppCompatImageView boosterInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (boosterInfoIcon == null) {
        break missingId;
      }

      id = R.id.img_bolt;
      AppCompatImageView boosterBadge = ViewBindings.findChildViewById(rootView, id);
      if (boosterBadge == null) {
        break missingId;
      }

      id = R.id.img_free;
      AppCompatImageView promotionBadge = ViewBindings.findChildViewById(rootView, id);
      if (promotionBadge == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView sharedDataBadge = ViewBindings.findChildViewById(rootView, id);
      if (sharedDataBadge == null) {
        break missingId;
      }

      id = R.id.lbl_free;
      // extraBadge is read as a plain TextView, while the plan labels are AppCompatTextView. Each
      // declared type must be assignable from the view actually inflated, or the assignment fails
      // with ClassCastException.
      TextView extraBadge = ViewBindings.findChildViewById(rootView, id);
      if (extraBadge == null) {
        break missingId;
      }

      id = R.id.lbl_plan_unit;
      AppCompatTextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.lbl_plan_value;
      AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlanSummaryBinding((ConstraintLayout) rootView, boosterInfoIcon, boosterBadge, promotionBadge,
          sharedDataBadge, extraBadge, unitLabel, valueLabel, rootLayout);
    }
    // The id left by the break becomes a resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
