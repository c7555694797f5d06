/*
 * Binds a list-item layout that holds a profile image, two thumbnail images, a FrameLayout
 * container, a progress bar and two time texts. bind resolves seven children by ID and uses the
 * root itself as clContent, so clContent and getRoot return the same object. inflate always takes
 * a parent argument and passes the inflated root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class ListItemImageAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so changes to it affect the whole item.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView imgAgentProfile;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  /**
   * Resolved from R.id.cl_image_message, not from an ID that matches the field name.
   */
  @NonNull
  public final FrameLayout imgThumbnailMessContainer;

  @NonNull
  public final AppCompatTextView labelTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final TextIdTextView timeLabel;

  /**
   * imgThumbnailMessContainer comes second here although it is declared later as a field; the call
   * in bind follows this parameter order.
   */
  private ListItemImageAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imgThumbnailMessContainer, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView imgAgentProfile, @NonNull AppCompatImageView imgThumbnail,
      @NonNull AppCompatTextView labelTime, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView thumbnailImage, @NonNull TextIdTextView timeLabel) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgAgentProfile = imgAgentProfile;
    this.imgThumbnail = imgThumbnail;
    this.imgThumbnailMessContainer = imgThumbnailMessContainer;
    this.labelTime = labelTime;
    this.progressBar = progressBar;
    this.thumbnailImage = thumbnailImage;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_image_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageAgentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_image_message;
      FrameLayout imgThumbnailMessContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnailMessContainer == null) {
        break missingId;
      }

      // No lookup is done: the content layout is the root. The cast runs only after the first
      // child was found, so a missing cl_image_message is reported before a wrong root type.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.img_agent_profile;
      AppCompatImageView imgAgentProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgAgentProfile == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.label_time;
      AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      // The progress bar id comes from the Facebook login library's resources.
      id = com.facebook.login.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextIdTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // clContent is passed twice, once as the root and once as the content field, both pointing
      // to the same ConstraintLayout.
      return new ListItemImageAgentBinding(clContent, imgThumbnailMessContainer, clContent,
          imgAgentProfile, imgThumbnail, labelTime, progressBar, thumbnailImage, timeLabel);
    }
    // id still holds the ID of the failed lookup, including the library progress-bar ID, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
