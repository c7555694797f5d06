/*
 * Binds the fragment_mnp_request layout, whose root is a NestedScrollView, to typed fields for its
 * buttons, check boxes, input layouts, groups, flipper and texts. inflate creates the view tree
 * and passes its root to bind. bind runs sixteen lookups in a fixed order and wraps two found
 * children in nested OperatorTransferConfirmBinding and OtpBinding2 objects. The root is stored
 * twice, as rootView and as scrollView. Any lookup that finds nothing ends bind with a
 * NullPointerException carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class FragmentMnpRequestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton nextButton;

  @NonNull
  public final AppCompatCheckBox kuwaitIdCheck;

  @NonNull
  public final AppCompatCheckBox termsCheck;

  /**
   * Nested binding over the child found under R.id.confirmation; that child's own views are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final OperatorTransferConfirmBinding confirmationBinding;

  @NonNull
  public final VirginInputTextLayout additionalPhoneLayout;

  @NonNull
  public final VirginInputTextLayout countryLayout;

  @NonNull
  public final VirginInputTextLayout mobileNumberLayout;

  @NonNull
  public final VirginInputTextLayout operatorLayout;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Group ksaGroup;

  @NonNull
  public final Group kuwaitGroup;

  /**
   * Nested binding over the child found under R.id.layout_otp_insert, built the same way as
   * confirmationBinding.
   */
  @NonNull
  public final OtpBinding2 otpInsertBinding;

  @NonNull
  public final AppCompatTextView secondStepTitle;

  /**
   * Same object as rootView, cast from the root in bind; it is public, while rootView is reached
   * only through getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextIdTextView noteText;

  @NonNull
  public final TextIdTextView subTitleText;

  @NonNull
  public final TextIdTextView titleText;

  private FragmentMnpRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton nextButton, @NonNull AppCompatCheckBox kuwaitIdCheck,
      @NonNull AppCompatCheckBox termsCheck,
      @NonNull OperatorTransferConfirmBinding confirmationBinding,
      @NonNull VirginInputTextLayout additionalPhoneLayout,
      @NonNull VirginInputTextLayout countryLayout,
      @NonNull VirginInputTextLayout mobileNumberLayout,
      @NonNull VirginInputTextLayout operatorLayout, @NonNull ViewFlipper flipper,
      @NonNull Group ksaGroup, @NonNull Group kuwaitGroup,
      @NonNull OtpBinding2 otpInsertBinding, @NonNull AppCompatTextView secondStepTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextIdTextView noteText,
      @NonNull TextIdTextView subTitleText, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.kuwaitIdCheck = kuwaitIdCheck;
    this.termsCheck = termsCheck;
    this.confirmationBinding = confirmationBinding;
    this.additionalPhoneLayout = additionalPhoneLayout;
    this.countryLayout = countryLayout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.operatorLayout = operatorLayout;
    this.flipper = flipper;
    this.ksaGroup = ksaGroup;
    this.kuwaitGroup = kuwaitGroup;
    this.otpInsertBinding = otpInsertBinding;
    this.secondStepTitle = secondStepTitle;
    this.scrollView = scrollView;
    this.noteText = noteText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMnpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMnpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so the
    // view handed to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.fragment_mnp_request, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMnpRequestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break from any check below lands after this block, where id names the view that was not
    // found.
    missingId: {
      id = R.id.btn_next;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.check_have_kuwait_id;
      AppCompatCheckBox kuwaitIdCheck = ViewBindings.findChildViewById(rootView, id);
      if (kuwaitIdCheck == null) {
        break missingId;
      }

      id = R.id.check_terms;
      AppCompatCheckBox termsCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsCheck == null) {
        break missingId;
      }

      id = R.id.confirmation;
      View confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }
      // Built right after its container is found and before the remaining lookups run, so any
      // exception from OperatorTransferConfirmBinding.bind ends bind before the later ids are
      // checked.
      OperatorTransferConfirmBinding confirmationBinding = OperatorTransferConfirmBinding.bind(confirmation);

      id = R.id.edit_additional_phone_number;
      VirginInputTextLayout additionalPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalPhoneLayout == null) {
        break missingId;
      }

      id = R.id.edit_country;
      VirginInputTextLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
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

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.grp_ksa;
      Group ksaGroup = ViewBindings.findChildViewById(rootView, id);
      if (ksaGroup == null) {
        break missingId;
      }

      id = R.id.grp_kuwait;
      Group kuwaitGroup = ViewBindings.findChildViewById(rootView, id);
      if (kuwaitGroup == null) {
        break missingId;
      }

      id = R.id.layout_otp_insert;
      View layoutOtpInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpInsert == null) {
        break missingId;
      }
      // The child found under layout_otp_insert is given to OtpBinding2.bind as its root, in the
      // same way as the confirmation child above.
      OtpBinding2 otpInsertBinding = OtpBinding2.bind(layoutOtpInsert);

      id = R.id.lbl_second_step_title;
      AppCompatTextView secondStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondStepTitle == null) {
        break missingId;
      }

      // The cast comes before the last three lookups, so a root that is not a NestedScrollView
      // throws ClassCastException here even when text_note, tv_sub_title or tv_title is also
      // missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.text_note;
      TextIdTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextIdTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView is cast again here and yields
      // the same object already held in scrollView.
      return new FragmentMnpRequestBinding((NestedScrollView) rootView, nextButton, kuwaitIdCheck,
          termsCheck, confirmationBinding, additionalPhoneLayout, countryLayout, mobileNumberLayout,
          operatorLayout, flipper, ksaGroup, kuwaitGroup, otpInsertBinding, secondStepTitle,
          scrollView, noteText, subTitleText, titleText);
    }
    // id still holds the last value set before the break. For example, a missing terms box leaves
    // R.id.check_terms, so the message ends with the package name followed by :id/check_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
