/*
 * Binds seven child views of a bottom-sheet layout rooted in a ConstraintLayout, held in final
 * fields so the references never change after construction. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an existing view tree
 * straight to bind. bind resolves every child by id in a fixed order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BottomSheetLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final TextIdButton btnDone;

  @NonNull
  public final AppCompatImageView imgDynatrace;

  @NonNull
  public final TextIdTextView lblSubTitleDynatrace;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblTitleDynatrace;

  private BottomSheetLearnMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull AppCompatImageView btnArrow, @NonNull TextIdButton btnDone,
      @NonNull AppCompatImageView imgDynatrace, @NonNull TextIdTextView lblSubTitleDynatrace,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblTitleDynatrace) {
    this.rootView = rootView;
    this.border = border;
    this.btnArrow = btnArrow;
    this.btnDone = btnDone;
    this.imgDynatrace = imgDynatrace;
    this.lblSubTitleDynatrace = lblSubTitleDynatrace;
    this.lblTitle = lblTitle;
    this.lblTitleDynatrace = lblTitleDynatrace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no
   * parent-derived layout params until the caller places it.
   */
  @NonNull
  public static BottomSheetLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false, so the inflater uses parent only to build layout
    // params. Attaching is done explicitly below, and when attachToParent is true, parent must be
    // non-null for addView to be called.
    View root = inflater.inflate(R.layout.bottom_sheet_dynatrace_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetLearnMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before searching, so on a break the error path reports exactly the
    // id that failed. Later ids are not checked after a failure, so one call reports at most one
    // missing view.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      AppCompatImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_dynatrace;
      AppCompatImageView imgDynatrace = ViewBindings.findChildViewById(rootView, id);
      if (imgDynatrace == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title_dynatrace;
      TextIdTextView lblSubTitleDynatrace = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitleDynatrace == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_dynatrace;
      TextIdTextView lblTitleDynatrace = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDynatrace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException after all seven lookups have succeeded.
      return new BottomSheetLearnMoreBinding((ConstraintLayout) rootView, border, btnArrow,
          btnDone, imgDynatrace, lblSubTitleDynatrace, lblTitle, lblTitleDynatrace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
