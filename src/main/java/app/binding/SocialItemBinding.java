/*
 * Binds a row made of a ShapeableImageView and a TextIdTextView inside a ConstraintLayout root.
 * bind requires both children and throws, naming the first absent id. No inflate method is
 * present.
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

public final class SocialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgSocial;

  @NonNull
  public final TextIdTextView socialTitle;

  private SocialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgSocial, @NonNull TextIdTextView socialTitle) {
    this.rootView = rootView;
    this.imgSocial = imgSocial;
    this.socialTitle = socialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides the error: with both children missing, the message names img_social since
   * the image is looked up first.
   */
  @NonNull
  public static SocialItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_social;
      ShapeableImageView imgSocial = ViewBindings.findChildViewById(rootView, id);
      if (imgSocial == null) {
        break missingId;
      }

      id = R.id.lbl_social_title;
      TextIdTextView socialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      return new SocialItemBinding((ConstraintLayout) rootView, imgSocial, socialTitle);
    }
    // id holds lbl_social_title here only when the image was found and the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
