/*
 * Binds the eleven views of R.layout.dialog_vm_confirmation: two texts, two image views, a plain
 * View and six button-like views. Each of the negative, neutral and positive buttons has a second
 * view with a _vertical id. Both inflate overloads funnel into bind. bind checks the children in a
 * fixed order, throws at the first id it cannot find, and otherwise stores them in final fields.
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
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * ViewBinding for R.layout.dialog_vm_confirmation
 */
public final class DialogVmConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton negativeButton;

  @NonNull
  public final TextIdButton negativeVerticalButton;

  @NonNull
  public final TextIdButton neutralButton;

  @NonNull
  public final TextIdButton neutralVerticalButton;

  @NonNull
  public final TextIdButton positiveButton;

  /**
   * Bound to btn_positive_vertical but declared as AppCompatTextView rather than TextIdButton like
   * the other button fields. Callers get only AppCompatTextView's API through it.
   */
  @NonNull
  public final AppCompatTextView positiveVerticalLabel;

  @NonNull
  public final TextIdTextView messageText;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Declared as plain View, so only generic View operations such as visibility or click listeners
   * are available without a cast.
   */
  @NonNull
  public final View positiveIconView;

  private DialogVmConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton negativeButton, @NonNull TextIdButton negativeVerticalButton,
      @NonNull TextIdButton neutralButton, @NonNull TextIdButton neutralVerticalButton,
      @NonNull TextIdButton positiveButton, @NonNull AppCompatTextView positiveVerticalLabel,
      @NonNull TextIdTextView messageText, @NonNull TextIdTextView titleText,
      @NonNull AppCompatImageView buttonIcon, @NonNull AppCompatImageView typeIcon,
      @NonNull View positiveIconView) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.negativeVerticalButton = negativeVerticalButton;
    this.neutralButton = neutralButton;
    this.neutralVerticalButton = neutralVerticalButton;
    this.positiveButton = positiveButton;
    this.positiveVerticalLabel = positiveVerticalLabel;
    this.messageText = messageText;
    this.titleText = titleText;
    this.buttonIcon = buttonIcon;
    this.typeIcon = typeIcon;
    this.positiveIconView = positiveIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVmConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVmConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root, not the parent. The
    // parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.dialog_vm_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVmConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call to the error path, with id naming the view
    // that failed.
    missingId: {
      id = R.id.btn_negative;
      TextIdButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_negative_vertical;
      TextIdButton negativeVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeVerticalButton == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      TextIdButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.btn_neutral_vertical;
      TextIdButton neutralVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralVerticalButton == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextIdButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.btn_positive_vertical;
      AppCompatTextView positiveVerticalLabel = ViewBindings.findChildViewById(rootView, id);
      if (positiveVerticalLabel == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextIdTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.view_positive_icon;
      // Any view class is accepted under view_positive_icon, because the field's type is plain
      // View.
      View positiveIconView = ViewBindings.findChildViewById(rootView, id);
      if (positiveIconView == null) {
        break missingId;
      }

      // Runs only if all eleven lookups succeed. The cast throws ClassCastException when the root
      // is not a ConstraintLayout.
      return new DialogVmConfirmationBinding((ConstraintLayout) rootView, negativeButton,
          negativeVerticalButton, neutralButton, neutralVerticalButton, positiveButton,
          positiveVerticalLabel, messageText, titleText, buttonIcon, typeIcon, positiveIconView);
    }
    // Example: if iv_type cannot be found, id holds R.id.iv_type and the NullPointerException
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
