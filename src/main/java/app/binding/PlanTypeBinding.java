/*
 * Binds the plan type screen, either by inflating R.layout.layout_plan_type through inflate or by
 * wrapping an existing root through bind. Both inflate overloads end in bind. bind looks up
 * thirty-three required children by ID in a fixed order, turns the toolbar child into a nested
 * ToolbarBinding, and passes everything positionally to the private constructor. The first lookup
 * that returns null stops the search, and the shared id variable then names that view in the
 * thrown NullPointerException. The root must be a ConstraintLayout, because bind casts it when
 * building the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanTypeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view that bind received or that
   * inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.action_next. nextButton below is a separate lookup under R.id.next_button,
   * and both must exist for bind to succeed.
   */
  @NonNull
  public final TextIdButton actionNext;

  @NonNull
  public final AppCompatCheckBox checkBroadbandPlans;

  @NonNull
  public final AppCompatCheckBox checkPrepaidPlans;

  @NonNull
  public final ConstraintLayout consPlanDetails;

  @NonNull
  public final CardView cvPlanTypeBroadband;

  @NonNull
  public final CardView cvPlanTypePrepaid;

  @NonNull
  public final ImageView ivPlanTypeBroadband;

  @NonNull
  public final ImageView ivPlanTypePrepaid;

  @NonNull
  public final ImageView ivPlanTypeSelection;

  @NonNull
  public final TextIdTextView lblHeaderPlanType;

  @NonNull
  public final TextIdTextView lblIncludedPlans;

  @NonNull
  public final TextIdTextView lblPlanTypeBroadband;

  @NonNull
  public final TextIdTextView lblPlanTypePrepaid;

  @NonNull
  public final LinearLayout llPlanTypeCard;

  @NonNull
  public final ConstraintLayout rootPlanTypeBroadband;

  @NonNull
  public final ConstraintLayout rootPlanTypePrepaid;

  /**
   * Found under R.id.rv_sim_type_plan. planContentList is a second, independent EpoxyRecyclerView
   * lookup, and both are required.
   */
  @NonNull
  public final EpoxyRecyclerView rvSimTypePlan;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final ConstraintLayout broadbandPlanContainer;

  @NonNull
  public final AppCompatImageView broadbandPlanIcon;

  @NonNull
  public final ConstraintLayout broadbandPlanLayout;

  @NonNull
  public final TextIdTextView broadbandPlanTitle;

  @NonNull
  public final TextIdButton nextButton;

  /**
   * Found under R.id.plan_content_list, independently of rvSimTypePlan.
   */
  @NonNull
  public final EpoxyRecyclerView planContentList;

  @NonNull
  public final ConstraintLayout planDetailsLayout;

  @NonNull
  public final TextIdTextView planSubtitle;

  @NonNull
  public final ConstraintLayout prepaidPlanContainer;

  @NonNull
  public final AppCompatImageView prepaidPlanIcon;

  @NonNull
  public final ConstraintLayout prepaidPlanLayout;

  @NonNull
  public final TextIdTextView prepaidPlanTitle;

  @NonNull
  public final TextIdTextView simTypeTitle;

  /**
   * Holds a nested binding built in bind from the view under R.id.toolbar, rather than the toolbar
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Arguments are positional, and many share a type (ten ConstraintLayout, ten TextIdTextView).
   * Swapping two of them in the call in bind would still compile but would store each view in the
   * other's field. Toolbar sits here between space3 and broadbandPlanContainer, not in its field
   * declaration position.
   */
  private PlanTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionNext,
      @NonNull AppCompatCheckBox checkBroadbandPlans,
      @NonNull AppCompatCheckBox checkPrepaidPlans,
      @NonNull ConstraintLayout consPlanDetails, @NonNull CardView cvPlanTypeBroadband,
      @NonNull CardView cvPlanTypePrepaid, @NonNull ImageView ivPlanTypeBroadband,
      @NonNull ImageView ivPlanTypePrepaid, @NonNull ImageView ivPlanTypeSelection,
      @NonNull TextIdTextView lblHeaderPlanType, @NonNull TextIdTextView lblIncludedPlans,
      @NonNull TextIdTextView lblPlanTypeBroadband, @NonNull TextIdTextView lblPlanTypePrepaid,
      @NonNull LinearLayout llPlanTypeCard, @NonNull ConstraintLayout rootPlanTypeBroadband,
      @NonNull ConstraintLayout rootPlanTypePrepaid, @NonNull EpoxyRecyclerView rvSimTypePlan,
      @NonNull Space space2, @NonNull Space space3, @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout broadbandPlanContainer, @NonNull AppCompatImageView broadbandPlanIcon, @NonNull ConstraintLayout broadbandPlanLayout, @NonNull TextIdTextView broadbandPlanTitle, @NonNull TextIdButton nextButton, @NonNull EpoxyRecyclerView planContentList, @NonNull ConstraintLayout planDetailsLayout, @NonNull TextIdTextView planSubtitle, @NonNull ConstraintLayout prepaidPlanContainer, @NonNull AppCompatImageView prepaidPlanIcon, @NonNull ConstraintLayout prepaidPlanLayout, @NonNull TextIdTextView prepaidPlanTitle, @NonNull TextIdTextView simTypeTitle) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.checkBroadbandPlans = checkBroadbandPlans;
    this.checkPrepaidPlans = checkPrepaidPlans;
    this.consPlanDetails = consPlanDetails;
    this.cvPlanTypeBroadband = cvPlanTypeBroadband;
    this.cvPlanTypePrepaid = cvPlanTypePrepaid;
    this.ivPlanTypeBroadband = ivPlanTypeBroadband;
    this.ivPlanTypePrepaid = ivPlanTypePrepaid;
    this.ivPlanTypeSelection = ivPlanTypeSelection;
    this.lblHeaderPlanType = lblHeaderPlanType;
    this.lblIncludedPlans = lblIncludedPlans;
    this.lblPlanTypeBroadband = lblPlanTypeBroadband;
    this.lblPlanTypePrepaid = lblPlanTypePrepaid;
    this.llPlanTypeCard = llPlanTypeCard;
    this.rootPlanTypeBroadband = rootPlanTypeBroadband;
    this.rootPlanTypePrepaid = rootPlanTypePrepaid;
    this.rvSimTypePlan = rvSimTypePlan;
    this.space2 = space2;
    this.space3 = space3;
    this.toolbar = toolbar;
    this.broadbandPlanContainer = broadbandPlanContainer;
    this.broadbandPlanIcon = broadbandPlanIcon;
    this.broadbandPlanLayout = broadbandPlanLayout;
    this.broadbandPlanTitle = broadbandPlanTitle;
    this.nextButton = nextButton;
    this.planContentList = planContentList;
    this.planDetailsLayout = planDetailsLayout;
    this.planSubtitle = planSubtitle;
    this.prepaidPlanContainer = prepaidPlanContainer;
    this.prepaidPlanIcon = prepaidPlanIcon;
    this.prepaidPlanLayout = prepaidPlanLayout;
    this.prepaidPlanTitle = prepaidPlanTitle;
    this.simTypeTitle = simTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A non-null parent still supplies the
    // correct layout params, and inflate gets back the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.layout_plan_type, parent, false);
    // The view is added by hand only on request, so callers such as list adapters can inflate with
    // a parent for layout params but leave adding to the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound the same way whether or not it was attached, so every inflated screen passes the same
    // required-view checks.
    return bind(root);
  }

  @NonNull
  public static PlanTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can read the ID from
    // the lookup that failed.
    int id;
    // Any null result breaks out of this block and skips the constructor call. Falling through to
    // the end of the block happens only after every child and the nested toolbar binding are in
    // hand.
    missingId: {
      id = R.id.action_next;
      TextIdButton actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.check_broadband_plans;
      AppCompatCheckBox checkBroadbandPlans = ViewBindings.findChildViewById(rootView, id);
      if (checkBroadbandPlans == null) {
        break missingId;
      }

      id = R.id.check_prepaid_plans;
      AppCompatCheckBox checkPrepaidPlans = ViewBindings.findChildViewById(rootView, id);
      if (checkPrepaidPlans == null) {
        break missingId;
      }

      id = R.id.cons_plan_details;
      ConstraintLayout consPlanDetails = ViewBindings.findChildViewById(rootView, id);
      if (consPlanDetails == null) {
        break missingId;
      }

      id = R.id.cv_plan_type_broadband;
      CardView cvPlanTypeBroadband = ViewBindings.findChildViewById(rootView, id);
      if (cvPlanTypeBroadband == null) {
        break missingId;
      }

      id = R.id.cv_plan_type_prepaid;
      CardView cvPlanTypePrepaid = ViewBindings.findChildViewById(rootView, id);
      if (cvPlanTypePrepaid == null) {
        break missingId;
      }

      id = R.id.iv_plan_type_broadband;
      ImageView ivPlanTypeBroadband = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanTypeBroadband == null) {
        break missingId;
      }

      id = R.id.iv_plan_type_prepaid;
      ImageView ivPlanTypePrepaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanTypePrepaid == null) {
        break missingId;
      }

      id = R.id.iv_plan_type_selection;
      ImageView ivPlanTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanTypeSelection == null) {
        break missingId;
      }

      id = R.id.lbl_header_plan_type;
      TextIdTextView lblHeaderPlanType = ViewBindings.findChildViewById(rootView, id);
      if (lblHeaderPlanType == null) {
        break missingId;
      }

      id = R.id.lbl_included_plans;
      TextIdTextView lblIncludedPlans = ViewBindings.findChildViewById(rootView, id);
      if (lblIncludedPlans == null) {
        break missingId;
      }

      id = R.id.lbl_plan_type_broadband;
      TextIdTextView lblPlanTypeBroadband = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanTypeBroadband == null) {
        break missingId;
      }

      id = R.id.lbl_plan_type_prepaid;
      TextIdTextView lblPlanTypePrepaid = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanTypePrepaid == null) {
        break missingId;
      }

      id = R.id.ll_plan_type_card;
      LinearLayout llPlanTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (llPlanTypeCard == null) {
        break missingId;
      }

      id = R.id.root_plan_type_broadband;
      ConstraintLayout rootPlanTypeBroadband = ViewBindings.findChildViewById(rootView, id);
      if (rootPlanTypeBroadband == null) {
        break missingId;
      }

      id = R.id.root_plan_type_prepaid;
      ConstraintLayout rootPlanTypePrepaid = ViewBindings.findChildViewById(rootView, id);
      if (rootPlanTypePrepaid == null) {
        break missingId;
      }

      id = R.id.rv_sim_type_plan;
      EpoxyRecyclerView rvSimTypePlan = ViewBindings.findChildViewById(rootView, id);
      if (rvSimTypePlan == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because it is handed on whole as the root of a nested binding
      // rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining thirteen lookups. Anything it throws therefore comes before
      // those children are searched for, and its message reflects the toolbar's own layout rather
      // than this one.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.broadband_plan_container;
      ConstraintLayout broadbandPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (broadbandPlanContainer == null) {
        break missingId;
      }

      id = R.id.broadband_plan_icon;
      AppCompatImageView broadbandPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (broadbandPlanIcon == null) {
        break missingId;
      }

      id = R.id.broadband_plan_layout;
      ConstraintLayout broadbandPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadbandPlanLayout == null) {
        break missingId;
      }

      id = R.id.broadband_plan_title;
      TextIdTextView broadbandPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadbandPlanTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.plan_content_list;
      EpoxyRecyclerView planContentList = ViewBindings.findChildViewById(rootView, id);
      if (planContentList == null) {
        break missingId;
      }

      id = R.id.plan_details_layout;
      ConstraintLayout planDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsLayout == null) {
        break missingId;
      }

      id = R.id.plan_subtitle;
      TextIdTextView planSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubtitle == null) {
        break missingId;
      }

      id = R.id.prepaid_plan_container;
      ConstraintLayout prepaidPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepaidPlanContainer == null) {
        break missingId;
      }

      id = R.id.prepaid_plan_icon;
      AppCompatImageView prepaidPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (prepaidPlanIcon == null) {
        break missingId;
      }

      id = R.id.prepaid_plan_layout;
      ConstraintLayout prepaidPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepaidPlanLayout == null) {
        break missingId;
      }

      id = R.id.prepaid_plan_title;
      TextIdTextView prepaidPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (prepaidPlanTitle == null) {
        break missingId;
      }

      id = R.id.sim_type_title;
      TextIdTextView simTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (simTypeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type gets
      // past every lookup and then fails with ClassCastException. The argument list must stay
      // aligned with the constructor's parameters.
      return new PlanTypeBinding((ConstraintLayout) rootView, actionNext, checkBroadbandPlans,
          checkPrepaidPlans, consPlanDetails, cvPlanTypeBroadband, cvPlanTypePrepaid,
          ivPlanTypeBroadband, ivPlanTypePrepaid, ivPlanTypeSelection, lblHeaderPlanType,
          lblIncludedPlans, lblPlanTypeBroadband, lblPlanTypePrepaid, llPlanTypeCard,
          rootPlanTypeBroadband, rootPlanTypePrepaid, rvSimTypePlan, space2, space3,
          binding_toolbar, broadbandPlanContainer, broadbandPlanIcon, broadbandPlanLayout, broadbandPlanTitle, nextButton, planContentList, planDetailsLayout, planSubtitle, prepaidPlanContainer, prepaidPlanIcon, prepaidPlanLayout, prepaidPlanTitle, simTypeTitle);
    }
    // Example: if plan_subtitle is the first absent view, id was last set to R.id.plan_subtitle,
    // and getResourceName gives its full package:id/plan_subtitle name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes both bind and the inflate overloads that call it, so a layout missing
    // any required child never yields a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
