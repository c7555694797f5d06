/*
 * Binds an inflated extra-price layout, rooted in a ConstraintLayout, to typed references for six
 * required child views: two ImageViews, two PriceSubtitle views and two TextIdTextViews. bind
 * looks each one up by ID from the root and either returns a binding holding all six or throws,
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ExtraPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExtraLogo;

  @NonNull
  public final PriceSubtitle labelExtraPrice;

  @NonNull
  public final ImageView extraLogo;

  @NonNull
  public final TextIdTextView extraName;

  @NonNull
  public final PriceSubtitle extraPrice;

  @NonNull
  public final TextIdTextView labelName;

  /**
   * Parameters come in a different order from the fields; labelName and extraName are both
   * TextIdTextView, and labelExtraPrice and extraPrice are both PriceSubtitle, so a swap in bind
   * would compile but bind the wrong views.
   */
  private ExtraPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgExtraLogo,
      @NonNull PriceSubtitle labelExtraPrice, @NonNull TextIdTextView labelName, @NonNull ImageView extraLogo, @NonNull TextIdTextView extraName, @NonNull PriceSubtitle extraPrice) {
    this.rootView = rootView;
    this.imgExtraLogo = imgExtraLogo;
    this.labelExtraPrice = labelExtraPrice;
    this.labelName = labelName;
    this.extraLogo = extraLogo;
    this.extraName = extraName;
    this.extraPrice = extraPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraPriceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.img_extra_logo;
      ImageView imgExtraLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgExtraLogo == null) {
        break missingId;
      }

      id = R.id.label_extra_price;
      PriceSubtitle labelExtraPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelExtraPrice == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextIdTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.extra_logo;
      ImageView extraLogo = ViewBindings.findChildViewById(rootView, id);
      if (extraLogo == null) {
        break missingId;
      }

      id = R.id.extra_name;
      TextIdTextView extraName = ViewBindings.findChildViewById(rootView, id);
      if (extraName == null) {
        break missingId;
      }

      id = R.id.extra_price;
      PriceSubtitle extraPrice = ViewBindings.findChildViewById(rootView, id);
      if (extraPrice == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and the arguments follow the
      // constructor's order.
      return new ExtraPriceBinding((ConstraintLayout) rootView, imgExtraLogo, labelExtraPrice,
          labelName, extraLogo, extraName, extraPrice);
    }
    // For example, if extra_name is absent, the first four lookups succeed, id holds
    // R.id.extra_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
