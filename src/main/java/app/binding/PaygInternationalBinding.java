/*
 * Inflates a screen layout rooted in a CoordinatorLayout and binds seven required children, two of
 * which are included sub-layouts wrapped in their own InternationalNoPlanBinding. The inflate
 * overloads build the tree detached, attach it on request and call bind. For each sub-layout slot
 * bind first checks that the child exists, then hands it to the nested bind, so a failure inside
 * that nested bind surfaces from there rather than as this class's missing-ID message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaygInternationalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ShapeableImageView imgCountryLogo;

  /**
   * A nested binding, not a view, built from the child with ID layout_no_plan.
   */
  @NonNull
  public final InternationalNoPlanBinding layoutNoPlan;

  @NonNull
  public final AppCompatImageView countryLogoImage;

  @NonNull
  public final TextIdTextView countryNameLabel;

  /**
   * A second, independent nested binding of the same type, built from the no_plan_layout child.
   */
  @NonNull
  public final InternationalNoPlanBinding noPlanLayout;

  @NonNull
  public final TextIdTextView lblCountryName;

  /**
   * Parameter order follows bind's lookup order, not field order: lblCountryName is fourth and the
   * two nested bindings sit at positions three and seven.
   */
  private PaygInternationalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ShapeableImageView imgCountryLogo,
      @NonNull InternationalNoPlanBinding layoutNoPlan, @NonNull TextIdTextView lblCountryName, @NonNull AppCompatImageView countryLogoImage, @NonNull TextIdTextView countryNameLabel, @NonNull InternationalNoPlanBinding noPlanLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgCountryLogo = imgCountryLogo;
    this.layoutNoPlan = layoutNoPlan;
    this.lblCountryName = lblCountryName;
    this.countryLogoImage = countryLogoImage;
    this.countryNameLabel = countryNameLabel;
    this.noPlanLayout = noPlanLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaygInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaygInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payg_international, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaygInternationalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_country_logo;
      ShapeableImageView imgCountryLogo = ViewBindings.findChildViewById(rootView,
          R.id.img_country_logo);
      if (imgCountryLogo == null) {
        break missingId;
      }

      id = R.id.layout_no_plan;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // interprets its children.
      View layoutNoPlan = ViewBindings.findChildViewById(rootView, R.id.layout_no_plan);
      if (layoutNoPlan == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if it throws, lblCountryName and the later children
      // are never checked and id is not used.
      InternationalNoPlanBinding binding_layoutNoPlan = InternationalNoPlanBinding
          .bind(layoutNoPlan);

      id = R.id.lbl_country_name;
      TextIdTextView lblCountryName = ViewBindings.findChildViewById(rootView,
          R.id.lbl_country_name);
      if (lblCountryName == null) {
        break missingId;
      }

      id = R.id.country_logo_image;
      AppCompatImageView countryLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (countryLogoImage == null) {
        break missingId;
      }

      id = R.id.country_name_label;
      TextIdTextView countryNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryNameLabel == null) {
        break missingId;
      }

      id = R.id.no_plan_layout;
      // Held under a separate name so the nested binding built from it can take noPlanLayout.
      View noPlanLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLayoutView == null) {
        break missingId;
      }
      InternationalNoPlanBinding noPlanLayout = InternationalNoPlanBinding.bind(noPlanLayoutView);

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise; the
      // two nested-binding arguments go third and seventh.
      return new PaygInternationalBinding((CoordinatorLayout) rootView, appBarLayout, imgCountryLogo,
          binding_layoutNoPlan, lblCountryName, countryLogoImage, countryNameLabel, noPlanLayout);
    }
    // Example: with the first six children present but no_plan_layout absent, id holds
    // R.id.no_plan_layout and the message names it, before any nested bind is attempted for that
    // slot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
