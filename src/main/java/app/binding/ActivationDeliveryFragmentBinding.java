/*
 * Holds direct references to the views of the fragment_activation_delivery layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only after all thirteen are found. getRoot then returns the NestedScrollView that
 * was passed to bind, and every public field of the binding is non-null.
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

/**
 * Instances never change after creation: every field is final and is set once in the private
 * constructor, which only bind calls.
 */
public final class ActivationDeliveryFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final TextIdButton btnStore;

  @NonNull
  public final Group groupInfoText;

  @NonNull
  public final Group groupVisitStore;

  @NonNull
  public final AppCompatImageView imgDeliveryLogo;

  /**
   * Filled from the child whose id is root, so it is a ConstraintLayout found below the scroll
   * view, not the scroll view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvInfo;

  @NonNull
  public final TextIdTextView tvPoint1;

  @NonNull
  public final TextIdTextView tvPoint2;

  @NonNull
  public final TextIdTextView tvPoint3;

  @NonNull
  public final TextIdTextView tvTitle;

  private ActivationDeliveryFragmentBinding(@NonNull NestedScrollView root,
      @NonNull View bottomSpace, @NonNull TextIdButton btnContinue,
      @NonNull TextIdButton btnStore, @NonNull Group groupInfoText,
      @NonNull Group groupVisitStore, @NonNull AppCompatImageView imgDeliveryLogo,
      @NonNull ConstraintLayout rootLayout, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvInfo, @NonNull TextIdTextView tvPoint1,
      @NonNull TextIdTextView tvPoint2, @NonNull TextIdTextView tvPoint3,
      @NonNull TextIdTextView tvTitle) {
    this.root = root;
    this.bottomSpace = bottomSpace;
    this.btnContinue = btnContinue;
    this.btnStore = btnStore;
    this.groupInfoText = groupInfoText;
    this.groupVisitStore = groupVisitStore;
    this.imgDeliveryLogo = imgDeliveryLogo;
    this.rootLayout = rootLayout;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivationDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is attached to nothing and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because inflating straight into the parent would make
    // inflate return the parent instead of the layout's own root. The parent is still passed so
    // that the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_activation_delivery, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationDeliveryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if bottom_space and btn_continue exist but btn_store does not, the break leaves id
    // holding btn_store's id. The remaining ten lookups are skipped, and the exception below names
    // btn_store.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_store;
      TextIdButton btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.group_info_text;
      Group groupInfoText = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoText == null) {
        break missingId;
      }

      id = R.id.group_visit_store;
      Group groupVisitStore = ViewBindings.findChildViewById(rootView, id);
      if (groupVisitStore == null) {
        break missingId;
      }

      id = R.id.img_delivery_logo;
      AppCompatImageView imgDeliveryLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryLogo == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextIdTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_point_1;
      TextIdTextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point_2;
      TextIdTextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point_3;
      TextIdTextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a NestedScrollView.
      return new ActivationDeliveryFragmentBinding((NestedScrollView) rootView, bottomSpace,
          btnContinue, btnStore, groupInfoText, groupVisitStore, imgDeliveryLogo, rootLayout,
          tvDescription, tvInfo, tvPoint1, tvPoint2, tvPoint3, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
