/*
 * Gives typed access to the plan selection screen layout, whose root is a ConstraintLayout holding
 * buttons, text views, a top info section and a fragment container. It can inflate
 * activity_plan_selection itself or wrap a view that is already inflated. Both paths go through
 * bind, which checks the required ids in a fixed order. bind throws a NullPointerException naming
 * the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * Typed as TextIdTextView, so the view under img_close must be that class or a subclass.
   */
  @NonNull
  public final TextIdTextView imgClose;

  @NonNull
  public final ConstraintLayout topInfo;

  @NonNull
  public final TextIdTextView tvSubTitle;

  @NonNull
  public final TextIdButton closeButton;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * The parameter order differs from the field order: tvTitle follows tvSubTitle, then closeButton
   * and continueButton. The call in bind passes arguments in this order.
   */
  private PlanSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull FrameLayout containerFragment,
      @NonNull TextIdTextView imgClose, @NonNull ConstraintLayout topInfo,
      @NonNull TextIdTextView tvSubTitle, @NonNull TextIdTextView tvTitle, @NonNull TextIdButton closeButton, @NonNull TextIdButton continueButton) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.containerFragment = containerFragment;
    this.imgClose = imgClose;
    this.topInfo = topInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout params declared on the root of the
   * layout then get no parent to generate them until the view is added somewhere.
   */
  @NonNull
  public static PlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, so when attachToParent
    // is true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_plan_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that lookup's id, so the error names the first
    // missing view; those after it are not checked.
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.img_close;
      TextIdTextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.top_info;
      ConstraintLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PlanSelectionBinding((ConstraintLayout) rootView, actionContinue, containerFragment,
          imgClose, topInfo, tvSubTitle, tvTitle, closeButton, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
