/*
 * Wraps one language option row: a ConstraintLayout root holding an image, a label and a radio
 * button. bind resolves the three children in that order and stops at the first one it cannot
 * find. The private constructor stores the found views as public fields, and getRoot returns the
 * root for the caller to place in its hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class LanguageOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView languageImage;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final AppCompatRadioButton languageRadio;

  private LanguageOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView languageImage, @NonNull TextView languageLabel,
      @NonNull AppCompatRadioButton languageRadio) {
    this.rootView = rootView;
    this.languageImage = languageImage;
    this.languageLabel = languageLabel;
    this.languageRadio = languageRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A missing child breaks out with id still set to its own lookup. For example, an absent radio
    // button yields an exception naming R.id.rb_language_option, even though the image and label
    // were found.
    missingId: {
      id = R.id.img_language_option;
      ShapeableImageView languageImage = ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.lbl_language_option;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.rb_language_option;
      AppCompatRadioButton languageRadio = ViewBindings.findChildViewById(rootView, id);
      if (languageRadio == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrongly typed root fails with
      // a ClassCastException here.
      return new LanguageOptionBinding((ConstraintLayout) rootView, languageImage, languageLabel,
          languageRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
