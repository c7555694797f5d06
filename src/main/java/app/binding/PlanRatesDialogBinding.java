/*
 * Binds the plan rates dialog layout, inflated from R.layout.dialog_plan_rates, to typed labels, a
 * title, divider views and rate containers under a ConstraintLayout root. inflate builds the tree
 * and hands it to bind. bind checks ten required children in order, then either constructs the
 * binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanRatesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView lblNational;

  @NonNull
  public final AppCompatTextView lblNationalRate;

  @NonNull
  public final AppCompatTextView lblSms;

  @NonNull
  public final AppCompatTextView lblSmsRate;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * line is typed as an image view while line2 is a plain View; both are required and bound the
   * same way.
   */
  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final View viewPhoneRates;

  @NonNull
  public final View viewSmsRates;

  private PlanRatesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView lblNational, @NonNull AppCompatTextView lblNationalRate,
      @NonNull AppCompatTextView lblSms, @NonNull AppCompatTextView lblSmsRate,
      @NonNull TextIdTextView lblTitle, @NonNull AppCompatImageView line, @NonNull View line2,
      @NonNull AppCompatTextView tvList, @NonNull View viewPhoneRates,
      @NonNull View viewSmsRates) {
    this.rootView = rootView;
    this.lblNational = lblNational;
    this.lblNationalRate = lblNationalRate;
    this.lblSms = lblSms;
    this.lblSmsRate = lblSmsRate;
    this.lblTitle = lblTitle;
    this.line = line;
    this.line2 = line2;
    this.tvList = tvList;
    this.viewPhoneRates = viewPhoneRates;
    this.viewSmsRates = viewSmsRates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanRatesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanRatesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only shapes layout params.
    // Attaching is a separate addView call, made only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_plan_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each branch assigns id only after its null check. For example, with lbl_sms absent,
   * lbl_national and lbl_national_rate were already found and id becomes R.id.lbl_sms.
   */
  @NonNull
  public static PlanRatesDialogBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      AppCompatTextView lblNational = ViewBindings.findChildViewById(rootView, R.id.lbl_national);
      if (lblNational == null) {
        id = R.id.lbl_national;
        break missingId;
      }

      AppCompatTextView lblNationalRate = ViewBindings.findChildViewById(rootView, R.id.lbl_national_rate);
      if (lblNationalRate == null) {
        id = R.id.lbl_national_rate;
        break missingId;
      }

      AppCompatTextView lblSms = ViewBindings.findChildViewById(rootView, R.id.lbl_sms);
      if (lblSms == null) {
        id = R.id.lbl_sms;
        break missingId;
      }

      AppCompatTextView lblSmsRate = ViewBindings.findChildViewById(rootView, R.id.lbl_sms_rate);
      if (lblSmsRate == null) {
        id = R.id.lbl_sms_rate;
        break missingId;
      }

      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) {
        id = R.id.lbl_title;
        break missingId;
      }

      // This id comes from org.xms.R rather than the app's R class, so the view in the layout must
      // carry that resource's id. The error message resolves it through the same getResourceName
      // call.
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, org.xms.R.id.line);
      if (line == null) {
        id = org.xms.R.id.line;
        break missingId;
      }

      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, R.id.tv_list);
      if (tvList == null) {
        id = R.id.tv_list;
        break missingId;
      }

      View viewPhoneRates = ViewBindings.findChildViewById(rootView, R.id.view_phone_rates);
      if (viewPhoneRates == null) {
        id = R.id.view_phone_rates;
        break missingId;
      }

      View viewSmsRates = ViewBindings.findChildViewById(rootView, R.id.view_sms_rates);
      if (viewSmsRates == null) {
        id = R.id.view_sms_rates;
        break missingId;
      }

      // The root cast runs only after all ten lookups, so a root of another class surfaces as
      // ClassCastException, not as a missing view.
      return new PlanRatesDialogBinding((ConstraintLayout) rootView, lblNational, lblNationalRate,
          lblSms, lblSmsRate, lblTitle, line, line2, tvList, viewPhoneRates, viewSmsRates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
