/*
 * Inflates a content layout with a ConstraintLayout root and binds ten required children: buttons,
 * labels, images and two plain Views. The inflate overloads build the tree detached, attach it
 * only when asked, and pass the root to bind, which resolves the children in a fixed order and
 * either returns a complete binding or throws naming the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ServiceActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionGoTo;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup; toolBarView is handled the
   * same way.
   */
  @NonNull
  public final View btnSlideIndicator;

  @NonNull
  public final ShapeableImageView imgBackgroundActivate;

  @NonNull
  public final TextIdTextView lblHintActivate;

  @NonNull
  public final TextIdTextView lblHintSteps;

  @NonNull
  public final TextIdTextView lblTitleActivate;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final TextIdButton goButton;

  @NonNull
  public final TextIdTextView stepsLabel;

  /**
   * Declared last among the fields but passed seventh to the constructor, matching its place in
   * bind's lookup order.
   */
  @NonNull
  public final View toolBarView;

  /**
   * Parameter order is bind's lookup order: the seven constant-ID lookups first, then
   * backgroundImage, goButton and stepsLabel.
   */
  private ServiceActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionGoTo, @NonNull View btnSlideIndicator,
      @NonNull ShapeableImageView imgBackgroundActivate, @NonNull TextIdTextView lblHintActivate,
      @NonNull TextIdTextView lblHintSteps, @NonNull TextIdTextView lblTitleActivate,
      @NonNull View toolBarView, @NonNull AppCompatImageView backgroundImage, @NonNull TextIdButton goButton, @NonNull TextIdTextView stepsLabel) {
    this.rootView = rootView;
    this.actionGoTo = actionGoTo;
    this.btnSlideIndicator = btnSlideIndicator;
    this.imgBackgroundActivate = imgBackgroundActivate;
    this.lblHintActivate = lblHintActivate;
    this.lblHintSteps = lblHintSteps;
    this.lblTitleActivate = lblTitleActivate;
    this.toolBarView = toolBarView;
    this.backgroundImage = backgroundImage;
    this.goButton = goButton;
    this.stepsLabel = stepsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false avoids a second attach; the parent, if given, only supplies layout
    // params, and a true flag with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.view_content_service_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the view has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ServiceActivateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_go_to;
      // If a view with this ID exists but is not a TextIdButton, the generic result is cast at
      // this assignment and throws ClassCastException rather than the missing-ID exception.
      TextIdButton actionGoTo = ViewBindings.findChildViewById(rootView, R.id.action_go_to);
      if (actionGoTo == null) {
        break missingId;
      }

      id = R.id.btn_slide_indicator;
      View btnSlideIndicator = ViewBindings.findChildViewById(rootView,
          R.id.btn_slide_indicator);
      if (btnSlideIndicator == null) {
        break missingId;
      }

      id = R.id.img_background_activate;
      ShapeableImageView imgBackgroundActivate = ViewBindings.findChildViewById(rootView,
          R.id.img_background_activate);
      if (imgBackgroundActivate == null) {
        break missingId;
      }

      id = R.id.lbl_hint_activate;
      TextIdTextView lblHintActivate = ViewBindings.findChildViewById(rootView,
          R.id.lbl_hint_activate);
      if (lblHintActivate == null) {
        break missingId;
      }

      id = R.id.lbl_hint_steps;
      TextIdTextView lblHintSteps = ViewBindings.findChildViewById(rootView,
          R.id.lbl_hint_steps);
      if (lblHintSteps == null) {
        break missingId;
      }

      id = R.id.lbl_title_activate;
      TextIdTextView lblTitleActivate = ViewBindings.findChildViewById(rootView,
          R.id.lbl_title_activate);
      if (lblTitleActivate == null) {
        break missingId;
      }

      id = R.id.tool_bar_view;
      View toolBarView = ViewBindings.findChildViewById(rootView, R.id.tool_bar_view);
      if (toolBarView == null) {
        break missingId;
      }

      // The last three lookups pass the id just assigned rather than the constant; the value is
      // the same.
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.go_button;
      TextIdButton goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.steps_label;
      TextIdTextView stepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepsLabel == null) {
        break missingId;
      }

      // Arguments are positional and three adjacent ones share the TextIdTextView type, so
      // swapping them compiles but binds the wrong labels.
      return new ServiceActivateBinding((ConstraintLayout) rootView, actionGoTo,
          btnSlideIndicator, imgBackgroundActivate, lblHintActivate, lblHintSteps, lblTitleActivate,
          toolBarView, backgroundImage, goButton, stepsLabel);
    }
    // For example, if only steps_label is absent, all nine earlier lookups succeed, id holds
    // R.id.steps_label, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
