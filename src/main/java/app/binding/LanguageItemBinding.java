/*
 * Binds five child views of a ConstraintLayout item layout to typed fields: a plain background
 * view, a ShapeableImageView, two TextViews and a flag ImageView. bind checks each id in turn and
 * returns an instance only when all five are present. Otherwise it throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imgBgLanguageSelected;

  @NonNull
  public final ShapeableImageView imgLanguageSelected;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView lblLanguageSelected;

  @NonNull
  public final ImageView imgFlag;

  /**
   * The parameter order differs from the field declarations: lblLanguageSelected comes before
   * tvLanguageName. Both are TextView, so swapping them at the call in bind would compile and
   * silently exchange the two labels.
   */
  private LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imgBgLanguageSelected, @NonNull ShapeableImageView imgLanguageSelected,
      @NonNull TextView lblLanguageSelected, @NonNull TextView tvLanguageName, @NonNull ImageView imgFlag) {
    this.rootView = rootView;
    this.imgBgLanguageSelected = imgBgLanguageSelected;
    this.imgLanguageSelected = imgLanguageSelected;
    this.lblLanguageSelected = lblLanguageSelected;
    this.tvLanguageName = tvLanguageName;
    this.imgFlag = imgFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg_language_selected;
      // Declared as a plain View, so any view carrying this id satisfies the lookup, whatever its
      // class.
      View imgBgLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgBgLanguageSelected == null) {
        break missingId;
      }

      id = R.id.img_language_selected;
      ShapeableImageView imgLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguageSelected == null) {
        break missingId;
      }

      id = R.id.lbl_language_selected;
      TextView lblLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (lblLanguageSelected == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another class throws
      // ClassCastException only once every child has been found.
      return new LanguageItemBinding((ConstraintLayout) rootView, imgBgLanguageSelected,
          imgLanguageSelected, lblLanguageSelected, tvLanguageName, imgFlag);
    }
    // Reached only through a break. id then holds the first id whose lookup returned null, and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
