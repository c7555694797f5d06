/*
 * Holds typed references to the views of the feedback bottom sheet: two text buttons, a center
 * image and five numbered images. Either inflate overload builds the view tree and passes its root
 * to bind, or a caller passes an existing root straight to bind. bind resolves every child by ID
 * and only then calls the private constructor. All fields are final, so a binding stays tied to
 * the one tree it was built from.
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

public final class AppFeedbackSheetBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnRate;

  @NonNull
  public final AppCompatImageView ivCenterImage;

  /**
   * ivStart1 to ivStart5 match IDs iv_start1 to iv_start5, and bind looks them up in that numeric
   * order.
   */
  @NonNull
  public final AppCompatImageView ivStart1;

  @NonNull
  public final AppCompatImageView ivStart2;

  @NonNull
  public final AppCompatImageView ivStart3;

  @NonNull
  public final AppCompatImageView ivStart4;

  @NonNull
  public final AppCompatImageView ivStart5;

  private AppFeedbackSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnRate,
      @NonNull AppCompatImageView ivCenterImage, @NonNull AppCompatImageView ivStart1,
      @NonNull AppCompatImageView ivStart2, @NonNull AppCompatImageView ivStart3,
      @NonNull AppCompatImageView ivStart4, @NonNull AppCompatImageView ivStart5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRate = btnRate;
    this.ivCenterImage = ivCenterImage;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container; use the
    // three-argument form when a parent should size the sheet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, so the parent only supplies layout params and bind
    // receives the layout root; attaching is done separately below. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_app_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFeedbackSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID. For
    // example, if btn_rate is absent, id equals R.id.btn_rate and the later image IDs are never
    // checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      AppCompatTextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.iv_center_image;
      AppCompatImageView ivCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterImage == null) {
        break missingId;
      }

      id = R.id.iv_start1;
      AppCompatImageView ivStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart1 == null) {
        break missingId;
      }

      id = R.id.iv_start2;
      AppCompatImageView ivStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart2 == null) {
        break missingId;
      }

      id = R.id.iv_start3;
      AppCompatImageView ivStart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart3 == null) {
        break missingId;
      }

      id = R.id.iv_start4;
      AppCompatImageView ivStart4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart4 == null) {
        break missingId;
      }

      id = R.id.iv_start5;
      AppCompatImageView ivStart5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart5 == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AppFeedbackSheetBinding((ConstraintLayout) rootView, btnCancel, btnRate,
          ivCenterImage, ivStart1, ivStart2, ivStart3, ivStart4, ivStart5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
