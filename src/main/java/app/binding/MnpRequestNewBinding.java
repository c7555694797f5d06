/*
 * Looks up every view that the fragment_mnp_request_new layout must contain and exposes each one
 * as a final, non-null field, so callers reach views without their own lookups. Control enters
 * through one of the two inflate methods or directly through bind. Inflate builds the view tree
 * and hands its root to bind, which checks each id in a fixed order and calls the private
 * constructor only once all of them are found. Four included sub-layouts are wrapped in their own
 * binding classes. An instance holds nothing beyond these references, and none of them changes
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class MnpRequestNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. Bind passes the same root object into
   * scrollView as well, so the two refer to one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The fields from nextButton down to titleLabel come from the first run of ids in bind. Every
   * one of them must exist, and so must every view in the second run from btnContinue onward. A
   * layout holding only one of the two sets therefore fails to bind.
   */
  @NonNull
  public final TextIdButton nextButton;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  @NonNull
  public final AppCompatCheckBox validKsaCheckBox;

  /**
   * Binding built by OperatorTransferConfirmBinding.bind over the view with id confirmation. That
   * inner bind can throw on its own if the include lacks one of its required children.
   */
  @NonNull
  public final OperatorTransferConfirmBinding confirmation;

  @NonNull
  public final VirginInputTextLayout countryCodeLayout;

  @NonNull
  public final VirginInputTextLayout mobileNumberLayout;

  @NonNull
  public final VirginInputTextLayout operatorLayout;

  @NonNull
  public final EpoxyRecyclerView operatorsList;

  @NonNull
  public final VirginInputTextLayout contactNumberLayout;

  @NonNull
  public final VirginInputTextLayout countryCodeInputLayout;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Group contactNumberGroup;

  @NonNull
  public final Group operatorsGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding for the include with id layout_otp_insert. It is a separate OtpBinding2 instance from
   * otpLayout, which wraps the include with id otp_layout.
   */
  @NonNull
  public final OtpBinding2 otpInsertLayout;

  @NonNull
  public final TextIdTextView enterNumberHintLabel;

  /**
   * Filled without a child lookup: bind casts the root view itself into this field, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextIdTextView contactNumberLabel;

  @NonNull
  public final TextIdTextView contactNumberNoteLabel;

  @NonNull
  public final TextIdTextView enterNumberLabel;

  @NonNull
  public final TextIdTextView ksaResidentLabel;

  @NonNull
  public final TextIdTextView selectOperatorLabel;

  @NonNull
  public final TextIdTextView subTitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * First field of the second run of ids in bind, btn_continue through view_flipper. Those ids are
   * checked after the first run, so when views from both runs are absent, the error names a
   * first-run id.
   */
  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatCheckBox cbConsent;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  /**
   * Its own OperatorTransferConfirmBinding over the view with id confirmation_layout, distinct
   * from the binding held in confirmation.
   */
  @NonNull
  public final OperatorTransferConfirmBinding confirmationLayout;

  @NonNull
  public final VirginInputTextLayout contactCountryCodeInput;

  @NonNull
  public final ConstraintLayout contactNumberContainer;

  @NonNull
  public final VirginInputTextLayout contactNumberInput;

  @NonNull
  public final VirginInputTextLayout countryCodeInput;

  @NonNull
  public final VirginInputTextLayout numberInput;

  @NonNull
  public final ConstraintLayout operatorContainer;

  @NonNull
  public final EpoxyRecyclerView operatorGrid;

  @NonNull
  public final VirginInputTextLayout operatorInput;

  /**
   * Wraps the include with id otp_layout through OtpBinding2.bind, after that container view has
   * been found.
   */
  @NonNull
  public final OtpBinding2 otpLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to create an instance, and every argument has been checked
   * for null before it arrives here. Many neighbouring parameters share a type, so the call in
   * bind must keep this exact parameter order or views land in the wrong fields without any
   * compile error.
   */
  private MnpRequestNewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton nextButton, @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull AppCompatCheckBox validKsaCheckBox,
      @NonNull OperatorTransferConfirmBinding confirmation,
      @NonNull VirginInputTextLayout countryCodeLayout,
      @NonNull VirginInputTextLayout mobileNumberLayout,
      @NonNull VirginInputTextLayout operatorLayout, @NonNull EpoxyRecyclerView operatorsList,
      @NonNull VirginInputTextLayout contactNumberLayout,
      @NonNull VirginInputTextLayout countryCodeInputLayout, @NonNull ViewFlipper flipper,
      @NonNull Group contactNumberGroup, @NonNull Group operatorsGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull OtpBinding2 otpInsertLayout,
      @NonNull TextIdTextView enterNumberHintLabel, @NonNull NestedScrollView scrollView,
      @NonNull TextIdTextView contactNumberLabel, @NonNull TextIdTextView contactNumberNoteLabel,
      @NonNull TextIdTextView enterNumberLabel, @NonNull TextIdTextView ksaResidentLabel,
      @NonNull TextIdTextView selectOperatorLabel, @NonNull TextIdTextView subTitleLabel,
      @NonNull TextIdTextView titleLabel, @NonNull TextIdButton btnContinue, @NonNull AppCompatCheckBox cbConsent, @NonNull AppCompatCheckBox cbTerms, @NonNull OperatorTransferConfirmBinding confirmationLayout, @NonNull VirginInputTextLayout contactCountryCodeInput, @NonNull ConstraintLayout contactNumberContainer, @NonNull VirginInputTextLayout contactNumberInput, @NonNull VirginInputTextLayout countryCodeInput, @NonNull VirginInputTextLayout numberInput, @NonNull ConstraintLayout operatorContainer, @NonNull EpoxyRecyclerView operatorGrid, @NonNull VirginInputTextLayout operatorInput, @NonNull OtpBinding2 otpLayout, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.termsCheckBox = termsCheckBox;
    this.validKsaCheckBox = validKsaCheckBox;
    this.confirmation = confirmation;
    this.countryCodeLayout = countryCodeLayout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.operatorLayout = operatorLayout;
    this.operatorsList = operatorsList;
    this.contactNumberLayout = contactNumberLayout;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.flipper = flipper;
    this.contactNumberGroup = contactNumberGroup;
    this.operatorsGroup = operatorsGroup;
    this.contentLayout = contentLayout;
    this.otpInsertLayout = otpInsertLayout;
    this.enterNumberHintLabel = enterNumberHintLabel;
    this.scrollView = scrollView;
    this.contactNumberLabel = contactNumberLabel;
    this.contactNumberNoteLabel = contactNumberNoteLabel;
    this.enterNumberLabel = enterNumberLabel;
    this.ksaResidentLabel = ksaResidentLabel;
    this.selectOperatorLabel = selectOperatorLabel;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
    this.btnContinue = btnContinue;
    this.cbConsent = cbConsent;
    this.cbTerms = cbTerms;
    this.confirmationLayout = confirmationLayout;
    this.contactCountryCodeInput = contactCountryCodeInput;
    this.contactNumberContainer = contactNumberContainer;
    this.contactNumberInput = contactNumberInput;
    this.countryCodeInput = countryCodeInput;
    this.numberInput = numberInput;
    this.operatorContainer = operatorContainer;
    this.operatorGrid = operatorGrid;
    this.operatorInput = operatorInput;
    this.otpLayout = otpLayout;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Implements ViewBinding with a narrowed return type, so callers get a NestedScrollView without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no container to build layout
   * params from, and the new tree is attached to nothing.
   */
  @NonNull
  public static MnpRequestNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MnpRequestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive the root's layout params from it
    // without adding the root. Attaching is done by hand below, because inflating with true would
    // return the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_mnp_request_new, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since it is
    // dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order; the first one whose view cannot be found ends the walk and is
   * named in the thrown exception. ViewBindings.findChildViewById searches the views below
   * rootView, not rootView itself.
   */
  @NonNull
  public static MnpRequestNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Labeled block: every break skips the return at its end and lands on the error path after it.
    // The block itself ends in a return, so the code after the block runs only after a break.
    missingId: {
      id = R.id.btn_next;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.check_terms;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.check_valid_ksa;
      AppCompatCheckBox validKsaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (validKsaCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmation;
      // An included layout is first found as a plain View, so its null check comes before any
      // binding is built over it.
      View confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If the include lacks one of its own
      // views, the inner call throws and the ids after this point are not checked.
      OperatorTransferConfirmBinding confirmationBinding = OperatorTransferConfirmBinding.bind(confirmation);

      id = R.id.edit_country_code;
      VirginInputTextLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.edit_mobile_number;
      VirginInputTextLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.edit_operator;
      VirginInputTextLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.epoxy_operators;
      EpoxyRecyclerView operatorsList = ViewBindings.findChildViewById(rootView, id);
      if (operatorsList == null) {
        break missingId;
      }

      id = R.id.et_contact_number;
      VirginInputTextLayout contactNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberLayout == null) {
        break missingId;
      }

      id = R.id.et_country_code;
      VirginInputTextLayout countryCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.group_contact_number;
      Group contactNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberGroup == null) {
        break missingId;
      }

      id = R.id.group_operators;
      Group operatorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorsGroup == null) {
        break missingId;
      }

      id = R.id.la_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_otp_insert;
      View layoutOtpInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpInsert == null) {
        break missingId;
      }
      OtpBinding2 otpInsertLayout = OtpBinding2.bind(layoutOtpInsert);

      id = R.id.lbl_enter_number_hint;
      TextIdTextView enterNumberHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberHintLabel == null) {
        break missingId;
      }

      // The root itself becomes scrollView. This cast throws ClassCastException if the root is not
      // a NestedScrollView, and it happens before any of the later ids are looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_lbl_contact_number;
      TextIdTextView contactNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_contact_number_note;
      TextIdTextView contactNumberNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberNoteLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_enter_number;
      TextIdTextView enterNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_ksa_resident;
      TextIdTextView ksaResidentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ksaResidentLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_select_operator;
      TextIdTextView selectOperatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectOperatorLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_sub_title;
      TextIdTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // A missing btn_continue stops the walk here even when every first-run view was found,
      // because both runs are required for a binding to be created.
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_consent;
      AppCompatCheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.confirmation_layout;
      View confirmationLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayoutView == null) {
        break missingId;
      }
      OperatorTransferConfirmBinding confirmationLayout = OperatorTransferConfirmBinding.bind(confirmationLayoutView);

      id = R.id.contact_country_code_input;
      VirginInputTextLayout contactCountryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (contactCountryCodeInput == null) {
        break missingId;
      }

      id = R.id.contact_number_container;
      ConstraintLayout contactNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberContainer == null) {
        break missingId;
      }

      id = R.id.contact_number_input;
      VirginInputTextLayout contactNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberInput == null) {
        break missingId;
      }

      id = R.id.country_code_input;
      VirginInputTextLayout countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.number_input;
      VirginInputTextLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.operator_container;
      ConstraintLayout operatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (operatorContainer == null) {
        break missingId;
      }

      id = R.id.operator_grid;
      EpoxyRecyclerView operatorGrid = ViewBindings.findChildViewById(rootView, id);
      if (operatorGrid == null) {
        break missingId;
      }

      id = R.id.operator_input;
      VirginInputTextLayout operatorInput = ViewBindings.findChildViewById(rootView, id);
      if (operatorInput == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      View otpLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (otpLayoutView == null) {
        break missingId;
      }
      OtpBinding2 otpLayout = OtpBinding2.bind(otpLayoutView);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again for the rootView argument,
      // which gives the same object already held in scrollView.
      return new MnpRequestNewBinding((NestedScrollView) rootView, nextButton, termsCheckBox,
          validKsaCheckBox, confirmationBinding, countryCodeLayout, mobileNumberLayout,
          operatorLayout, operatorsList, contactNumberLayout, countryCodeInputLayout, flipper,
          contactNumberGroup, operatorsGroup, contentLayout, otpInsertLayout, enterNumberHintLabel,
          scrollView, contactNumberLabel, contactNumberNoteLabel, enterNumberLabel,
          ksaResidentLabel, selectOperatorLabel, subTitleLabel, titleLabel, btnContinue, cbConsent, cbTerms, confirmationLayout, contactCountryCodeInput, contactNumberContainer, contactNumberInput, countryCodeInput, numberInput, operatorContainer, operatorGrid, operatorInput, otpLayout, viewFlipper);
    }
    // Turns the numeric id into its full resource name in package:type/name form. For example, if
    // check_terms is absent, the walk breaks right after the btn_next lookup with id still equal
    // to R.id.check_terms, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
