/*
 * Binds a service content row whose root is a ConstraintLayout. bind looks up eight required
 * children by ID in a fixed order and takes the root itself for the container field. The first
 * lookup that returns null ends the labeled block, and the id variable it left set supplies the
 * resource name in the thrown NullPointerException. Otherwise all views go positionally to the
 * private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Every field is non-null after bind, and container duplicates rootView.
 */
public final class ServiceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline and Group are ConstraintLayout helpers that are still views with IDs. They are
   * therefore looked up and required exactly like the visible children.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Group includedGroup;

  @NonNull
  public final AppCompatImageView ivBlueNotch;

  @NonNull
  public final AppCompatImageView ivContentServiceName;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView tvDiscountPercentage;

  @NonNull
  public final TextIdTextView tvIncluded;

  /**
   * Typed TextIdButton despite its tv prefix. The generic lookup is checked against this declared
   * type on assignment, so a view of another class under tv_replace fails bind with
   * ClassCastException.
   */
  @NonNull
  public final TextIdButton tvReplace;

  private ServiceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Group includedGroup,
      @NonNull AppCompatImageView ivBlueNotch, @NonNull AppCompatImageView ivContentServiceName,
      @NonNull AppCompatImageView ivRightArrow, @NonNull ConstraintLayout container,
      @NonNull TextIdTextView tvDiscountPercentage, @NonNull TextIdTextView tvIncluded,
      @NonNull TextIdButton tvReplace) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.includedGroup = includedGroup;
    this.ivBlueNotch = ivBlueNotch;
    this.ivContentServiceName = ivContentServiceName;
    this.ivRightArrow = ivRightArrow;
    this.container = container;
    this.tvDiscountPercentage = tvDiscountPercentage;
    this.tvIncluded = tvIncluded;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each null check breaks out here. Only a run in which all eight lookups succeed reaches the
    // return, and any other run reaches only the throw after the block.
    missingId: {
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.included_group;
      Group includedGroup = ViewBindings.findChildViewById(rootView, id);
      if (includedGroup == null) {
        break missingId;
      }

      id = R.id.iv_blue_notch;
      AppCompatImageView ivBlueNotch = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueNotch == null) {
        break missingId;
      }

      id = R.id.iv_content_service_name;
      AppCompatImageView ivContentServiceName = ViewBindings.findChildViewById(rootView, id);
      if (ivContentServiceName == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The container itself is this view, so it is cast rather than searched for, since
      // findChildViewById only looks below the container. container and rootView are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_discount_percentage;
      TextIdTextView tvDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.tv_included;
      TextIdTextView tvIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tvIncluded == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextIdButton tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView for getRoot and once through the container
      // local.
      return new ServiceContentBinding((ConstraintLayout) rootView, guidelineLeft, includedGroup,
          ivBlueNotch, ivContentServiceName, ivRightArrow, container, tvDiscountPercentage, tvIncluded,
          tvReplace);
    }
    // Example: if tv_included is absent, the six earlier lookups and the cast have passed, id
    // equals R.id.tv_included, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
