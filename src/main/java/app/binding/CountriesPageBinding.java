/*
 * Holds references to the six child views of a countries page laid out in a ConstraintLayout: a
 * countries view, an arrow image, two labels, a social-media list and a top view. bind resolves
 * them in that fixed order. It either returns a binding with every field set or throws for the
 * first ID it cannot find, so there is no partial result. Callers read the public fields
 * afterwards, and getRoot() returns the layout root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.countries.CountriesView;
import sa.dalnevan.vm.view.countries.SocialMediaView;

public final class CountriesPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountriesView countriesView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextIdTextView includedLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final SocialMediaView socialMediaList;

  @NonNull
  public final View topView;

  private CountriesPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountriesView countriesView, @NonNull AppCompatImageView arrowImage,
      @NonNull TextIdTextView includedLabel, @NonNull TextIdTextView valueLabel,
      @NonNull SocialMediaView socialMediaList, @NonNull View topView) {
    this.rootView = rootView;
    this.countriesView = countriesView;
    this.arrowImage = arrowImage;
    this.includedLabel = includedLabel;
    this.valueLabel = valueLabel;
    this.socialMediaList = socialMediaList;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit, and each failed lookup breaks out with id still set to
    // its own ID. For example, if lbl_included and top_view are both absent, the lbl_included
    // check runs first, so only that name appears in the exception.
    missingId: {
      id = R.id.countries_view;
      CountriesView countriesView = ViewBindings.findChildViewById(rootView, id);
      if (countriesView == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.lbl_included;
      TextIdTextView includedLabel = ViewBindings.findChildViewById(rootView, id);
      if (includedLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.list_social_media;
      SocialMediaView socialMediaList = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaList == null) {
        break missingId;
      }

      id = R.id.top_view;
      // topView is typed as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new CountriesPageBinding((ConstraintLayout) rootView, countriesView, arrowImage,
          includedLabel, valueLabel, socialMediaList, topView);
    }
    // getResourceName converts the numeric ID back into its full resource name for the message,
    // and throws Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
