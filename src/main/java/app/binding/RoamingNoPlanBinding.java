/*
 * Binds the views of the fragment_roaming_no_plan layout to typed fields, so callers reach them
 * without looking up ids themselves. Both inflate methods end in bind, and bind can also be called
 * on a root that is already inflated. bind looks up each required id in a fixed order, stops at
 * the first one that is absent and throws, so an instance only exists when every view was found.
 * The root must be a NestedScrollView because bind casts it, and getRoot returns that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Every field is final and set once in the private constructor, so the references never change
 * after bind returns.
 */
public final class RoamingNoPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires to
   * return the layout's top view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View borderCall;

  @NonNull
  public final View borderData;

  @NonNull
  public final View borderSms;

  /**
   * A nested binding, not a view. bind builds it from the view found under empty_placeholder, and
   * that subtree's own views are reached through this object.
   */
  @NonNull
  public final NotAvailableBinding emptyPlaceholder;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so each of
   * these five groups lets its section be shown or hidden as one unit.
   */
  @NonNull
  public final Group groupCalls;

  @NonNull
  public final Group groupData;

  @NonNull
  public final Group groupMain;

  @NonNull
  public final Group groupOperators;

  @NonNull
  public final Group groupSms;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper that other views constrain
   * against; it draws nothing itself.
   */
  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivData;

  @NonNull
  public final AppCompatImageView ivSms;

  @NonNull
  public final TextView lblAnotherCountry;

  @NonNull
  public final TextView lblBackTo;

  @NonNull
  public final TextView lblCallSmsRates;

  @NonNull
  public final TextView lblCallSmsRatesInfo;

  @NonNull
  public final TextView lblCallSmsRatesVat;

  @NonNull
  public final TextView lblCalls;

  @NonNull
  public final AppCompatTextView lblData;

  /**
   * Typed as SwitchCompat despite the lbl prefix, so it has a checked state and accepts a
   * checked-change listener rather than being a plain label.
   */
  @NonNull
  public final SwitchCompat lblDataSwitch;

  @NonNull
  public final TextView lblIAmIn;

  @NonNull
  public final TextView lblInsideCountry;

  @NonNull
  public final AppCompatTextView lblOperatorName;

  /**
   * TextIdTextView is an app view type, and the view under lbl_operators_list must be assignable
   * to it or bind fails with a cast error.
   */
  @NonNull
  public final TextIdTextView lblOperatorsList;

  @NonNull
  public final TextView lblRateAnotherCountry;

  @NonNull
  public final TextView lblRateBackTo;

  @NonNull
  public final TextView lblRateInside;

  @NonNull
  public final AppCompatTextView lblRateOperator;

  @NonNull
  public final TextView lblRateReceive;

  @NonNull
  public final TextView lblRateReceiving;

  @NonNull
  public final TextView lblRateSend;

  @NonNull
  public final TextView lblReceive;

  @NonNull
  public final TextView lblReceiving;

  @NonNull
  public final TextView lblSend;

  @NonNull
  public final TextView lblSms;

  @NonNull
  public final TextView lblSupportedOperators;

  /**
   * These are androidx.legacy Space views, which take up layout room but draw nothing.
   */
  @NonNull
  public final Space spaceCalls;

  @NonNull
  public final Space spaceData;

  @NonNull
  public final Space spaceSms;

  /**
   * These are distinct from borderCall, borderData and borderSms: they come from the view_border_*
   * ids, so changing one set leaves the other untouched.
   */
  @NonNull
  public final View viewBorderCalls;

  @NonNull
  public final View viewBorderData;

  @NonNull
  public final View viewBorderSms;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter; the body only stores them.
   */
  private RoamingNoPlanBinding(@NonNull NestedScrollView rootView, @NonNull View borderCall,
      @NonNull View borderData, @NonNull View borderSms,
      @NonNull NotAvailableBinding emptyPlaceholder, @NonNull Group groupCalls,
      @NonNull Group groupData, @NonNull Group groupMain, @NonNull Group groupOperators,
      @NonNull Group groupSms, @NonNull Guideline guideLineCenter, @NonNull AppCompatImageView ivCall,
      @NonNull AppCompatImageView ivData, @NonNull AppCompatImageView ivSms,
      @NonNull TextView lblAnotherCountry, @NonNull TextView lblBackTo,
      @NonNull TextView lblCallSmsRates, @NonNull TextView lblCallSmsRatesInfo,
      @NonNull TextView lblCallSmsRatesVat, @NonNull TextView lblCalls,
      @NonNull AppCompatTextView lblData, @NonNull SwitchCompat lblDataSwitch,
      @NonNull TextView lblIAmIn, @NonNull TextView lblInsideCountry,
      @NonNull AppCompatTextView lblOperatorName, @NonNull TextIdTextView lblOperatorsList,
      @NonNull TextView lblRateAnotherCountry, @NonNull TextView lblRateBackTo,
      @NonNull TextView lblRateInside, @NonNull AppCompatTextView lblRateOperator,
      @NonNull TextView lblRateReceive, @NonNull TextView lblRateReceiving,
      @NonNull TextView lblRateSend, @NonNull TextView lblReceive, @NonNull TextView lblReceiving,
      @NonNull TextView lblSend, @NonNull TextView lblSms, @NonNull TextView lblSupportedOperators,
      @NonNull Space spaceCalls, @NonNull Space spaceData, @NonNull Space spaceSms,
      @NonNull View viewBorderCalls, @NonNull View viewBorderData, @NonNull View viewBorderSms) {
    this.rootView = rootView;
    this.borderCall = borderCall;
    this.borderData = borderData;
    this.borderSms = borderSms;
    this.emptyPlaceholder = emptyPlaceholder;
    this.groupCalls = groupCalls;
    this.groupData = groupData;
    this.groupMain = groupMain;
    this.groupOperators = groupOperators;
    this.groupSms = groupSms;
    this.guideLineCenter = guideLineCenter;
    this.ivCall = ivCall;
    this.ivData = ivData;
    this.ivSms = ivSms;
    this.lblAnotherCountry = lblAnotherCountry;
    this.lblBackTo = lblBackTo;
    this.lblCallSmsRates = lblCallSmsRates;
    this.lblCallSmsRatesInfo = lblCallSmsRatesInfo;
    this.lblCallSmsRatesVat = lblCallSmsRatesVat;
    this.lblCalls = lblCalls;
    this.lblData = lblData;
    this.lblDataSwitch = lblDataSwitch;
    this.lblIAmIn = lblIAmIn;
    this.lblInsideCountry = lblInsideCountry;
    this.lblOperatorName = lblOperatorName;
    this.lblOperatorsList = lblOperatorsList;
    this.lblRateAnotherCountry = lblRateAnotherCountry;
    this.lblRateBackTo = lblRateBackTo;
    this.lblRateInside = lblRateInside;
    this.lblRateOperator = lblRateOperator;
    this.lblRateReceive = lblRateReceive;
    this.lblRateReceiving = lblRateReceiving;
    this.lblRateSend = lblRateSend;
    this.lblReceive = lblReceive;
    this.lblReceiving = lblReceiving;
    this.lblSend = lblSend;
    this.lblSms = lblSms;
    this.lblSupportedOperators = lblSupportedOperators;
    this.spaceCalls = spaceCalls;
    this.spaceData = spaceData;
    this.spaceSms = spaceSms;
    this.viewBorderCalls = viewBorderCalls;
    this.viewBorderData = viewBorderData;
    this.viewBorderSms = viewBorderSms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view given to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static RoamingNoPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, so a caller
    // that adds the view later must supply sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoamingNoPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that attaching is done by hand below; the parent is still
    // passed so the root's layout_* attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.fragment_roaming_no_plan, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RoamingNoPlanBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a failed lookup leaves the block, id still
    // holds the identifier that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path after it. The label shares its name with a String local
    // declared later, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.border_call;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id.
      View borderCall = ViewBindings.findChildViewById(rootView, id);
      if (borderCall == null) {
        break missingId;
      }

      id = R.id.border_data;
      View borderData = ViewBindings.findChildViewById(rootView, id);
      if (borderData == null) {
        break missingId;
      }

      id = R.id.border_sms;
      View borderSms = ViewBindings.findChildViewById(rootView, id);
      if (borderSms == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      View emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always receives a real view;
      // nothing here catches a failure raised inside its own bind.
      NotAvailableBinding binding_emptyPlaceholder = NotAvailableBinding.bind(emptyPlaceholder);

      id = R.id.group_calls;
      // The generic return is cast to the declared type. A view of another class under this id
      // therefore throws ClassCastException instead of taking the missing-id path.
      Group groupCalls = ViewBindings.findChildViewById(rootView, id);
      if (groupCalls == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.group_main;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.group_operators;
      Group groupOperators = ViewBindings.findChildViewById(rootView, id);
      if (groupOperators == null) {
        break missingId;
      }

      id = R.id.group_sms;
      Group groupSms = ViewBindings.findChildViewById(rootView, id);
      if (groupSms == null) {
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline guideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.iv_call;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_data;
      AppCompatImageView ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      AppCompatImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.lbl_another_country;
      TextView lblAnotherCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblAnotherCountry == null) {
        break missingId;
      }

      id = R.id.lbl_back_to;
      TextView lblBackTo = ViewBindings.findChildViewById(rootView, id);
      if (lblBackTo == null) {
        break missingId;
      }

      id = R.id.lbl_call_sms_rates;
      TextView lblCallSmsRates = ViewBindings.findChildViewById(rootView, id);
      if (lblCallSmsRates == null) {
        break missingId;
      }

      id = R.id.lbl_call_sms_rates_info;
      TextView lblCallSmsRatesInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCallSmsRatesInfo == null) {
        break missingId;
      }

      id = R.id.lbl_call_sms_rates_vat;
      TextView lblCallSmsRatesVat = ViewBindings.findChildViewById(rootView, id);
      if (lblCallSmsRatesVat == null) {
        break missingId;
      }

      id = R.id.lbl_calls;
      TextView lblCalls = ViewBindings.findChildViewById(rootView, id);
      if (lblCalls == null) {
        break missingId;
      }

      id = R.id.lbl_data;
      AppCompatTextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      // This id mixes camel case into an underscore name (lbl_dataSwitch), so renaming it in the
      // layout means renaming this reference too.
      id = R.id.lbl_dataSwitch;
      SwitchCompat lblDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lblDataSwitch == null) {
        break missingId;
      }

      id = R.id.lbl_i_am_in;
      TextView lblIAmIn = ViewBindings.findChildViewById(rootView, id);
      if (lblIAmIn == null) {
        break missingId;
      }

      id = R.id.lbl_inside_country;
      TextView lblInsideCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblInsideCountry == null) {
        break missingId;
      }

      id = R.id.lbl_operatorName;
      AppCompatTextView lblOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (lblOperatorName == null) {
        break missingId;
      }

      id = R.id.lbl_operators_list;
      // Same cast rule as the other lookups: the view under lbl_operators_list must be a
      // TextIdTextView, not merely a TextView.
      TextIdTextView lblOperatorsList = ViewBindings.findChildViewById(rootView, id);
      if (lblOperatorsList == null) {
        break missingId;
      }

      id = R.id.lbl_rate_another_country;
      TextView lblRateAnotherCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblRateAnotherCountry == null) {
        break missingId;
      }

      id = R.id.lbl_rate_back_to;
      TextView lblRateBackTo = ViewBindings.findChildViewById(rootView, id);
      if (lblRateBackTo == null) {
        break missingId;
      }

      id = R.id.lbl_rate_inside;
      TextView lblRateInside = ViewBindings.findChildViewById(rootView, id);
      if (lblRateInside == null) {
        break missingId;
      }

      id = R.id.lbl_rate_operator;
      AppCompatTextView lblRateOperator = ViewBindings.findChildViewById(rootView, id);
      if (lblRateOperator == null) {
        break missingId;
      }

      id = R.id.lbl_rate_receive;
      TextView lblRateReceive = ViewBindings.findChildViewById(rootView, id);
      if (lblRateReceive == null) {
        break missingId;
      }

      id = R.id.lbl_rate_receiving;
      TextView lblRateReceiving = ViewBindings.findChildViewById(rootView, id);
      if (lblRateReceiving == null) {
        break missingId;
      }

      id = R.id.lbl_rate_send;
      TextView lblRateSend = ViewBindings.findChildViewById(rootView, id);
      if (lblRateSend == null) {
        break missingId;
      }

      id = R.id.lbl_receive;
      TextView lblReceive = ViewBindings.findChildViewById(rootView, id);
      if (lblReceive == null) {
        break missingId;
      }

      id = R.id.lbl_receiving;
      TextView lblReceiving = ViewBindings.findChildViewById(rootView, id);
      if (lblReceiving == null) {
        break missingId;
      }

      id = R.id.lbl_send;
      TextView lblSend = ViewBindings.findChildViewById(rootView, id);
      if (lblSend == null) {
        break missingId;
      }

      id = R.id.lbl_sms;
      TextView lblSms = ViewBindings.findChildViewById(rootView, id);
      if (lblSms == null) {
        break missingId;
      }

      id = R.id.lbl_supported_operators;
      TextView lblSupportedOperators = ViewBindings.findChildViewById(rootView, id);
      if (lblSupportedOperators == null) {
        break missingId;
      }

      id = R.id.space_calls;
      Space spaceCalls = ViewBindings.findChildViewById(rootView, id);
      if (spaceCalls == null) {
        break missingId;
      }

      id = R.id.space_data;
      Space spaceData = ViewBindings.findChildViewById(rootView, id);
      if (spaceData == null) {
        break missingId;
      }

      id = R.id.space_sms;
      Space spaceSms = ViewBindings.findChildViewById(rootView, id);
      if (spaceSms == null) {
        break missingId;
      }

      id = R.id.view_border_calls;
      View viewBorderCalls = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderCalls == null) {
        break missingId;
      }

      id = R.id.view_border_data;
      View viewBorderData = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderData == null) {
        break missingId;
      }

      id = R.id.view_border_sms;
      View viewBorderSms = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderSms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a NestedScrollView. Arguments must follow the constructor's parameter order
      // exactly, because many neighbouring parameters share the TextView type, and a swap would
      // compile but bind the wrong view to a field.
      return new RoamingNoPlanBinding((NestedScrollView) rootView, borderCall, borderData, borderSms,
          binding_emptyPlaceholder, groupCalls, groupData, groupMain, groupOperators, groupSms,
          guideLineCenter, ivCall, ivData, ivSms, lblAnotherCountry, lblBackTo, lblCallSmsRates,
          lblCallSmsRatesInfo, lblCallSmsRatesVat, lblCalls, lblData, lblDataSwitch, lblIAmIn,
          lblInsideCountry, lblOperatorName, lblOperatorsList, lblRateAnotherCountry, lblRateBackTo,
          lblRateInside, lblRateOperator, lblRateReceive, lblRateReceiving, lblRateSend, lblReceive,
          lblReceiving, lblSend, lblSms, lblSupportedOperators, spaceCalls, spaceData, spaceSms,
          viewBorderCalls, viewBorderData, viewBorderSms);
    }
    // Reached only after a break. For example, if every lookup up to lbl_sms succeeded and lbl_sms
    // was absent, id holds R.id.lbl_sms, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent. Because
    // it is a NullPointerException, callers cannot tell this failure apart from other null errors
    // by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
