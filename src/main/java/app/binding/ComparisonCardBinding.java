/*
 * Binds an already inflated card layout to typed fields. Unlike the inflating bindings here, it
 * offers only bind, so the caller supplies a root created elsewhere. The fields form two parallel
 * groups, one plain and one suffixed 2. Each group has a title, a price, an original price and a
 * strike view. Alongside them are two card images, a comparison image, a Guideline and two
 * ConstraintLayouts named root and root2. bind looks up all fourteen children in order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ComparisonCardBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; the layout must have a ConstraintLayout at its top for
   * bind's cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView imgCard;

  @NonNull
  public final ShapeableImageView imgCardNew;

  /**
   * Looked up under the id iv_comparision, not an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView ivComparison;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblPrice2;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout root2;

  @NonNull
  public final TextIdTextView textOriginalPrice;

  @NonNull
  public final TextIdTextView textOriginalPrice2;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final TextIdTextView tvTitle2;

  @NonNull
  public final View viewStrike;

  @NonNull
  public final View viewStrike2;

  /**
   * Private, so a binding exists only once bind has found every one of its fourteen views.
   */
  private ComparisonCardBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ShapeableImageView imgCard, @NonNull ShapeableImageView imgCardNew,
      @NonNull AppCompatImageView ivComparison, @NonNull TextIdTextView lblPrice,
      @NonNull TextIdTextView lblPrice2, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout root2, @NonNull TextIdTextView textOriginalPrice,
      @NonNull TextIdTextView textOriginalPrice2, @NonNull TextIdTextView tvTitle,
      @NonNull TextIdTextView tvTitle2, @NonNull View viewStrike, @NonNull View viewStrike2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgCard = imgCard;
    this.imgCardNew = imgCardNew;
    this.ivComparison = ivComparison;
    this.lblPrice = lblPrice;
    this.lblPrice2 = lblPrice2;
    this.root = root;
    this.root2 = root2;
    this.textOriginalPrice = textOriginalPrice;
    this.textOriginalPrice2 = textOriginalPrice2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewStrike = viewStrike;
    this.viewStrike2 = viewStrike2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookup order decides which id is reported. If both tv_title and view_strike were absent, the
    // message would name tv_title, since the block is left at the first failure.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_card;
      ShapeableImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_card_new;
      ShapeableImageView imgCardNew = ViewBindings.findChildViewById(rootView, id);
      if (imgCardNew == null) {
        break missingId;
      }

      id = R.id.iv_comparision;
      AppCompatImageView ivComparison = ViewBindings.findChildViewById(rootView, id);
      if (ivComparison == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price_2;
      TextIdTextView lblPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice2 == null) {
        break missingId;
      }

      // The id root is searched for beneath rootView, so it matches a nested layout, not the view
      // passed in.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.root_2;
      ConstraintLayout root2 = ViewBindings.findChildViewById(rootView, id);
      if (root2 == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextIdTextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_original_price_2;
      TextIdTextView textOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextIdTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        break missingId;
      }

      id = R.id.view_strike_2;
      View viewStrike2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike2 == null) {
        break missingId;
      }

      // All fourteen lookups passed; rootView is cast and both card groups are handed over in
      // constructor order.
      return new ComparisonCardBinding((ConstraintLayout) rootView, guideline, imgCard, imgCardNew,
          ivComparison, lblPrice, lblPrice2, root, root2, textOriginalPrice, textOriginalPrice2,
          tvTitle, tvTitle2, viewStrike, viewStrike2);
    }
    // id still holds the failed lookup, so the message names exactly one view even when more are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
