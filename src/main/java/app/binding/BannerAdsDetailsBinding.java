/*
 * Binds the views of the view_banner_ads_details layout to typed fields: a title, a description
 * inside a NestedScrollView, an image, an action button, a slide indicator and a Space. inflate
 * creates the layout and passes it to bind. bind looks up the seven children by id in order and
 * fails with a NullPointerException naming the first id it cannot find. Callers may also bind a
 * root inflated elsewhere, as long as that root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BannerAdsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final View btnSlideIndicator;

  @NonNull
  public final ShapeableImageView imgAdsBanner;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final NestedScrollView nestSvDescription;

  /**
   * Typed as the androidx.legacy.widget Space, not android.widget.Space, so the class the layout
   * declares under this id must fit that type.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextIdTextView titleAdsBanner;

  private BannerAdsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnAction, @NonNull View btnSlideIndicator,
      @NonNull ShapeableImageView imgAdsBanner, @NonNull TextIdTextView lblDescription,
      @NonNull NestedScrollView nestSvDescription, @NonNull Space space,
      @NonNull TextIdTextView titleAdsBanner) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSlideIndicator = btnSlideIndicator;
    this.imgAdsBanner = imgAdsBanner;
    this.lblDescription = lblDescription;
    this.nestSvDescription = nestSvDescription;
    this.space = space;
    this.titleAdsBanner = titleAdsBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is created without parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and a given parent only shapes its layout params.
    // Attaching, if asked for, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_ads_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Any break leaves this block early and carries the id of the view that was not found to the
    // throw after it.
    missingId: {
      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_slide_indicator;
      View btnSlideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnSlideIndicator == null) {
        break missingId;
      }

      id = R.id.img_ads_banner;
      ShapeableImageView imgAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsBanner == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.nestSv_description;
      NestedScrollView nestSvDescription = ViewBindings.findChildViewById(rootView, id);
      if (nestSvDescription == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_ads_banner;
      TextIdTextView titleAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleAdsBanner == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires a ConstraintLayout.
      return new BannerAdsDetailsBinding((ConstraintLayout) rootView, btnAction, btnSlideIndicator,
          imgAdsBanner, lblDescription, nestSvDescription, space, titleAdsBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
