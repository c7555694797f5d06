/*
 * Holds typed references to the views of the eligibility-failed screen layout, rooted at a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind; both paths end in bind. bind looks up every child by id in a
 * fixed order and hands them to the private constructor, so the layout must declare every id this
 * class reads. getRoot returns the scroll view, which is also exposed as scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class EligibilityFailedScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnActionContinue;

  @NonNull
  public final TextIdButton btnActionVisitStore;

  @NonNull
  public final ConstraintLayout consEditNo;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final VirginInputTextLayout editNumber;

  @NonNull
  public final Group groupReEnterNumber;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextIdTextView lblNote;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextIdTextView tvLblFailedVerification;

  @NonNull
  public final TextIdTextView tvLblVisitStore;

  @NonNull
  public final TextIdTextView tvMsgFailedVerification;

  /**
   * Arguments are positional and several share a type (two TextIdButton, two
   * VirginInputTextLayout, four TextIdTextView besides the root), so a reordered call in bind
   * would still compile while wiring the wrong views.
   */
  private EligibilityFailedScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnActionContinue, @NonNull TextIdButton btnActionVisitStore,
      @NonNull ConstraintLayout consEditNo, @NonNull VirginInputTextLayout editCountryCode,
      @NonNull VirginInputTextLayout editNumber, @NonNull Group groupReEnterNumber,
      @NonNull AppCompatImageView img, @NonNull TextIdTextView lblNote,
      @NonNull NestedScrollView scrollView, @NonNull TextIdTextView tvLblFailedVerification,
      @NonNull TextIdTextView tvLblVisitStore, @NonNull TextIdTextView tvMsgFailedVerification) {
    this.rootView = rootView;
    this.btnActionContinue = btnActionContinue;
    this.btnActionVisitStore = btnActionVisitStore;
    this.consEditNo = consEditNo;
    this.editCountryCode = editCountryCode;
    this.editNumber = editNumber;
    this.groupReEnterNumber = groupReEnterNumber;
    this.img = img;
    this.lblNote = lblNote;
    this.scrollView = scrollView;
    this.tvLblFailedVerification = tvLblFailedVerification;
    this.tvLblVisitStore = tvLblVisitStore;
    this.tvMsgFailedVerification = tvMsgFailedVerification;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EligibilityFailedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no container from which to
    // build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EligibilityFailedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs as its
    // starting point; passing parent still lets the inflater build matching layout params.
    // Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.layout_eligibility_failed_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EligibilityFailedScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id set to the failing id and breaks out of this block, so the code
    // after it reports that id; because lookups run in this order, only the first missing view is
    // named even if several are absent.
    missingId: {
      id = R.id.btn_action_continue;
      TextIdButton btnActionContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnActionContinue == null) {
        break missingId;
      }

      id = R.id.btn_action_visit_store;
      TextIdButton btnActionVisitStore = ViewBindings.findChildViewById(rootView, id);
      if (btnActionVisitStore == null) {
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

      id = R.id.edit_number;
      VirginInputTextLayout editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.group_re_enter_number;
      Group groupReEnterNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupReEnterNumber == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lbl_note;
      TextIdTextView lblNote = ViewBindings.findChildViewById(rootView, id);
      if (lblNote == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so it is cast rather than searched; a
      // root of another type throws ClassCastException here, after the earlier lookups have
      // already succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_lbl_failed_verification;
      TextIdTextView tvLblFailedVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvLblFailedVerification == null) {
        break missingId;
      }

      id = R.id.tv_lbl_visit_store;
      TextIdTextView tvLblVisitStore = ViewBindings.findChildViewById(rootView, id);
      if (tvLblVisitStore == null) {
        break missingId;
      }

      id = R.id.tv_msg_failed_verification;
      TextIdTextView tvMsgFailedVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgFailedVerification == null) {
        break missingId;
      }

      return new EligibilityFailedScreenBinding((NestedScrollView) rootView, btnActionContinue,
          btnActionVisitStore, consEditNo, editCountryCode, editNumber, groupReEnterNumber, img,
          lblNote, scrollView, tvLblFailedVerification, tvLblVisitStore, tvMsgFailedVerification);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
