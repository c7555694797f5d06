/*
 * Gives typed access to the views of the fragment_promo_code_insert layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up the twelve required children in a fixed order and wraps the included
 * progress view in its own ProgressBinding. It then hands everything to the private constructor. A
 * null lookup stops binding with a NullPointerException that names that id, so a returned binding
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class FragmentPromoCodeInsertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires. bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final TextIdTextView errorText;

  @NonNull
  public final AutomirroredImageView imgBackground;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutEditText;

  @NonNull
  public final EpoxyRecyclerView listAvailableOffers;

  /**
   * Holds the binding of the included progress layout rather than a raw View, so that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final TextIdTextView redeemSubtitle;

  @NonNull
  public final TextIdTextView submitBtn;

  @NonNull
  public final TextIdTextView titleAvailableOffers;

  @NonNull
  public final TextIdTextView titlePromo;

  /**
   * Private, so bind is the only way to get an instance, and bind checks every view before calling
   * here. Arguments are stored as given.
   */
  private FragmentPromoCodeInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatEditText editCode,
      @NonNull TextIdTextView errorText, @NonNull AutomirroredImageView imgBackground,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout layoutEditText,
      @NonNull EpoxyRecyclerView listAvailableOffers, @NonNull ProgressBinding progress,
      @NonNull TextIdTextView redeemSubtitle, @NonNull TextIdTextView submitBtn,
      @NonNull TextIdTextView titleAvailableOffers, @NonNull TextIdTextView titlePromo) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.editCode = editCode;
    this.errorText = errorText;
    this.imgBackground = imgBackground;
    this.ivImage = ivImage;
    this.layoutEditText = layoutEditText;
    this.listAvailableOffers = listAvailableOffers;
    this.progress = progress;
    this.redeemSubtitle = redeemSubtitle;
    this.submitBtn = submitBtn;
    this.titleAvailableOffers = titleAvailableOffers;
    this.titlePromo = titlePromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached to anything and takes no layout params from a
   * container. The caller must place getRoot itself.
   */
  @NonNull
  public static FragmentPromoCodeInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoCodeInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate with true
    // returns the parent, not the new root, and bind needs the root. Passing parent still lets the
    // root take layout params from it.
    View root = inflater.inflate(R.layout.fragment_promo_code_insert, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodeInsertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, not after it, so when break leaves the block, id still
    // holds the lookup that failed.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextIdTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.img_background;
      AutomirroredImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      ConstraintLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.list_available_offers;
      EpoxyRecyclerView listAvailableOffers = ViewBindings.findChildViewById(rootView, id);
      if (listAvailableOffers == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is an included layout, so it is fetched as a plain View and then wrapped by
      // ProgressBinding.bind.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.redeem_subtitle;
      TextIdTextView redeemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (redeemSubtitle == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextIdTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_available_offers;
      TextIdTextView titleAvailableOffers = ViewBindings.findChildViewById(rootView, id);
      if (titleAvailableOffers == null) {
        break missingId;
      }

      id = R.id.title_promo;
      TextIdTextView titlePromo = ViewBindings.findChildViewById(rootView, id);
      if (titlePromo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new FragmentPromoCodeInsertBinding((ConstraintLayout) rootView, bottomView, editCode,
          errorText, imgBackground, ivImage, layoutEditText, listAvailableOffers, binding_progress,
          redeemSubtitle, submitBtn, titleAvailableOffers, titlePromo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a miss
    // on edit_code gives a message ending in id/edit_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
