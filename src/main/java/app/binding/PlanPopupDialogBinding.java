/*
 * Binds the plan popup dialog layout: a ConstraintLayout root with three buttons, a type image,
 * and title and body labels. Inflate creates the tree and delegates to bind. Bind resolves the six
 * children and hands them to the private constructor, so callers get either a complete binding or
 * an exception.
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

public final class PlanPopupDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton neutralButton;

  @NonNull
  public final TextIdButton planConfirmButton;

  @NonNull
  public final AppCompatImageView typeImage;

  @NonNull
  public final TextIdTextView bodyDialogLabel;

  @NonNull
  public final TextIdTextView titleDialogLabel;

  /**
   * Reached only from bind, which passes the views positionally, so both argument lists have to
   * change together.
   */
  private PlanPopupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton neutralButton,
      @NonNull TextIdButton planConfirmButton, @NonNull AppCompatImageView typeImage,
      @NonNull TextIdTextView bodyDialogLabel, @NonNull TextIdTextView titleDialogLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.neutralButton = neutralButton;
    this.planConfirmButton = planConfirmButton;
    this.typeImage = typeImage;
    this.bodyDialogLabel = bodyDialogLabel;
    this.titleDialogLabel = titleDialogLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters. The manual addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_plan_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanPopupDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from inside this block jumps past the return to the error path, and id then holds
    // the id of the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      // The found view is cast to TextIdButton through the helper's generic return, so a different
      // view class under btn_cancel throws ClassCastException.
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      TextIdButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.btn_plan_confirm;
      TextIdButton planConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (planConfirmButton == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.lbl_body_dialog;
      TextIdTextView bodyDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyDialogLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_dialog;
      TextIdTextView titleDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new PlanPopupDialogBinding((ConstraintLayout) rootView, cancelButton, neutralButton,
          planConfirmButton, typeImage, bodyDialogLabel, titleDialogLabel);
    }
    // For example, if lbl_title_dialog is missing, the message ends with that id's full resource
    // name, because id was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
