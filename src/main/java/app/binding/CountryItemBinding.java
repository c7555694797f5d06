/*
 * Binds a list row whose root is a ConstraintLayout. bind resolves the image, the auto-scrolling
 * name and the operators text by id, then packages them with the root into an immutable holder.
 * Lookups run in a fixed order and the first null stops the process, so a call reports at most one
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView countryImage;

  @NonNull
  public final AutoScrollingTextView countryName;

  @NonNull
  public final TextIdTextView operatorsText;

  /**
   * Same object as rootView. It is exposed publicly because the root field is private, and getRoot
   * returns this same view.
   */
  @NonNull
  public final ConstraintLayout container;

  private CountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView countryImage, @NonNull AutoScrollingTextView countryName,
      @NonNull TextIdTextView operatorsText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.countryImage = countryImage;
    this.countryName = countryName;
    this.operatorsText = operatorsText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_img;
      ShapeableImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.country_name_text;
      AutoScrollingTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.operators_text;
      TextIdTextView operatorsText = ViewBindings.findChildViewById(rootView, id);
      if (operatorsText == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CountryItemBinding((ConstraintLayout) rootView, countryImage, countryName,
          operatorsText, container);
    }
    // Formats the failing id through Resources.getResourceName, which yields the full
    // package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
