/*
 * Gives typed access to the views of the bottom-sheet dialog layout: its action buttons, labels,
 * dividers and spacer. Both inflate overloads create the root and pass it to bind. bind finds each
 * child in a fixed order and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerInvisible;

  @NonNull
  public final TextIdTextView bodyLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final Space spaceBody;

  /**
   * Private, so instances come only from bind, once every view has been found.
   */
  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton confirmButton,
      @NonNull View dividerView, @NonNull View dividerInvisible, @NonNull TextIdTextView bodyLabel,
      @NonNull TextIdTextView titleLabel, @NonNull Space spaceBody) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dividerView = dividerView;
    this.dividerInvisible = dividerInvisible;
    this.bodyLabel = bodyLabel;
    this.titleLabel = titleLabel;
    this.spaceBody = spaceBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root itself while taking layout params from
    // parent; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_vm_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_cancel;
      // findChildViewById searches only below rootView and casts its result on assignment, so a
      // view of another class under this id throws ClassCastException.
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This id comes from org.xms.R rather than the app's R class, so the lookup only matches if
      // the layout's divider carries that same id value.
      id = org.xms.R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_invisible;
      // dividerView and dividerInvisible are both typed as plain View, so any view class with
      // these ids is accepted.
      View dividerInvisible = ViewBindings.findChildViewById(rootView, id);
      if (dividerInvisible == null) {
        break missingId;
      }

      id = R.id.lbl_body;
      TextIdTextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.space_body;
      // Space here is android.widget.Space; a view of another class under space_body fails the
      // cast.
      Space spaceBody = ViewBindings.findChildViewById(rootView, id);
      if (spaceBody == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new BottomSheetBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dividerView, dividerInvisible, bodyLabel, titleLabel, spaceBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
