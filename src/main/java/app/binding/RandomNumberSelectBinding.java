/*
 * Gives typed access to the views of the fragment_random_number_select layout. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind. bind resolves seventeen required
 * children by ID in a fixed order and then constructs the instance; if any is missing, a
 * NullPointerException names it. Unlike the other fields, scrollView is not looked up: it is the
 * root view itself, so rootView and scrollView refer to the same object.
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
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.WhiteButtonCardView;

public final class RandomNumberSelectBinding implements ViewBinding {
  /**
   * Private, and the same object as the public scrollView field. getRoot and scrollView are
   * therefore interchangeable.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WhiteButtonCardView chooseOwnCard;

  @NonNull
  public final TextIdButton loveItButton;

  @NonNull
  public final WhiteButtonCardView mnpCard;

  @NonNull
  public final WhiteButtonCardView vipNumberCard;

  @NonNull
  public final ConstraintLayout discountLabelLayout;

  @NonNull
  public final ConstraintLayout vipNumberLayout;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group sets visibility for all its referenced views at once, so one call
   * here toggles that whole set.
   */
  @NonNull
  public final Group numberGroup;

  @NonNull
  public final AppCompatImageView gradientImage;

  @NonNull
  public final TextIdTextView infoLabel;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView orLabel;

  @NonNull
  public final PriceSubtitle priceDiscountLabel;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * Assigned from the root in bind, not from a child lookup, so it is the view getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextIdTextView discountText;

  /**
   * Only bind calls this, after all seventeen lookups succeeded. The first and the second-to-last
   * parameters receive the same view.
   */
  private RandomNumberSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull WhiteButtonCardView chooseOwnCard, @NonNull TextIdButton loveItButton,
      @NonNull WhiteButtonCardView mnpCard, @NonNull WhiteButtonCardView vipNumberCard,
      @NonNull ConstraintLayout discountLabelLayout, @NonNull ConstraintLayout vipNumberLayout,
      @NonNull View divider, @NonNull Group numberGroup, @NonNull AppCompatImageView gradientImage,
      @NonNull TextIdTextView infoLabel, @NonNull TextIdTextView numberLabel,
      @NonNull TextIdTextView orLabel, @NonNull PriceSubtitle priceDiscountLabel,
      @NonNull TextIdTextView subtitleLabel, @NonNull TextIdTextView titleLabel,
      @NonNull CustomProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull TextIdTextView discountText) {
    this.rootView = rootView;
    this.chooseOwnCard = chooseOwnCard;
    this.loveItButton = loveItButton;
    this.mnpCard = mnpCard;
    this.vipNumberCard = vipNumberCard;
    this.discountLabelLayout = discountLabelLayout;
    this.vipNumberLayout = vipNumberLayout;
    this.divider = divider;
    this.numberGroup = numberGroup;
    this.gradientImage = gradientImage;
    this.infoLabel = infoLabel;
    this.numberLabel = numberLabel;
    this.orLabel = orLabel;
    this.priceDiscountLabel = priceDiscountLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomNumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped; inflateAndAttach with a
    // parent keeps them.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RandomNumberSelectBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does. That call needs a non-null parent
    // whenever attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_random_number_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RandomNumberSelectBinding bind(@NonNull View view) {
    // Reassigned before each lookup so that, on failure, it still names the view that was absent.
    int id;
    // Any break jumps past the return to the throw. Because checks run top to bottom, a layout
    // missing several views reports only the first; for example, if both btn_mnp and lbl_or are
    // absent, only btn_mnp is named.
    missingId: {
      id = R.id.btn_choose_your_own;
      // findChildViewById returns null on no match. A match of a different class fails this
      // assignment with a ClassCastException instead.
      WhiteButtonCardView chooseOwnCard = ViewBindings.findChildViewById(view, id);
      if (chooseOwnCard == null) {
        break missingId;
      }

      id = R.id.btn_love_it;
      TextIdButton loveItButton = ViewBindings.findChildViewById(view, id);
      if (loveItButton == null) {
        break missingId;
      }

      id = R.id.btn_mnp;
      WhiteButtonCardView mnpCard = ViewBindings.findChildViewById(view, id);
      if (mnpCard == null) {
        break missingId;
      }

      id = R.id.btn_vip_number;
      WhiteButtonCardView vipNumberCard = ViewBindings.findChildViewById(view, id);
      if (vipNumberCard == null) {
        break missingId;
      }

      id = R.id.cl_discount_label;
      ConstraintLayout discountLabelLayout = ViewBindings.findChildViewById(view, id);
      if (discountLabelLayout == null) {
        break missingId;
      }

      id = R.id.cl_vip_number;
      ConstraintLayout vipNumberLayout = ViewBindings.findChildViewById(view, id);
      if (vipNumberLayout == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID is taken from a separate R class. Matching is by
      // integer value only, so the layout's divider must resolve to that same value.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_number;
      Group numberGroup = ViewBindings.findChildViewById(view, id);
      if (numberGroup == null) {
        break missingId;
      }

      id = R.id.img_gradient;
      AppCompatImageView gradientImage = ViewBindings.findChildViewById(view, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView infoLabel = ViewBindings.findChildViewById(view, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(view, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_or;
      TextIdTextView orLabel = ViewBindings.findChildViewById(view, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price_discount;
      PriceSubtitle priceDiscountLabel = ViewBindings.findChildViewById(view, id);
      if (priceDiscountLabel == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(view, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById searches only below the root. This
      // cast runs before the tv_discount lookup, so a root of another type throws
      // ClassCastException here even if tv_discount is also missing.
      NestedScrollView scrollView = (NestedScrollView) view;

      id = R.id.tv_discount;
      TextIdTextView discountText = ViewBindings.findChildViewById(view, id);
      if (discountText == null) {
        break missingId;
      }

      // Both the first argument and scrollView are the same root view, cast twice; any change to
      // one source must keep them equal.
      return new RandomNumberSelectBinding((NestedScrollView) view, chooseOwnCard, loveItButton,
          mnpCard, vipNumberCard, discountLabelLayout, vipNumberLayout, divider, numberGroup,
          gradientImage, infoLabel, numberLabel, orLabel, priceDiscountLabel, subtitleLabel,
          titleLabel, progressBar, scrollView, discountText);
    }
    // getResourceName yields the package:type/entry form. For example, if the progress bar is
    // absent, the message ends in id/progress_loading.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
