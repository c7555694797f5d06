/*
 * Holds typed references to the views of the fragment_booster_selection layout, so callers reach
 * each widget through a field instead of searching by ID. Both inflate overloads create the root
 * view and then hand it to bind, and a caller with an already inflated root can call bind
 * directly. bind looks up ten child views by ID in a fixed order, stops at the first one that is
 * absent, and builds an instance only when all are present. The root ConstraintLayout is held
 * twice: privately for getRoot and publicly as container, because bind casts the root to get it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentBoosterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnGetBooster;

  @NonNull
  public final AppCompatTextView lblBoostInfo;

  @NonNull
  public final TextIdTextView planValidityLabel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NumberPickerRuler spinnerDataValues;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vLine;

  @NonNull
  public final View view;

  private FragmentBoosterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnGetBooster, @NonNull AppCompatTextView lblBoostInfo,
      @NonNull TextIdTextView planValidityLabel, @NonNull ConstraintLayout container,
      @NonNull NumberPickerRuler spinnerDataValues, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDays, @NonNull AppCompatTextView tvUnit, @NonNull View vDivider,
      @NonNull View vLine, @NonNull View view) {
    this.rootView = rootView;
    this.btnGetBooster = btnGetBooster;
    this.lblBoostInfo = lblBoostInfo;
    this.planValidityLabel = planValidityLabel;
    this.container = container;
    this.spinnerDataValues = spinnerDataValues;
    this.tvAmount = tvAmount;
    this.tvDays = tvDays;
    this.tvUnit = tvUnit;
    this.vDivider = vDivider;
    this.vLine = vLine;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoosterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoosterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below. The parent can
    // still shape the root's layout params, but the parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_booster_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout with a missing ID fails the same way whichever
    // entry point was used.
    return bind(root);
  }

  @NonNull
  public static FragmentBoosterSelectionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step assigns id before searching and breaks out of this labelled block on null, so the
    // code after the block sees the ID that failed. For example, if tv_days is absent, id still
    // holds R.id.tv_days when the message is built.
    missingId: {
      id = R.id.btn_get_booster;
      TextIdButton btnGetBooster = ViewBindings.findChildViewById(rootView, id);
      if (btnGetBooster == null) {
        break missingId;
      }

      id = R.id.lbl_boost_info;
      AppCompatTextView lblBoostInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblBoostInfo == null) {
        break missingId;
      }

      id = R.id.plan_validity_label;
      TextIdTextView planValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (planValidityLabel == null) {
        break missingId;
      }

      // Not a lookup: container is the root cast directly. A root of another type throws
      // ClassCastException here instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.spinner_data_values;
      NumberPickerRuler spinnerDataValues = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDataValues == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_days;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentBoosterSelectionBinding((ConstraintLayout) rootView, btnGetBooster,
          lblBoostInfo, planValidityLabel, container, spinnerDataValues, tvAmount, tvDays, tvUnit,
          vDivider, vLine, view);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
