/*
 * Binds the international rates screen: a scroll root with three containers, five Group helpers,
 * and labels, titles and values for calls and SMS. The two inflate overloads only create the tree
 * and delegate to bind. bind then looks up all twenty-three children in field order. It returns an
 * instance only if every lookup succeeds; otherwise the first absent id ends binding with a
 * NullPointerException. Callers switch whole sections on or off through the Groups and fill in the
 * value and title views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.htmltextview.HTMLTextView;

public final class InternationalNoPlanBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so the layout's top element must be exactly that class for the
   * cast in bind to succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout containerOffPeak;

  @NonNull
  public final ConstraintLayout containerPeak;

  @NonNull
  public final ConstraintLayout containerRates;

  /**
   * A ConstraintLayout Group draws nothing of its own. Setting its visibility applies to every
   * view it references, so toggling one of these five fields shows or hides a whole section at
   * once.
   */
  @NonNull
  public final Group groupCallsOffPeak;

  @NonNull
  public final Group groupCallsPeak;

  @NonNull
  public final Group groupNotAvailable;

  @NonNull
  public final Group groupSmsOffPeak;

  @NonNull
  public final Group groupSmsPeak;

  @NonNull
  public final TextView lblCallOffPeak;

  @NonNull
  public final TextView lblCallPeak;

  @NonNull
  public final TextView lblSmsOffPeak;

  @NonNull
  public final TextView lblSmsPeak;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextView lblTitleTo;

  @NonNull
  public final TextIdTextView notAvailableSubtitle;

  @NonNull
  public final TextIdTextView notAvailableTitle;

  @NonNull
  public final AppCompatImageView satelliteImg;

  @NonNull
  public final HTMLTextView titleOffPeak;

  @NonNull
  public final HTMLTextView titlePeak;

  @NonNull
  public final TextView valuePeakCall;

  @NonNull
  public final TextView valuePeakOffCall;

  @NonNull
  public final TextView valuePeakOffSms;

  @NonNull
  public final TextView valuePeakSms;

  /**
   * The twenty-four parameters, the root plus twenty-three children, must stay in the same order
   * as the call at the end of bind. Many of them share a type, so swapping two would compile but
   * bind the wrong views.
   */
  private InternationalNoPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout containerOffPeak, @NonNull ConstraintLayout containerPeak,
      @NonNull ConstraintLayout containerRates, @NonNull Group groupCallsOffPeak,
      @NonNull Group groupCallsPeak, @NonNull Group groupNotAvailable,
      @NonNull Group groupSmsOffPeak, @NonNull Group groupSmsPeak,
      @NonNull TextView lblCallOffPeak, @NonNull TextView lblCallPeak,
      @NonNull TextView lblSmsOffPeak, @NonNull TextView lblSmsPeak,
      @NonNull TextIdTextView lblSubtitle, @NonNull TextView lblTitleTo,
      @NonNull TextIdTextView notAvailableSubtitle, @NonNull TextIdTextView notAvailableTitle,
      @NonNull AppCompatImageView satelliteImg, @NonNull HTMLTextView titleOffPeak,
      @NonNull HTMLTextView titlePeak, @NonNull TextView valuePeakCall,
      @NonNull TextView valuePeakOffCall, @NonNull TextView valuePeakOffSms,
      @NonNull TextView valuePeakSms) {
    this.rootView = rootView;
    this.containerOffPeak = containerOffPeak;
    this.containerPeak = containerPeak;
    this.containerRates = containerRates;
    this.groupCallsOffPeak = groupCallsOffPeak;
    this.groupCallsPeak = groupCallsPeak;
    this.groupNotAvailable = groupNotAvailable;
    this.groupSmsOffPeak = groupSmsOffPeak;
    this.groupSmsPeak = groupSmsPeak;
    this.lblCallOffPeak = lblCallOffPeak;
    this.lblCallPeak = lblCallPeak;
    this.lblSmsOffPeak = lblSmsOffPeak;
    this.lblSmsPeak = lblSmsPeak;
    this.lblSubtitle = lblSubtitle;
    this.lblTitleTo = lblTitleTo;
    this.notAvailableSubtitle = notAvailableSubtitle;
    this.notAvailableTitle = notAvailableTitle;
    this.satelliteImg = satelliteImg;
    this.titleOffPeak = titleOffPeak;
    this.titlePeak = titlePeak;
    this.valuePeakCall = valuePeakCall;
    this.valuePeakOffCall = valuePeakOffCall;
    this.valuePeakOffSms = valuePeakOffSms;
    this.valuePeakSms = valuePeakSms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalNoPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalNoPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only shapes the layout
    // params. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_international_no_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalNoPlanBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, and each null check breaks out with id left on the failing view.
    // With twenty-three sequential checks, adding a view means adding a field, a lookup here and a
    // constructor argument.
    missingId: {
      id = R.id.container_off_peak;
      ConstraintLayout containerOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (containerOffPeak == null) {
        break missingId;
      }

      id = R.id.container_peak;
      ConstraintLayout containerPeak = ViewBindings.findChildViewById(rootView, id);
      if (containerPeak == null) {
        break missingId;
      }

      id = R.id.container_rates;
      ConstraintLayout containerRates = ViewBindings.findChildViewById(rootView, id);
      if (containerRates == null) {
        break missingId;
      }

      id = R.id.group_calls_off_peak;
      // The lookup's generic type is inferred as Group. A view with this id but another class
      // would fail with ClassCastException, not break out of the block.
      Group groupCallsOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (groupCallsOffPeak == null) {
        break missingId;
      }

      id = R.id.group_calls_peak;
      Group groupCallsPeak = ViewBindings.findChildViewById(rootView, id);
      if (groupCallsPeak == null) {
        break missingId;
      }

      id = R.id.group_not_available;
      Group groupNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (groupNotAvailable == null) {
        break missingId;
      }

      id = R.id.group_sms_off_peak;
      Group groupSmsOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsOffPeak == null) {
        break missingId;
      }

      id = R.id.group_sms_peak;
      Group groupSmsPeak = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsPeak == null) {
        break missingId;
      }

      id = R.id.lbl_call_off_peak;
      TextView lblCallOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (lblCallOffPeak == null) {
        break missingId;
      }

      id = R.id.lbl_call_peak;
      TextView lblCallPeak = ViewBindings.findChildViewById(rootView, id);
      if (lblCallPeak == null) {
        break missingId;
      }

      id = R.id.lbl_sms_off_peak;
      TextView lblSmsOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (lblSmsOffPeak == null) {
        break missingId;
      }

      id = R.id.lbl_sms_peak;
      TextView lblSmsPeak = ViewBindings.findChildViewById(rootView, id);
      if (lblSmsPeak == null) {
        break missingId;
      }

      // This label and the two not-available texts are TextIdTextView, while the other labels are
      // plain TextView. The declared type here must match the class the layout gives these ids.
      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_to;
      TextView lblTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleTo == null) {
        break missingId;
      }

      id = R.id.not_available_subtitle;
      TextIdTextView notAvailableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableSubtitle == null) {
        break missingId;
      }

      id = R.id.not_available_title;
      TextIdTextView notAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableTitle == null) {
        break missingId;
      }

      id = R.id.satellite_img;
      AppCompatImageView satelliteImg = ViewBindings.findChildViewById(rootView, id);
      if (satelliteImg == null) {
        break missingId;
      }

      // Both titles are HTMLTextView, so their ids must belong to that class in the layout, or the
      // cast fails.
      id = R.id.title_off_peak;
      HTMLTextView titleOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (titleOffPeak == null) {
        break missingId;
      }

      id = R.id.title_peak;
      HTMLTextView titlePeak = ViewBindings.findChildViewById(rootView, id);
      if (titlePeak == null) {
        break missingId;
      }

      // The four value views are matched to ids by name only. Note how the off variants are
      // spelled, value_peak_off_call and value_peak_off_sms, when wiring them.
      id = R.id.value_peak_call;
      TextView valuePeakCall = ViewBindings.findChildViewById(rootView, id);
      if (valuePeakCall == null) {
        break missingId;
      }

      id = R.id.value_peak_off_call;
      TextView valuePeakOffCall = ViewBindings.findChildViewById(rootView, id);
      if (valuePeakOffCall == null) {
        break missingId;
      }

      id = R.id.value_peak_off_sms;
      TextView valuePeakOffSms = ViewBindings.findChildViewById(rootView, id);
      if (valuePeakOffSms == null) {
        break missingId;
      }

      id = R.id.value_peak_sms;
      TextView valuePeakSms = ViewBindings.findChildViewById(rootView, id);
      if (valuePeakSms == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. The root cast to
      // NestedScrollView is the last check that can still fail.
      return new InternationalNoPlanBinding((NestedScrollView) rootView, containerOffPeak,
          containerPeak, containerRates, groupCallsOffPeak, groupCallsPeak, groupNotAvailable,
          groupSmsOffPeak, groupSmsPeak, lblCallOffPeak, lblCallPeak, lblSmsOffPeak, lblSmsPeak,
          lblSubtitle, lblTitleTo, notAvailableSubtitle, notAvailableTitle, satelliteImg,
          titleOffPeak, titlePeak, valuePeakCall, valuePeakOffCall, valuePeakOffSms, valuePeakSms);
    }
    // For example, if group_sms_peak is the first absent view, id is R.id.group_sms_peak and the
    // message ends in a name of the form package:id/group_sms_peak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
