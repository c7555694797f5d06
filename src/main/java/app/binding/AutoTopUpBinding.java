/*
 * Binds the views of the activity_autotopup layout to typed fields, including three included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the tree and passes
 * its root to bind. bind looks up each required child by ID in a fixed order and wraps the
 * included ones with FrameContainerBinding, Toolbar3Binding and Progress2Binding as it reaches
 * them. It then passes everything by position to the private constructor. The first missing child
 * ends binding with a NullPointerException naming its resource, and a root that is not a
 * ConstraintLayout fails the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.payusing.PayUsingView;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once there.
 */
public final class AutoTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSave;

  @NonNull
  public final Group groupBonusInfo;

  /**
   * Holds a binding object, not a view, and its root is the view found under the layout_progress
   * ID.
   */
  @NonNull
  public final FrameContainerBinding layoutProgress;

  @NonNull
  public final TextIdTextView lblBonusInfo;

  @NonNull
  public final TextIdTextView lblBonusValue;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblTitleCreditHits;

  @NonNull
  public final View space;

  @NonNull
  public final NumberPickerRuler spinnerAutoTopUpData;

  @NonNull
  public final NumberPickerRuler spinnerCreditDataThreshold;

  /**
   * Like layoutProgress, this is the binding built from the view under toolbar_layout, not the
   * view itself.
   */
  @NonNull
  public final Toolbar3Binding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvAutoThresholdUnit;

  @NonNull
  public final AppCompatTextView tvAutoTopUpUnit;

  @NonNull
  public final NumberPickerRuler autoTopUpRuler;

  @NonNull
  public final Group bonusGroup;

  @NonNull
  public final TextIdTextView bonusInfoLabel;

  @NonNull
  public final TextIdTextView bonusValueLabel;

  @NonNull
  public final NumberPickerRuler creditThresholdRuler;

  @NonNull
  public final PayUsingView payUsingView;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final PayUsingView viewPayUsing;

  @NonNull
  public final Progress2Binding progressLayout;

  /**
   * Arguments are passed by position, and several parameters share a type, such as the four
   * NumberPickerRuler ones, so a swapped argument still compiles. The call in bind must follow the
   * order of this parameter list, which differs from the order of the field declarations above.
   */
  private AutoTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnSave,
      @NonNull Group groupBonusInfo, @NonNull FrameContainerBinding layoutProgress,
      @NonNull TextIdTextView lblBonusInfo, @NonNull TextIdTextView lblBonusValue,
      @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblTitle,
      @NonNull TextIdTextView lblTitleCreditHits, @NonNull View space,
      @NonNull NumberPickerRuler spinnerAutoTopUpData,
      @NonNull NumberPickerRuler spinnerCreditDataThreshold,
      @NonNull Toolbar3Binding toolbarLayout, @NonNull AppCompatTextView tvAutoThresholdUnit,
      @NonNull AppCompatTextView tvAutoTopUpUnit, @NonNull PayUsingView viewPayUsing, @NonNull NumberPickerRuler autoTopUpRuler, @NonNull Group bonusGroup, @NonNull TextIdTextView bonusInfoLabel, @NonNull TextIdTextView bonusValueLabel, @NonNull NumberPickerRuler creditThresholdRuler, @NonNull PayUsingView payUsingView, @NonNull TextIdButton saveButton, @NonNull Progress2Binding progressLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.groupBonusInfo = groupBonusInfo;
    this.layoutProgress = layoutProgress;
    this.lblBonusInfo = lblBonusInfo;
    this.lblBonusValue = lblBonusValue;
    this.lblDescription = lblDescription;
    this.lblTitle = lblTitle;
    this.lblTitleCreditHits = lblTitleCreditHits;
    this.space = space;
    this.spinnerAutoTopUpData = spinnerAutoTopUpData;
    this.spinnerCreditDataThreshold = spinnerCreditDataThreshold;
    this.toolbarLayout = toolbarLayout;
    this.tvAutoThresholdUnit = tvAutoThresholdUnit;
    this.tvAutoTopUpUnit = tvAutoTopUpUnit;
    this.viewPayUsing = viewPayUsing;
    this.autoTopUpRuler = autoTopUpRuler;
    this.bonusGroup = bonusGroup;
    this.bonusInfoLabel = bonusInfoLabel;
    this.bonusValueLabel = bonusValueLabel;
    this.creditThresholdRuler = creditThresholdRuler;
    this.payUsingView = payUsingView;
    this.saveButton = saveButton;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_autotopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoTopUpBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the throw, with id holding the failed
    // ID. For example, if every view through tv_auto_top_up_unit is found but view_pay_using is
    // not, id is R.id.view_pay_using and the IDs after it are never tried.
    missingId: {
      id = R.id.btn_save;
      TextIdButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_bonus_info;
      Group groupBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupBonusInfo == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // The included layout is looked up as a plain View, then handed to
      // FrameContainerBinding.bind, and the field keeps the result of that bind rather than the
      // view.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The nested bind runs at once, before the lookups that follow, so any exception it raises
      // surfaces ahead of a missing-view error for a later ID.
      FrameContainerBinding binding_layoutProgress = FrameContainerBinding.bind(layoutProgress);

      id = R.id.lbl_bonus_info;
      TextIdTextView lblBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusInfo == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_value;
      TextIdTextView lblBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusValue == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_credit_hits;
      TextIdTextView lblTitleCreditHits = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleCreditHits == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spinner_auto_top_up_data;
      // The generic return type is cast at this assignment, so a view under
      // spinner_auto_top_up_data that is not a NumberPickerRuler throws ClassCastException instead
      // of reaching the missing-view throw.
      NumberPickerRuler spinnerAutoTopUpData = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAutoTopUpData == null) {
        break missingId;
      }

      id = R.id.spinner_credit_data_threshold;
      NumberPickerRuler spinnerCreditDataThreshold = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCreditDataThreshold == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar3Binding binding_toolbarLayout = Toolbar3Binding.bind(toolbarLayout);

      id = R.id.tv_auto_threshold_unit;
      AppCompatTextView tvAutoThresholdUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoThresholdUnit == null) {
        break missingId;
      }

      id = R.id.tv_auto_top_up_unit;
      AppCompatTextView tvAutoTopUpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTopUpUnit == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      id = R.id.auto_top_up_ruler;
      NumberPickerRuler autoTopUpRuler = ViewBindings.findChildViewById(rootView, id);
      if (autoTopUpRuler == null) {
        break missingId;
      }

      id = R.id.bonus_group;
      Group bonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (bonusGroup == null) {
        break missingId;
      }

      id = R.id.bonus_info_label;
      TextIdTextView bonusInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusInfoLabel == null) {
        break missingId;
      }

      id = R.id.bonus_value_label;
      TextIdTextView bonusValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusValueLabel == null) {
        break missingId;
      }

      id = R.id.credit_threshold_ruler;
      NumberPickerRuler creditThresholdRuler = ViewBindings.findChildViewById(rootView, id);
      if (creditThresholdRuler == null) {
        break missingId;
      }

      id = R.id.pay_using_view;
      PayUsingView payUsingView = ViewBindings.findChildViewById(rootView, id);
      if (payUsingView == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextIdButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The local is named progressLayoutView so that progressLayout can hold the wrapped
      // Progress2Binding passed to the constructor.
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      Progress2Binding progressLayout = Progress2Binding.bind(progressLayoutView);

      // The cast runs only after every lookup and nested bind has succeeded, so a wrong root type
      // shows up as a ClassCastException rather than as a missing-view error.
      return new AutoTopUpBinding((ConstraintLayout) rootView, btnSave, groupBonusInfo,
          binding_layoutProgress, lblBonusInfo, lblBonusValue, lblDescription, lblTitle,
          lblTitleCreditHits, space, spinnerAutoTopUpData, spinnerCreditDataThreshold,
          binding_toolbarLayout, tvAutoThresholdUnit, tvAutoTopUpUnit, viewPayUsing, autoTopUpRuler, bonusGroup, bonusInfoLabel, bonusValueLabel, creditThresholdRuler, payUsingView, saveButton, progressLayout);
    }
    // The message carries the package:type/entry form of the failed ID. For example, it ends in
    // id/save_button when save_button is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
