/*
 * Binds the report form layout to public final fields that the private constructor sets once: a
 * button, an error label, six input layouts, a scroll view, a content container and an included
 * progress layout. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or pass an existing root to bind directly. bind resolves twelve IDs in a fixed order and
 * throws on the first one that is absent, so a returned binding never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class FragmentProtectionChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnReport;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final VirginInputTextLayout editMobileNumber;

  @NonNull
  public final VirginInputTextLayout editName;

  @NonNull
  public final VirginInputTextLayout editSmsContent;

  @NonNull
  public final AppCompatTextView lblError;

  @NonNull
  public final Progress2Binding progressBinding;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Although named as spinners, this field and spinnerNameOrNumber have the same input layout type
   * as the edit fields.
   */
  @NonNull
  public final VirginInputTextLayout spinnerChooseSpam;

  @NonNull
  public final VirginInputTextLayout spinnerNameOrNumber;

  @NonNull
  public final TextIdTextView tvProvideDetails;

  private FragmentProtectionChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnReport, @NonNull ConstraintLayout contentLayout,
      @NonNull VirginInputTextLayout editCountryCode,
      @NonNull VirginInputTextLayout editMobileNumber, @NonNull VirginInputTextLayout editName,
      @NonNull VirginInputTextLayout editSmsContent, @NonNull AppCompatTextView lblError,
      @NonNull Progress2Binding progressBinding, @NonNull ScrollView scrollView,
      @NonNull VirginInputTextLayout spinnerChooseSpam,
      @NonNull VirginInputTextLayout spinnerNameOrNumber,
      @NonNull TextIdTextView tvProvideDetails) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.contentLayout = contentLayout;
    this.editCountryCode = editCountryCode;
    this.editMobileNumber = editMobileNumber;
    this.editName = editName;
    this.editSmsContent = editSmsContent;
    this.lblError = lblError;
    this.progressBinding = progressBinding;
    this.scrollView = scrollView;
    this.spinnerChooseSpam = spinnerChooseSpam;
    this.spinnerNameOrNumber = spinnerNameOrNumber;
    this.tvProvideDetails = tvProvideDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectionChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectionChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs. The parent is still passed so its layout params
    // apply. Attachment is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_protection_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectionChannelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Code after this block runs only when a break left it, so id then names the lookup that
    // failed.
    missingId: {
      id = R.id.btn_report;
      TextIdButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The field contentLayout is filled from the ID constraintLayout2, so the field and ID names
      // differ.
      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginInputTextLayout editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_mobile_number;
      VirginInputTextLayout editMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNumber == null) {
        break missingId;
      }

      id = R.id.edit_name;
      VirginInputTextLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_sms_content;
      VirginInputTextLayout editSmsContent = ViewBindings.findChildViewById(rootView, id);
      if (editSmsContent == null) {
        break missingId;
      }

      id = R.id.lbl_error;
      AppCompatTextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      // Only the included layout's own root is checked here. Its inner views are resolved by
      // Progress2Binding.bind, and a failure there propagates without reaching the message below.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding progressBinding = Progress2Binding.bind(progress);

      // This ID comes from org.xms.R, not from the app's R class like the other lookups.
      id = org.xms.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_choose_spam;
      VirginInputTextLayout spinnerChooseSpam = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChooseSpam == null) {
        break missingId;
      }

      id = R.id.spinner_name_or_number;
      VirginInputTextLayout spinnerNameOrNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNameOrNumber == null) {
        break missingId;
      }

      id = R.id.tv_provide_details;
      TextIdTextView tvProvideDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProvideDetails == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. It runs only after all twelve lookups
      // succeed, so a root of another type surfaces as a ClassCastException, not as the
      // missing-view message.
      return new FragmentProtectionChannelBinding((ConstraintLayout) rootView, btnReport,
          contentLayout, editCountryCode, editMobileNumber, editName, editSmsContent, lblError,
          progressBinding, scrollView, spinnerChooseSpam, spinnerNameOrNumber, tvProvideDetails);
    }
    // Example: if btn_report and constraintLayout2 are found but edit_country_code is not, id
    // still holds R.id.edit_country_code. The message then ends with that resource name in
    // package:id/edit_country_code form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
