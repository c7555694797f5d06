/*
 * Binds the fragment_pause_plan layout, rooted in a RelativeLayout, to a pause button, three row
 * layouts and five text labels. inflate builds the tree and passes its root to bind. bind looks up
 * nine ids in turn and either builds the object or throws, naming the first id not found. The
 * binding keeps only these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PausePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextIdButton btnPausePlan;

  @NonNull
  public final RelativeLayout layoutIncoming;

  @NonNull
  public final RelativeLayout layoutPaygSms;

  @NonNull
  public final RelativeLayout layoutVoice;

  @NonNull
  public final TextIdTextView pauseRenewalSubTitleLabel;

  @NonNull
  public final TextIdTextView pauseRenewalSubTitleNumberLabel;

  @NonNull
  public final TextIdTextView tvPaygData;

  @NonNull
  public final TextIdTextView tvPaygSms;

  @NonNull
  public final TextIdTextView tvPaygVoice;

  /**
   * Three RelativeLayouts and then five TextIdTextViews follow one another here. A swap among
   * same-typed arguments compiles silently, so the call in bind must keep this order, for example
   * tvPaygData before tvPaygSms before tvPaygVoice.
   */
  private PausePlanBinding(@NonNull RelativeLayout rootView, @NonNull TextIdButton btnPausePlan,
      @NonNull RelativeLayout layoutIncoming, @NonNull RelativeLayout layoutPaygSms,
      @NonNull RelativeLayout layoutVoice, @NonNull TextIdTextView pauseRenewalSubTitleLabel,
      @NonNull TextIdTextView pauseRenewalSubTitleNumberLabel,
      @NonNull TextIdTextView tvPaygData, @NonNull TextIdTextView tvPaygSms,
      @NonNull TextIdTextView tvPaygVoice) {
    this.rootView = rootView;
    this.btnPausePlan = btnPausePlan;
    this.layoutIncoming = layoutIncoming;
    this.layoutPaygSms = layoutPaygSms;
    this.layoutVoice = layoutVoice;
    this.pauseRenewalSubTitleLabel = pauseRenewalSubTitleLabel;
    this.pauseRenewalSubTitleNumberLabel = pauseRenewalSubTitleNumberLabel;
    this.tvPaygData = tvPaygData;
    this.tvPaygSms = tvPaygSms;
    this.tvPaygVoice = tvPaygVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PausePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PausePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only sets the root's layout params from it. The explicit
    // addView that follows means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pause_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PausePlanBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_pause_plan;
      // The generic lookup result is cast to TextIdButton at this assignment. A view of another
      // class with this id throws ClassCastException rather than being reported as missing.
      TextIdButton btnPausePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPausePlan == null) {
        break missingId;
      }

      id = R.id.layout_incoming;
      RelativeLayout layoutIncoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncoming == null) {
        break missingId;
      }

      id = R.id.layout_payg_sms;
      RelativeLayout layoutPaygSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaygSms == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      RelativeLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      // The two subtitle ids differ only by the number part. Each lookup matches one exact id, so
      // neither view can stand in for the other.
      id = R.id.pause_renewal_sub_title_label;
      TextIdTextView pauseRenewalSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseRenewalSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.pause_renewal_sub_title_number_label;
      TextIdTextView pauseRenewalSubTitleNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseRenewalSubTitleNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_payg_data;
      TextIdTextView tvPaygData = ViewBindings.findChildViewById(rootView, id);
      if (tvPaygData == null) {
        break missingId;
      }

      id = R.id.tv_payg_sms;
      TextIdTextView tvPaygSms = ViewBindings.findChildViewById(rootView, id);
      if (tvPaygSms == null) {
        break missingId;
      }

      id = R.id.tv_payg_voice;
      TextIdTextView tvPaygVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaygVoice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all nine views were found.
      return new PausePlanBinding((RelativeLayout) rootView, btnPausePlan, layoutIncoming,
          layoutPaygSms, layoutVoice, pauseRenewalSubTitleLabel, pauseRenewalSubTitleNumberLabel,
          tvPaygData, tvPaygSms, tvPaygVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, with the resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
