/*
 * Holds direct references to the views of a country row layout: bind looks up an image and two
 * text views under a ConstraintLayout root, and the private constructor stores them with the root
 * in final fields. Callers pass in the row's root view, call bind once, then read the public
 * fields instead of looking views up again; getRoot hands back the same root object.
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

public final class CountryOperatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView countryImage;

  @NonNull
  public final TextIdTextView countryNameText;

  @NonNull
  public final TextIdTextView operatorsText;

  /**
   * Not a child lookup: bind fills it with the root itself, so container and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  private CountryOperatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView countryImage, @NonNull TextIdTextView countryNameText,
      @NonNull TextIdTextView operatorsText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.countryImage = countryImage;
    this.countryNameText = countryNameText;
    this.operatorsText = operatorsText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryOperatorsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup runs in order and the first null breaks out with id still naming that view, so
    // if only operators_text is absent the error names operators_text.
    missingId: {
      id = R.id.country_img;
      ShapeableImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.country_name_text;
      TextIdTextView countryNameText = ViewBindings.findChildViewById(rootView, id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.operators_text;
      TextIdTextView operatorsText = ViewBindings.findChildViewById(rootView, id);
      if (operatorsText == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CountryOperatorsBinding((ConstraintLayout) rootView, countryImage, countryNameText,
          operatorsText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
