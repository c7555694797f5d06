/*
 * Binds a summary layout whose root is a NestedScrollView to typed fields: a button, a background
 * view, an Epoxy list, a logo and two groups of labels. The lbl fields are plain TextView, while
 * the Label fields are TextIdTextView, and bind requires all of them. inflate creates the layout
 * and hands its root to bind. bind checks sixteen children in order and throws an exception naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class FragmentSuspendPlanSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionSuspend;

  /**
   * The field name differs from its ID: it is resolved from R.id.background, so the layout must
   * keep that ID.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final EpoxyRecyclerView epoxy;

  @NonNull
  public final AppCompatImageView imgLogo;

  /**
   * The seven lbl fields and the five Label fields are separate views with separate IDs, and both
   * sets must exist in the layout.
   */
  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblPauseDate;

  @NonNull
  public final TextView lblPausePlan;

  @NonNull
  public final TextView lblPauseUntil;

  @NonNull
  public final TextView lblTip;

  @NonNull
  public final TextView lblUnpause;

  @NonNull
  public final TextView lblWhilePaused;

  @NonNull
  public final TextIdTextView infoLabel;

  @NonNull
  public final TextIdTextView pauseDateLabel;

  @NonNull
  public final TextIdTextView pausePlanLabel;

  @NonNull
  public final TextIdTextView pauseUntilLabel;

  @NonNull
  public final TextIdTextView tipLabel;

  /**
   * The argument order in the call at the end of bind must follow this parameter list; many
   * parameters share TextView or TextIdTextView, so a swapped pair would compile but bind the
   * wrong views.
   */
  private FragmentSuspendPlanSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionSuspend, @NonNull View backgroundView,
      @NonNull EpoxyRecyclerView epoxy, @NonNull AppCompatImageView imgLogo,
      @NonNull TextView lblInfo, @NonNull TextView lblPauseDate, @NonNull TextView lblPausePlan,
      @NonNull TextView lblPauseUntil, @NonNull TextView lblTip, @NonNull TextView lblUnpause,
      @NonNull TextView lblWhilePaused, @NonNull TextIdTextView infoLabel, @NonNull TextIdTextView pauseDateLabel, @NonNull TextIdTextView pausePlanLabel, @NonNull TextIdTextView pauseUntilLabel, @NonNull TextIdTextView tipLabel) {
    this.rootView = rootView;
    this.actionSuspend = actionSuspend;
    this.backgroundView = backgroundView;
    this.epoxy = epoxy;
    this.imgLogo = imgLogo;
    this.lblInfo = lblInfo;
    this.lblPauseDate = lblPauseDate;
    this.lblPausePlan = lblPausePlan;
    this.lblPauseUntil = lblPauseUntil;
    this.lblTip = lblTip;
    this.lblUnpause = lblUnpause;
    this.lblWhilePaused = lblWhilePaused;
    this.infoLabel = infoLabel;
    this.pauseDateLabel = pauseDateLabel;
    this.pausePlanLabel = pausePlanLabel;
    this.pauseUntilLabel = pauseUntilLabel;
    this.tipLabel = tipLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuspendPlanSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuspendPlanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done manually below, so bind gets the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_suspend_plan_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuspendPlanSummaryBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup so the error after the labelled block names exactly the
    // child that was not found.
    int id;
    missingId: {
      id = R.id.action_suspend;
      TextIdButton actionSuspend = ViewBindings.findChildViewById(rootView, id);
      if (actionSuspend == null) {
        break missingId;
      }

      id = R.id.background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.epoxy;
      EpoxyRecyclerView epoxy = ViewBindings.findChildViewById(rootView, id);
      if (epoxy == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_pause_date;
      TextView lblPauseDate = ViewBindings.findChildViewById(rootView, id);
      if (lblPauseDate == null) {
        break missingId;
      }

      id = R.id.lbl_pause_plan;
      TextView lblPausePlan = ViewBindings.findChildViewById(rootView, id);
      if (lblPausePlan == null) {
        break missingId;
      }

      id = R.id.lbl_pause_until;
      TextView lblPauseUntil = ViewBindings.findChildViewById(rootView, id);
      if (lblPauseUntil == null) {
        break missingId;
      }

      id = R.id.lbl_tip;
      TextView lblTip = ViewBindings.findChildViewById(rootView, id);
      if (lblTip == null) {
        break missingId;
      }

      id = R.id.lbl_unpause;
      TextView lblUnpause = ViewBindings.findChildViewById(rootView, id);
      if (lblUnpause == null) {
        break missingId;
      }

      id = R.id.lbl_while_paused;
      TextView lblWhilePaused = ViewBindings.findChildViewById(rootView, id);
      if (lblWhilePaused == null) {
        break missingId;
      }

      // The TextIdTextView labels are looked up after all the plain TextView ones, so when views
      // from both groups are missing, the plain one is the one reported.
      id = R.id.info_label;
      TextIdTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.pause_date_label;
      TextIdTextView pauseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseDateLabel == null) {
        break missingId;
      }

      id = R.id.pause_plan_label;
      TextIdTextView pausePlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (pausePlanLabel == null) {
        break missingId;
      }

      id = R.id.pause_until_label;
      TextIdTextView pauseUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseUntilLabel == null) {
        break missingId;
      }

      id = R.id.tip_label;
      TextIdTextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all sixteen children were found, so a
      // wrong root type surfaces as ClassCastException, not as the missing-view message.
      return new FragmentSuspendPlanSummaryBinding((NestedScrollView) rootView, actionSuspend,
          backgroundView, epoxy, imgLogo, lblInfo, lblPauseDate, lblPausePlan, lblPauseUntil,
          lblTip, lblUnpause, lblWhilePaused, infoLabel, pauseDateLabel, pausePlanLabel, pauseUntilLabel, tipLabel);
    }
    // Builds the message from the resource name of the ID that failed and stops binding with
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
