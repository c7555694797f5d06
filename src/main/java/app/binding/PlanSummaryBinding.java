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

/**
 * Holds the seven child views of the plan summary layout, plus its ConstraintLayout root.
 */
public final class PlanSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgBolt;

  @NonNull
  public final AppCompatImageView imgFree;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final TextView lblFree;

  @NonNull
  public final AppCompatTextView lblPlanUnit;

  @NonNull
  public final AppCompatTextView lblPlanValue;

  @NonNull
  public final ConstraintLayout rootLayout;

  private PlanSummaryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgBolt, @NonNull AppCompatImageView imgFree,
      @NonNull AppCompatImageView imgShare, @NonNull TextView lblFree,
      @NonNull AppCompatTextView lblPlanUnit, @NonNull AppCompatTextView lblPlanValue,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.imgArrow = imgArrow;
    this.imgBolt = imgBolt;
    this.imgFree = imgFree;
    this.imgShare = imgShare;
    this.lblFree = lblFree;
    this.lblPlanUnit = lblPlanUnit;
    this.lblPlanValue = lblPlanValue;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Ids are checked in field order, starting with img_arrow. If several are absent, only the
   * earliest in this order appears in the exception.
   */
  @NonNull
  public static PlanSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_bolt;
      AppCompatImageView imgBolt = ViewBindings.findChildViewById(rootView, id);
      if (imgBolt == null) {
        break missingId;
      }

      id = R.id.img_free;
      AppCompatImageView imgFree = ViewBindings.findChildViewById(rootView, id);
      if (imgFree == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lbl_free;
      // lblFree is read as a plain TextView, while the plan labels are AppCompatTextView. Each
      // declared type must be assignable from the view actually inflated, or the assignment fails
      // with ClassCastException.
      TextView lblFree = ViewBindings.findChildViewById(rootView, id);
      if (lblFree == null) {
        break missingId;
      }

      id = R.id.lbl_plan_unit;
      AppCompatTextView lblPlanUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanUnit == null) {
        break missingId;
      }

      id = R.id.lbl_plan_value;
      AppCompatTextView lblPlanValue = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanValue == null) {
        break missingId;
      }

      // rootLayout aliases the root view, so both fields refer to one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlanSummaryBinding((ConstraintLayout) rootView, imgArrow, imgBolt, imgFree,
          imgShare, lblFree, lblPlanUnit, lblPlanValue, rootLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
