/*
 * Binds a price detail block to typed references for its price, discount and original-price views.
 * bind finds eight required children by id, casts the block itself to serve as root, and passes
 * all of them to the private constructor. getRoot and the root field return the same object.
 * originalPriceGroup is a ConstraintLayout Group, which lets callers show or hide the views it
 * references together.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextIdTextView lblDisValue;

  @NonNull
  public final TextIdTextView lblDiscountPrice;

  @NonNull
  public final TextIdTextView lblMonthlyPrice;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView discountText;

  @NonNull
  public final Group originalPriceGroup;

  @NonNull
  public final TextIdTextView originalPriceText;

  @NonNull
  public final ConstraintLayout root;

  /**
   * root comes before discountText in this parameter list, which differs from the field
   * declaration order. bind passes its arguments in this order.
   */
  private PriceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextIdTextView lblDisValue, @NonNull TextIdTextView lblDiscountPrice,
      @NonNull TextIdTextView lblMonthlyPrice, @NonNull TextIdTextView lblPrice,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView discountText, @NonNull Group originalPriceGroup, @NonNull TextIdTextView originalPriceText) {
    this.rootView = rootView;
    this.divider = divider;
    this.lblDisValue = lblDisValue;
    this.lblDiscountPrice = lblDiscountPrice;
    this.lblMonthlyPrice = lblMonthlyPrice;
    this.lblPrice = lblPrice;
    this.root = root;
    this.discountText = discountText;
    this.originalPriceGroup = originalPriceGroup;
    this.originalPriceText = originalPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceDetailBinding bind(@NonNull View rootView) {
    // id is set before every lookup. A break therefore leaves it on the first missing child, and
    // the code after the block reports that child's resource name.
    int id;
    missingId: {
      // divider is typed as a plain View, so any view type carrying this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The four lbl_ ids come from sa.friendimobile.vm.R. divider, discount_text,
      // original_price_group and original_price_text use the imported org.xms.R.
      id = sa.friendimobile.vm.R.id.lbl_dis_value;
      TextIdTextView lblDisValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDisValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_discount_price;
      TextIdTextView lblDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscountPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_monthly_price;
      TextIdTextView lblMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblMonthlyPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // This cast comes after the first five lookups. A missing lbl_ child is therefore reported
      // before a wrong top-view type, which fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.discount_text;
      TextIdTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.original_price_group;
      // The Group must carry this id inside the block. A Group placed elsewhere is not found, and
      // bind throws.
      Group originalPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceGroup == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextIdTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      return new PriceDetailBinding((ConstraintLayout) rootView, divider, lblDisValue,
          lblDiscountPrice, lblMonthlyPrice, lblPrice, root, discountText, originalPriceGroup, originalPriceText);
    }
    // Reached only by a break. The resource name turns the failing int into a readable id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
