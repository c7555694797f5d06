/*
 * Binds the views of the number-details layout, whose root is a NestedScrollView, to typed fields
 * so callers can reach them without searching the tree themselves. inflate and inflateWithParent
 * inflate that layout and pass the root to bind. bind looks up every required child id in a fixed
 * order, builds the nested Progress2Binding from the progress view, and only then calls the
 * private constructor. If any id is absent, bind stops at that lookup and throws a
 * NullPointerException naming it, so a returned instance always holds every view. The object holds
 * no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances exist only through bind, so code given one can read any public field without a null
 * check. The fields are fixed once built and point into the single view tree under getRoot.
 */
public final class NumberDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * same view passed to bind, narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four Group fields are ConstraintLayout groups, so a visibility change made on one applies
   * to every view the group references in the layout.
   */
  @NonNull
  public final Group groupDeactivate;

  @NonNull
  public final Group groupLostNumber;

  @NonNull
  public final Group groupStopPlan;

  @NonNull
  public final Group groupSwitchESim;

  /**
   * Image, label and text fields are typed by declaration only. bind assigns each lookup through
   * generic inference, so a layout element of an incompatible class at the same id fails there
   * with a ClassCastException rather than later.
   */
  @NonNull
  public final AppCompatImageView ivESim;

  @NonNull
  public final AppCompatImageView ivEditName;

  @NonNull
  public final AppCompatImageView ivLDeActiveSim;

  @NonNull
  public final AppCompatImageView ivLESim;

  @NonNull
  public final AppCompatImageView ivLLostMyNumber;

  @NonNull
  public final AppCompatImageView ivLNumber;

  @NonNull
  public final AppCompatImageView ivLPuk;

  @NonNull
  public final AppCompatImageView ivLStopPlan;

  @NonNull
  public final AppCompatImageView ivLeftImage;

  @NonNull
  public final AppCompatImageView ivLostMyNumber;

  @NonNull
  public final AppCompatImageView ivStopPlan;

  @NonNull
  public final TextIdTextView lblDescriptionESim;

  @NonNull
  public final TextIdTextView lblDescriptionNumber;

  @NonNull
  public final TextIdTextView lblDescriptionPuk;

  @NonNull
  public final TextIdTextView lblDescriptionStopPlan;

  @NonNull
  public final TextIdTextView lblManageNumber;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblTitleDeActiveSim;

  @NonNull
  public final TextIdTextView lblTitleESim;

  @NonNull
  public final TextIdTextView lblTitleLostMyNumber;

  @NonNull
  public final TextIdTextView lblTitleNumber;

  @NonNull
  public final TextIdTextView lblTitlePuk;

  @NonNull
  public final TextIdTextView lblTitleStopPlan;

  /**
   * Holds a binding object for the included progress layout rather than a view; reach that
   * layout's views through this object's own members.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final AppCompatTextView tvCopyNumber;

  @NonNull
  public final AppCompatTextView tvCopyPuk;

  @NonNull
  public final AppCompatTextView tvDeActiveSim;

  @NonNull
  public final TextIdTextView tvOption;

  @NonNull
  public final TextIdTextView tvPlan;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The view fields below are declared as plain View, so any view class at those ids is accepted
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View viewDeActivateSim;

  @NonNull
  public final View viewEditProfile;

  @NonNull
  public final View viewLostSim;

  @NonNull
  public final View viewNumber;

  @NonNull
  public final View viewPuk;

  @NonNull
  public final View viewStopPlan;

  @NonNull
  public final View viewSwitchESim;

  /**
   * Private so that only bind can call it, after every reference has been checked for null. The
   * argument order must match what bind passes, since many adjacent parameters share a type and a
   * swap would still compile.
   */
  private NumberDetailsBinding(@NonNull NestedScrollView rootView, @NonNull Group groupDeactivate,
      @NonNull Group groupLostNumber, @NonNull Group groupStopPlan, @NonNull Group groupSwitchESim,
      @NonNull AppCompatImageView ivESim, @NonNull AppCompatImageView ivEditName,
      @NonNull AppCompatImageView ivLDeActiveSim, @NonNull AppCompatImageView ivLESim,
      @NonNull AppCompatImageView ivLLostMyNumber, @NonNull AppCompatImageView ivLNumber,
      @NonNull AppCompatImageView ivLPuk, @NonNull AppCompatImageView ivLStopPlan,
      @NonNull AppCompatImageView ivLeftImage, @NonNull AppCompatImageView ivLostMyNumber,
      @NonNull AppCompatImageView ivStopPlan, @NonNull TextIdTextView lblDescriptionESim,
      @NonNull TextIdTextView lblDescriptionNumber, @NonNull TextIdTextView lblDescriptionPuk,
      @NonNull TextIdTextView lblDescriptionStopPlan, @NonNull TextIdTextView lblManageNumber,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblTitleDeActiveSim,
      @NonNull TextIdTextView lblTitleESim, @NonNull TextIdTextView lblTitleLostMyNumber,
      @NonNull TextIdTextView lblTitleNumber, @NonNull TextIdTextView lblTitlePuk,
      @NonNull TextIdTextView lblTitleStopPlan, @NonNull Progress2Binding progress,
      @NonNull AppCompatTextView tvCopyNumber, @NonNull AppCompatTextView tvCopyPuk,
      @NonNull AppCompatTextView tvDeActiveSim, @NonNull TextIdTextView tvOption,
      @NonNull TextIdTextView tvPlan, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewDeActivateSim, @NonNull View viewEditProfile, @NonNull View viewLostSim,
      @NonNull View viewNumber, @NonNull View viewPuk, @NonNull View viewStopPlan,
      @NonNull View viewSwitchESim) {
    this.rootView = rootView;
    this.groupDeactivate = groupDeactivate;
    this.groupLostNumber = groupLostNumber;
    this.groupStopPlan = groupStopPlan;
    this.groupSwitchESim = groupSwitchESim;
    this.ivESim = ivESim;
    this.ivEditName = ivEditName;
    this.ivLDeActiveSim = ivLDeActiveSim;
    this.ivLESim = ivLESim;
    this.ivLLostMyNumber = ivLLostMyNumber;
    this.ivLNumber = ivLNumber;
    this.ivLPuk = ivLPuk;
    this.ivLStopPlan = ivLStopPlan;
    this.ivLeftImage = ivLeftImage;
    this.ivLostMyNumber = ivLostMyNumber;
    this.ivStopPlan = ivStopPlan;
    this.lblDescriptionESim = lblDescriptionESim;
    this.lblDescriptionNumber = lblDescriptionNumber;
    this.lblDescriptionPuk = lblDescriptionPuk;
    this.lblDescriptionStopPlan = lblDescriptionStopPlan;
    this.lblManageNumber = lblManageNumber;
    this.lblTitle = lblTitle;
    this.lblTitleDeActiveSim = lblTitleDeActiveSim;
    this.lblTitleESim = lblTitleESim;
    this.lblTitleLostMyNumber = lblTitleLostMyNumber;
    this.lblTitleNumber = lblTitleNumber;
    this.lblTitlePuk = lblTitlePuk;
    this.lblTitleStopPlan = lblTitleStopPlan;
    this.progress = progress;
    this.tvCopyNumber = tvCopyNumber;
    this.tvCopyPuk = tvCopyPuk;
    this.tvDeActiveSim = tvDeActiveSim;
    this.tvOption = tvOption;
    this.tvPlan = tvPlan;
    this.tvTitle = tvTitle;
    this.viewDeActivateSim = viewDeActivateSim;
    this.viewEditProfile = viewEditProfile;
    this.viewLostSim = viewLostSim;
    this.viewNumber = viewNumber;
    this.viewPuk = viewPuk;
    this.viewStopPlan = viewStopPlan;
    this.viewSwitchESim = viewSwitchESim;
  }

  /**
   * Returns the same root that bind received; when inflation did not attach it, this is the view
   * the caller adds to a hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and the
   * caller is responsible for placing it.
   */
  @NonNull
  public static NumberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout parameters for the root from the
   * layout's own attributes; attachToParent then decides whether the root is also added to it.
   */
  @NonNull
  public static NumberDetailsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root itself rather than the parent, which
    // is what bind needs; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_number_details, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so any exception for a missing view is raised with the root
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only a freshly inflated root, but
   * the root itself must be a NestedScrollView or the final cast fails with ClassCastException.
   */
  @NonNull
  public static NumberDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Every failed check does break missingId, which skips the rest of the block including the
    // return and lands on the name lookup below with id still set. For example, if group_stop_plan
    // is absent, the first two lookups succeed, id becomes R.id.group_stop_plan, the check breaks,
    // and that name appears in the message; later ids are never searched.
    missingId: {
      id = R.id.group_deactivate;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; the element type comes from the variable it is assigned to.
      Group groupDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (groupDeactivate == null) {
        break missingId;
      }

      id = R.id.group_lost_number;
      Group groupLostNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupLostNumber == null) {
        break missingId;
      }

      id = R.id.group_stop_plan;
      Group groupStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (groupStopPlan == null) {
        break missingId;
      }

      id = R.id.group_switch_e_sim;
      Group groupSwitchESim = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitchESim == null) {
        break missingId;
      }

      id = R.id.iv_e_sim;
      AppCompatImageView ivESim = ViewBindings.findChildViewById(rootView, id);
      if (ivESim == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_l_de_active_sim;
      AppCompatImageView ivLDeActiveSim = ViewBindings.findChildViewById(rootView, id);
      if (ivLDeActiveSim == null) {
        break missingId;
      }

      id = R.id.iv_l_e_sim;
      AppCompatImageView ivLESim = ViewBindings.findChildViewById(rootView, id);
      if (ivLESim == null) {
        break missingId;
      }

      id = R.id.iv_l_lost_my_number;
      AppCompatImageView ivLLostMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLLostMyNumber == null) {
        break missingId;
      }

      id = R.id.iv_l_number;
      AppCompatImageView ivLNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLNumber == null) {
        break missingId;
      }

      id = R.id.iv_l_puk;
      AppCompatImageView ivLPuk = ViewBindings.findChildViewById(rootView, id);
      if (ivLPuk == null) {
        break missingId;
      }

      id = R.id.iv_l_stop_plan;
      AppCompatImageView ivLStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivLStopPlan == null) {
        break missingId;
      }

      id = R.id.iv_left_image;
      AppCompatImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_lost_my_number;
      AppCompatImageView ivLostMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivLostMyNumber == null) {
        break missingId;
      }

      id = R.id.iv_stop_plan;
      AppCompatImageView ivStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPlan == null) {
        break missingId;
      }

      id = R.id.lbl_description_e_sim;
      TextIdTextView lblDescriptionESim = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionESim == null) {
        break missingId;
      }

      id = R.id.lbl_description_number;
      TextIdTextView lblDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionNumber == null) {
        break missingId;
      }

      id = R.id.lbl_description_puk;
      TextIdTextView lblDescriptionPuk = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionPuk == null) {
        break missingId;
      }

      id = R.id.lbl_description_stop_plan;
      TextIdTextView lblDescriptionStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionStopPlan == null) {
        break missingId;
      }

      id = R.id.lbl_manage_number;
      TextIdTextView lblManageNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblManageNumber == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_de_active_sim;
      TextIdTextView lblTitleDeActiveSim = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDeActiveSim == null) {
        break missingId;
      }

      id = R.id.lbl_title_e_sim;
      TextIdTextView lblTitleESim = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleESim == null) {
        break missingId;
      }

      id = R.id.lbl_title_lost_my_number;
      TextIdTextView lblTitleLostMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleLostMyNumber == null) {
        break missingId;
      }

      id = R.id.lbl_title_number;
      TextIdTextView lblTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleNumber == null) {
        break missingId;
      }

      id = R.id.lbl_title_puk;
      TextIdTextView lblTitlePuk = ViewBindings.findChildViewById(rootView, id);
      if (lblTitlePuk == null) {
        break missingId;
      }

      id = R.id.lbl_title_stop_plan;
      TextIdTextView lblTitleStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleStopPlan == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View and handed whole to Progress2Binding, which binds the included
      // layout's children from it.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Progress2Binding.bind runs only after the progress view is known to exist.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      // Lookups continue after the nested binding is built, so a missing view from here on throws
      // only after Progress2Binding.bind has run.
      id = R.id.tv_copy_number;
      AppCompatTextView tvCopyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNumber == null) {
        break missingId;
      }

      id = R.id.tv_copy_puk;
      AppCompatTextView tvCopyPuk = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyPuk == null) {
        break missingId;
      }

      id = R.id.tv_de_active_sim;
      AppCompatTextView tvDeActiveSim = ViewBindings.findChildViewById(rootView, id);
      if (tvDeActiveSim == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextIdTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextIdTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_de_activate_sim;
      View viewDeActivateSim = ViewBindings.findChildViewById(rootView, id);
      if (viewDeActivateSim == null) {
        break missingId;
      }

      id = R.id.view_edit_profile;
      View viewEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewEditProfile == null) {
        break missingId;
      }

      id = R.id.view_lost_sim;
      View viewLostSim = ViewBindings.findChildViewById(rootView, id);
      if (viewLostSim == null) {
        break missingId;
      }

      id = R.id.view_number;
      View viewNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewNumber == null) {
        break missingId;
      }

      id = R.id.view_puk;
      View viewPuk = ViewBindings.findChildViewById(rootView, id);
      if (viewPuk == null) {
        break missingId;
      }

      id = R.id.view_stop_plan;
      View viewStopPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewStopPlan == null) {
        break missingId;
      }

      // Last lookup; a missing view_switch_e_sim is reported only after all earlier ids were
      // found, since lookups stop at the first absence.
      id = R.id.view_switch_e_sim;
      View viewSwitchESim = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchESim == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView to NestedScrollView happens
      // here, after every child search, so a wrong root type surfaces as ClassCastException rather
      // than the missing-view exception.
      return new NumberDetailsBinding((NestedScrollView) rootView, groupDeactivate, groupLostNumber,
          groupStopPlan, groupSwitchESim, ivESim, ivEditName, ivLDeActiveSim, ivLESim,
          ivLLostMyNumber, ivLNumber, ivLPuk, ivLStopPlan, ivLeftImage, ivLostMyNumber, ivStopPlan,
          lblDescriptionESim, lblDescriptionNumber, lblDescriptionPuk, lblDescriptionStopPlan,
          lblManageNumber, lblTitle, lblTitleDeActiveSim, lblTitleESim, lblTitleLostMyNumber,
          lblTitleNumber, lblTitlePuk, lblTitleStopPlan, binding_progress, tvCopyNumber, tvCopyPuk,
          tvDeActiveSim, tvOption, tvPlan, tvTitle, viewDeActivateSim, viewEditProfile, viewLostSim,
          viewNumber, viewPuk, viewStopPlan, viewSwitchESim);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, so a missing view_puk yields a
    // message ending in id/view_puk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
