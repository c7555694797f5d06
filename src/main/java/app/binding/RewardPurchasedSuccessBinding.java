/*
 * Inflates a dialog layout and binds its close button, two images, a close icon and three text
 * views to typed fields. Either inflate overload leads to bind, which looks up the seven children
 * in order and throws on the first one missing; callers that already hold a root can call bind
 * directly. The fields are final and set once by the private constructor, and getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class RewardPurchasedSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton closeButton;

  @NonNull
  public final ShapeableImageView mapImage;

  @NonNull
  public final AppCompatImageView trophyImage;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Typed as plain TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final TextView title;

  private RewardPurchasedSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton closeButton, @NonNull ShapeableImageView mapImage,
      @NonNull AppCompatImageView trophyImage, @NonNull AppCompatImageView closeImage,
      @NonNull TextView description, @NonNull TextView secondDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mapImage = mapImage;
    this.trophyImage = trophyImage;
    this.closeImage = closeImage;
    this.description = description;
    this.secondDescription = secondDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPurchasedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardPurchasedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; when attaching is wanted,
    // addView below does it, and the root remains bind's input.
    View root = inflater.inflate(R.layout.dialog_reward_purchased_success, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPurchasedSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Checks run in the order of the constructor's parameters, so with both close views missing
    // the error names action_close, not iv_close.
    missingId: {
      id = R.id.action_close;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.img_map;
      ShapeableImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.img_trophy;
      AppCompatImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
      if (trophyImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lbl_second_description;
      TextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor runs only when all seven lookups returned non-null, so no public field is
      // ever null.
      return new RewardPurchasedSuccessBinding((ConstraintLayout) rootView, closeButton, mapImage,
          trophyImage, closeImage, description, secondDescription, title);
    }
    // concat appends the resource name to the fixed text, so a missing title gives a message
    // ending in id/lbl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
