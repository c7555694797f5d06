package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

/**
 * Holds a promotion card layout whose root is a CardView rather than a ConstraintLayout. Every
 * child field is required.
 */
public final class PromotionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton actionClose;

  @NonNull
  public final TextIdButton btnGet;

  @NonNull
  public final AppCompatImageView imgPromotion;

  @NonNull
  public final AppCompatTextView lblSubtitle;

  @NonNull
  public final AppCompatTextView lblTitle;

  /**
   * card and rootView hold the same CardView. Changing one through either field affects the other.
   */
  @NonNull
  public final CardView card;

  private PromotionCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton actionClose, @NonNull TextIdButton btnGet,
      @NonNull AppCompatImageView imgPromotion, @NonNull AppCompatTextView lblSubtitle,
      @NonNull AppCompatTextView lblTitle, @NonNull CardView card) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.btnGet = btnGet;
    this.imgPromotion = imgPromotion;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Offers bind only, with no inflate. Lookups run in field order and the first missing id is
   * reported. The root is cast to CardView only after all five lookups pass, so a wrong root type
   * shows as ClassCastException, not as a missing view.
   */
  @NonNull
  public static PromotionCardBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      AppCompatImageButton actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      if (actionClose == null) {
        id = R.id.action_close;
        break missingId;
      }

      TextIdButton btnGet = ViewBindings.findChildViewById(rootView, R.id.btn_get);
      if (btnGet == null) {
        id = R.id.btn_get;
        break missingId;
      }

      AppCompatImageView imgPromotion = ViewBindings.findChildViewById(rootView, R.id.img_promotion);
      if (imgPromotion == null) {
        id = R.id.img_promotion;
        break missingId;
      }

      AppCompatTextView lblSubtitle = ViewBindings.findChildViewById(rootView, R.id.lbl_subtitle);
      if (lblSubtitle == null) {
        id = R.id.lbl_subtitle;
        break missingId;
      }

      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) {
        id = R.id.lbl_title;
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot take the missing-view path.
      CardView card = (CardView) rootView;

      return new PromotionCardBinding((CardView) rootView, actionClose, btnGet, imgPromotion,
          lblSubtitle, lblTitle, card);
    }
    // The message names the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
