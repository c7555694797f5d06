/*
 * Binds the loyalty review screen: a save button, a review text field, five star images, a label,
 * a rating container, a top image and an included progress layout that gets its own nested
 * binding. The inflate overloads build the tree and pass it to bind. bind checks each child in
 * order, stops at the first absent one and reports its resource name in a NullPointerException.
 * The nested Progress2Binding is created inside bind, so it exists only alongside an outer binding
 * and refers to views in the same inflated tree.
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
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class LoyaltyReviewOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final VirginMaterialEditText reviewEdit;

  /**
   * The five stars are separate fields, bound from iv_start1 to iv_start5 in ascending order; no
   * array or list of them is kept, so code treating them as a group must assemble one itself.
   */
  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final TextIdTextView reviewLabel;

  /**
   * Binding for the included layout rather than a single view; its root is the view found under
   * the progress id.
   */
  @NonNull
  public final Progress2Binding progressLayout;

  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Private, so bind is the only source of instances, and the nested binding passed in has already
   * been built from a present view.
   */
  private LoyaltyReviewOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton saveButton, @NonNull VirginMaterialEditText reviewEdit,
      @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3, @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5, @NonNull TextIdTextView reviewLabel,
      @NonNull Progress2Binding progressLayout, @NonNull ConstraintLayout ratingLayout,
      @NonNull AppCompatImageView topImage) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.reviewEdit = reviewEdit;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.reviewLabel = reviewLabel;
    this.progressLayout = progressLayout;
    this.ratingLayout = ratingLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyReviewOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyReviewOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; attaching is done below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_review_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyReviewOfferBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.action_save;
      TextIdButton saveButton = ViewBindings.findChildViewById(rootView, R.id.action_save);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_review;
      VirginMaterialEditText reviewEdit = ViewBindings.findChildViewById(rootView, R.id.edit_review);
      if (reviewEdit == null) {
        break missingId;
      }

      id = R.id.iv_start1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, R.id.iv_start1);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.iv_start2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, R.id.iv_start2);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.iv_start3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, R.id.iv_start3);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.iv_start4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, R.id.iv_start4);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.iv_start5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, R.id.iv_start5);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.lbl_review;
      TextIdTextView reviewLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_review);
      if (reviewLabel == null) {
        break missingId;
      }

      // The progress view is the root of an included layout. It is checked for presence here, then
      // handed to Progress2Binding.bind to build the nested binding. Anything that call throws
      // propagates unchanged and does not go through the message below.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }
      // If a view checked later is missing, this nested binding has already been built and is
      // simply dropped when the exception is thrown.
      Progress2Binding progressLayout = Progress2Binding.bind(progress);

      id = R.id.rating_layout;
      ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, R.id.rating_layout);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.top_image;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, R.id.top_image);
      if (topImage == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds; a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      return new LoyaltyReviewOfferBinding((ConstraintLayout) rootView, saveButton, reviewEdit,
          star1, star2, star3, star4, star5, reviewLabel, progressLayout, ratingLayout, topImage);
    }
    // getResourceName gives the id's full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
