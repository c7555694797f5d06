/*
 * Wraps the layout fragment_complaint_user_details, exposing eleven child views directly as typed
 * fields and two included sub-layouts as their own binding objects, TicketHeadingBinding and
 * FrameLayoutBinding. inflate builds the view tree and passes its root to bind. bind looks up each
 * id in a fixed order and builds the nested bindings from the include roots it finds. It throws on
 * the first id it cannot locate; otherwise the resulting object just holds final references and
 * exposes the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class ComplaintUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSubmit;

  /**
   * consEditNo is a second ConstraintLayout found below the root by id; it is not rootView itself.
   */
  @NonNull
  public final ConstraintLayout consEditNo;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final TextIdTextView errorPhone;

  @NonNull
  public final VirginInputTextLayout etDescription;

  @NonNull
  public final VirginInputTextLayout etEmail;

  @NonNull
  public final VirginInputTextLayout etPhoneNumber;

  @NonNull
  public final VirginInputTextLayout etSubject;

  /**
   * Holds a binding object made by TicketHeadingBinding.bind from the view with id include_header,
   * rather than that view itself.
   */
  @NonNull
  public final TicketHeadingBinding includeHeader;

  /**
   * Likewise holds the FrameLayoutBinding built from the view with id progress_layout, not the raw
   * view.
   */
  @NonNull
  public final FrameLayoutBinding progressLayout;

  @NonNull
  public final VirginInputTextLayout spinnerCategory;

  @NonNull
  public final VirginInputTextLayout spinnerFraud;

  @NonNull
  public final VirginInputTextLayout spinnerSubCategory;

  /**
   * Stores the two nested bindings exactly as given, so bind must create them before calling this
   * constructor; nothing is checked here.
   */
  private ComplaintUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnSubmit, @NonNull ConstraintLayout consEditNo,
      @NonNull VirginInputTextLayout editCountryCode, @NonNull TextIdTextView errorPhone,
      @NonNull VirginInputTextLayout etDescription, @NonNull VirginInputTextLayout etEmail,
      @NonNull VirginInputTextLayout etPhoneNumber, @NonNull VirginInputTextLayout etSubject,
      @NonNull TicketHeadingBinding includeHeader, @NonNull FrameLayoutBinding progressLayout,
      @NonNull VirginInputTextLayout spinnerCategory, @NonNull VirginInputTextLayout spinnerFraud,
      @NonNull VirginInputTextLayout spinnerSubCategory) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.consEditNo = consEditNo;
    this.editCountryCode = editCountryCode;
    this.errorPhone = errorPhone;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.etSubject = etSubject;
    this.includeHeader = includeHeader;
    this.progressLayout = progressLayout;
    this.spinnerCategory = spinnerCategory;
    this.spinnerFraud = spinnerFraud;
    this.spinnerSubCategory = spinnerSubCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must place the returned root into a
   * container.
   */
  @NonNull
  public static ComplaintUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is supplied only so that the root's layout
    // parameters match that parent.
    View root = inflater.inflate(R.layout.fragment_complaint_user_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id set to that lookup's id. For example,
    // if btn_submit and cons_edit_no exist but edit_country_code does not, the exception names
    // edit_country_code, and the remaining ten ids are never searched.
    missingId: {
      id = R.id.btn_submit;
      TextIdButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cons_edit_no;
      ConstraintLayout consEditNo = ViewBindings.findChildViewById(rootView, id);
      if (consEditNo == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginInputTextLayout editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.error_phone;
      TextIdTextView errorPhone = ViewBindings.findChildViewById(rootView, id);
      if (errorPhone == null) {
        break missingId;
      }

      id = R.id.et_description;
      VirginInputTextLayout etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_email;
      VirginInputTextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      VirginInputTextLayout etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_subject;
      VirginInputTextLayout etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.include_header;
      // The include is first found as a plain View, and only after the null check is it passed to
      // TicketHeadingBinding.bind. An absent include is therefore reported as include_header,
      // while any exception thrown inside that nested bind passes straight out of this method.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      TicketHeadingBinding binding_includeHeader = TicketHeadingBinding.bind(includeHeader);

      id = R.id.progress_layout;
      // progress_layout follows the same pattern. If it is absent, the three spinner lookups after
      // it never run.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      FrameLayoutBinding binding_progressLayout = FrameLayoutBinding.bind(progressLayout);

      id = R.id.spinner_category;
      VirginInputTextLayout spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_fraud;
      VirginInputTextLayout spinnerFraud = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFraud == null) {
        break missingId;
      }

      id = R.id.spinner_sub_category;
      VirginInputTextLayout spinnerSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubCategory == null) {
        break missingId;
      }

      // Reached only when all thirteen ids resolved. The two nested bindings go into the
      // constructor in place of the raw include views.
      return new ComplaintUserDetailsBinding((ConstraintLayout) rootView, btnSubmit, consEditNo,
          editCountryCode, errorPhone, etDescription, etEmail, etPhoneNumber, etSubject,
          binding_includeHeader, binding_progressLayout, spinnerCategory, spinnerFraud,
          spinnerSubCategory);
    }
    // Turns the integer id that failed into its full resource name so the exception message can
    // identify the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
