/*
 * Binds a plan card layout. bind looks up eight required children by id and returns a binding that
 * also exposes the layout root through the root field. The first lookup that returns null stops
 * binding with a NullPointerException naming that id, and views found before it are dropped.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Same object as the private rootView, not a separate child; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView textPlanSubtitle;

  @NonNull
  public final TextIdTextView textPlanType;

  /**
   * Unlike root, this is found by the container id, so it must be a descendant of the root rather
   * than the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView planSubtitle;

  @NonNull
  public final TextIdTextView planType;

  @NonNull
  public final AppCompatImageView planViewAll;

  /**
   * The constructor takes this sixth, ahead of container, matching the lookup order in bind rather
   * than the field order.
   */
  @NonNull
  public final TextIdTextView textPlanViewall;

  private PlanBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView textPlanSubtitle,
      @NonNull TextIdTextView textPlanType, @NonNull TextIdTextView textPlanViewall, @NonNull ConstraintLayout container, @NonNull TextIdTextView planSubtitle, @NonNull TextIdTextView planType, @NonNull AppCompatImageView planViewAll) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.root = root;
    this.textPlanSubtitle = textPlanSubtitle;
    this.textPlanType = textPlanType;
    this.textPlanViewall = textPlanViewall;
    this.container = container;
    this.planSubtitle = planSubtitle;
    this.planType = planType;
    this.planViewAll = planViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast here, after the guideline lookup; a root that is not a ConstraintLayout
      // raises ClassCastException only once the guideline has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_plan_subtitle;
      TextIdTextView textPlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSubtitle == null) {
        break missingId;
      }

      id = R.id.text_plan_type;
      TextIdTextView textPlanType = ViewBindings.findChildViewById(rootView, id);
      if (textPlanType == null) {
        break missingId;
      }

      // text_plan_viewall and plan_view_all are distinct ids, one for a text view and one for an
      // image view, and both are required.
      id = R.id.text_plan_viewall;
      TextIdTextView textPlanViewall = ViewBindings.findChildViewById(rootView, id);
      if (textPlanViewall == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.plan_subtitle;
      TextIdTextView planSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_type;
      TextIdTextView planType = ViewBindings.findChildViewById(rootView, id);
      if (planType == null) {
        break missingId;
      }

      id = R.id.plan_view_all;
      AppCompatImageView planViewAll = ViewBindings.findChildViewById(rootView, id);
      if (planViewAll == null) {
        break missingId;
      }

      return new PlanBinding((ConstraintLayout) rootView, guideline, root, textPlanSubtitle,
          textPlanType, textPlanViewall, container, planSubtitle, planType, planViewAll);
    }
    // For example, if plan_type is absent, id still equals R.id.plan_type and the message ends
    // with id/plan_type, even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
