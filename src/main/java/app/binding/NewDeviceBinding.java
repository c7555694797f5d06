/*
 * Binds the new-device screen inside a CoordinatorLayout root: a continue button, a description
 * divider and text, a price, a hint, a background image and two banner texts. Inflation builds the
 * tree and delegates to bind. bind finds the eight children in order and either returns an
 * instance holding them or throws on the first missing id. Callers then work through these fields
 * instead of calling findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class NewDeviceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextIdButton continueBtn;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup. It gives callers
   * a reference for visibility or layout only.
   */
  @NonNull
  public final View descriptionDivider;

  @NonNull
  public final TextIdTextView descriptionText;

  @NonNull
  public final PriceSubtitle devicePrice;

  @NonNull
  public final TextIdTextView hintText;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextIdTextView tvSubtitleBanner;

  /**
   * The only ColorTextView in the binding. The view with this id in the layout must be that class,
   * or the assignment in bind throws.
   */
  @NonNull
  public final ColorTextView tvTitleBanner;

  private NewDeviceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextIdButton continueBtn, @NonNull View descriptionDivider,
      @NonNull TextIdTextView descriptionText, @NonNull PriceSubtitle devicePrice,
      @NonNull TextIdTextView hintText, @NonNull ImageView imgBackground,
      @NonNull TextIdTextView tvSubtitleBanner, @NonNull ColorTextView tvTitleBanner) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.descriptionDivider = descriptionDivider;
    this.descriptionText = descriptionText;
    this.devicePrice = devicePrice;
    this.hintText = hintText;
    this.imgBackground = imgBackground;
    this.tvSubtitleBanner = tvSubtitleBanner;
    this.tvTitleBanner = tvTitleBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root has no container-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root the same way as passing
    // true, while always returning the inflated root itself for bind.
    View root = inflater.inflate(R.layout.fragment_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDeviceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // Each break leaves id on the view that was not found. Control then skips the constructor and
    // goes straight to the resource-name lookup and throw after the block.
    missingId: {
      id = R.id.continue_btn;
      TextIdButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.description_divider;
      // Because the declared type is View, this lookup cannot fail on class. It can only come back
      // null when no descendant has the id.
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextIdTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.device_price;
      PriceSubtitle devicePrice = ViewBindings.findChildViewById(rootView, id);
      if (devicePrice == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextIdTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_banner;
      TextIdTextView tvSubtitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_banner;
      ColorTextView tvTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a CoordinatorLayout, or the
      // cast throws ClassCastException instead of the NullPointerException below.
      return new NewDeviceBinding((CoordinatorLayout) rootView, continueBtn, descriptionDivider,
          descriptionText, devicePrice, hintText, imgBackground, tvSubtitleBanner, tvTitleBanner);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message
    // shows, for example, package:id/hint_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
