/*
 * Binds the social-media strip: a ConstraintLayout root holding forward and previous image buttons
 * and an Epoxy list. Only the three-argument inflate exists, and it ends in bind. bind finds the
 * two buttons and the list by id, but it does not look up the container; that field is simply the
 * root itself. If any of the three lookups fails, a NullPointerException names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class SocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView forwardBtn;

  @NonNull
  public final AppCompatImageView previousBtn;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EpoxyRecyclerView socialMediaList;

  private SocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView forwardBtn, @NonNull AppCompatImageView previousBtn,
      @NonNull ConstraintLayout container, @NonNull EpoxyRecyclerView socialMediaList) {
    this.rootView = rootView;
    this.forwardBtn = forwardBtn;
    this.previousBtn = previousBtn;
    this.container = container;
    this.socialMediaList = socialMediaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the code below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is forward_btn, previous_btn, then social_media_list. The first one missing
      // stops the search and determines the reported id.
      id = R.id.forward_btn;
      AppCompatImageView forwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      AppCompatImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      // No id is assigned here, so this step can never be the reported failure. It only fails
      // through a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.social_media_list;
      EpoxyRecyclerView socialMediaList = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaList == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and container is already that
      // same reference.
      return new SocialMediaBinding((ConstraintLayout) rootView, forwardBtn, previousBtn, container,
          socialMediaList);
    }
    // id still holds the last looked-up id, so a missing list reports social_media_list even
    // though the container step came after previous_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
