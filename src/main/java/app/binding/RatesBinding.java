/*
 * Binds a rates section whose ConstraintLayout root holds an international-rates action, call and
 * data labels, a data switch, two barriers and two groups. bind checks fourteen child IDs in
 * order, casts the root for the layout field partway through, and throws on the first ID it cannot
 * find. The finished object only stores these references, and getRoot and layout return the same
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as the app's TextIdTextView, while the other labels are plain TextView.
   * The layout must use that class for this ID, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextIdTextView actionInternationalRates;

  @NonNull
  public final Barrier barrierCallRates;

  @NonNull
  public final Barrier barrierRates;

  /**
   * Groups, like barriers, are helpers that refer to other views by ID. bind still requires each
   * one to be found under the root.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final Group groupRates;

  /**
   * The plain TextView fields accept any TextView subclass found under the ID, so binding keeps
   * working if the layout swaps the widget class for another TextView.
   */
  @NonNull
  public final TextView lblDataInfo;

  @NonNull
  public final TextView lblDateRate;

  @NonNull
  public final TextView lblInsideNetwork;

  @NonNull
  public final TextView lblInsideNetworkRate;

  @NonNull
  public final TextView lblOther;

  @NonNull
  public final TextView lblOtherRate;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTitleCall;

  /**
   * This is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SwitchCompat switchEnabledData;

  private RatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionInternationalRates, @NonNull Barrier barrierCallRates,
      @NonNull Barrier barrierRates, @NonNull Group groupData, @NonNull Group groupRates,
      @NonNull TextView lblDataInfo, @NonNull TextView lblDateRate,
      @NonNull TextView lblInsideNetwork, @NonNull TextView lblInsideNetworkRate,
      @NonNull TextView lblOther, @NonNull TextView lblOtherRate, @NonNull TextView lblTitle,
      @NonNull TextView lblTitleCall, @NonNull ConstraintLayout layout,
      @NonNull SwitchCompat switchEnabledData) {
    this.rootView = rootView;
    this.actionInternationalRates = actionInternationalRates;
    this.barrierCallRates = barrierCallRates;
    this.barrierRates = barrierRates;
    this.groupData = groupData;
    this.groupRates = groupRates;
    this.lblDataInfo = lblDataInfo;
    this.lblDateRate = lblDateRate;
    this.lblInsideNetwork = lblInsideNetwork;
    this.lblInsideNetworkRate = lblInsideNetworkRate;
    this.lblOther = lblOther;
    this.lblOtherRate = lblOtherRate;
    this.lblTitle = lblTitle;
    this.lblTitleCall = lblTitleCall;
    this.layout = layout;
    this.switchEnabledData = switchEnabledData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives failed lookups a single exit. Each break leaves id set to the ID
    // that failed, so all fourteen checks share one error path below.
    missingId: {
      id = R.id.action_international_rates;
      TextIdTextView actionInternationalRates = ViewBindings.findChildViewById(rootView, id);
      if (actionInternationalRates == null) {
        break missingId;
      }

      id = R.id.barrier_call_rates;
      Barrier barrierCallRates = ViewBindings.findChildViewById(rootView, id);
      if (barrierCallRates == null) {
        break missingId;
      }

      id = R.id.barrier_rates;
      Barrier barrierRates = ViewBindings.findChildViewById(rootView, id);
      if (barrierRates == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.group_rates;
      Group groupRates = ViewBindings.findChildViewById(rootView, id);
      if (groupRates == null) {
        break missingId;
      }

      id = R.id.lbl_data_info;
      TextView lblDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblDataInfo == null) {
        break missingId;
      }

      id = R.id.lbl_date_rate;
      TextView lblDateRate = ViewBindings.findChildViewById(rootView, id);
      if (lblDateRate == null) {
        break missingId;
      }

      id = R.id.lbl_inside_network;
      TextView lblInsideNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lblInsideNetwork == null) {
        break missingId;
      }

      id = R.id.lbl_inside_network_rate;
      TextView lblInsideNetworkRate = ViewBindings.findChildViewById(rootView, id);
      if (lblInsideNetworkRate == null) {
        break missingId;
      }

      id = R.id.lbl_other;
      TextView lblOther = ViewBindings.findChildViewById(rootView, id);
      if (lblOther == null) {
        break missingId;
      }

      id = R.id.lbl_other_rate;
      TextView lblOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (lblOtherRate == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_call;
      TextView lblTitleCall = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleCall == null) {
        break missingId;
      }

      // The root cast sits between the label checks and the switch check. It uses no ID, so a
      // wrong root type throws ClassCastException rather than the missing-ID message, even if
      // switch_enabled_data is also absent.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.switch_enabled_data;
      SwitchCompat switchEnabledData = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabledData == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's parameter order exactly. Many
      // parameters share the TextView type, so a swap would still compile and wire labels to the
      // wrong fields.
      return new RatesBinding((ConstraintLayout) rootView, actionInternationalRates,
          barrierCallRates, barrierRates, groupData, groupRates, lblDataInfo, lblDateRate,
          lblInsideNetwork, lblInsideNetworkRate, lblOther, lblOtherRate, lblTitle, lblTitleCall,
          layout, switchEnabledData);
    }
    // For example, if every view up to lbl_other_rate is found but lbl_title is missing, id still
    // equals R.id.lbl_title, and the message ends with a name of the form package:id/lbl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
