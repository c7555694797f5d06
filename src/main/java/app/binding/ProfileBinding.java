/*
 * Binds the fragment_profile layout so that one list, four images and four text views become
 * final, non-null fields. Inflate builds the tree and passes its root to bind. Bind looks up each
 * id in a fixed order and creates the instance only if all nine are found; otherwise it throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the root to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView itemsList;

  @NonNull
  public final AppCompatImageView userPhotoImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView ovalImage;

  @NonNull
  public final AppCompatImageView verifiedEmailImage;

  @NonNull
  public final TextIdTextView expiryDateLabel;

  @NonNull
  public final TextIdTextView joinedLabel;

  @NonNull
  public final TextIdTextView userNameLabel;

  /**
   * Typed as AppCompatTextView rather than TextIdTextView. The generic lookup result is cast at
   * the assignment in bind, so the view under view_line_status must be of a compatible type.
   */
  @NonNull
  public final AppCompatTextView lineStatusLabel;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView itemsList, @NonNull AppCompatImageView userPhotoImage,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView ovalImage,
      @NonNull AppCompatImageView verifiedEmailImage, @NonNull TextIdTextView expiryDateLabel,
      @NonNull TextIdTextView joinedLabel, @NonNull TextIdTextView userNameLabel,
      @NonNull AppCompatTextView lineStatusLabel) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.userPhotoImage = userPhotoImage;
    this.badgeImage = badgeImage;
    this.ovalImage = ovalImage;
    this.verifiedEmailImage = verifiedEmailImage;
    this.expiryDateLabel = expiryDateLabel;
    this.joinedLabel = joinedLabel;
    this.userNameLabel = userNameLabel;
    this.lineStatusLabel = lineStatusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the root during inflation but is not attached by the
   * inflater. Attachment happens below, and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.epoxy_items;
      EpoxyRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.ic_photo_user;
      AppCompatImageView userPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImage == null) {
        break missingId;
      }

      id = R.id.img_badge_carbon;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.img_oval;
      AppCompatImageView ovalImage = ViewBindings.findChildViewById(rootView, id);
      if (ovalImage == null) {
        break missingId;
      }

      id = R.id.img_varified_email;
      AppCompatImageView verifiedEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailImage == null) {
        break missingId;
      }

      id = R.id.lbl_expiry_date;
      TextIdTextView expiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = R.id.lbl_joined;
      TextIdTextView joinedLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinedLabel == null) {
        break missingId;
      }

      id = R.id.lbl_user_name;
      TextIdTextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.view_line_status;
      AppCompatTextView lineStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineStatusLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast here, after the lookups, so a
      // missing id is reported before a wrong root type would be.
      return new ProfileBinding((ConstraintLayout) rootView, itemsList, userPhotoImage, badgeImage,
          ovalImage, verifiedEmailImage, expiryDateLabel, joinedLabel, userNameLabel,
          lineStatusLabel);
    }
    // For example, if img_oval is absent, the walk stops right after the badge lookup, and the
    // message carries img_oval's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
