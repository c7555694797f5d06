/*
 * Binds a help-center list item layout rooted in a ConstraintLayout: two AppCompatImageView and
 * two TextIdTextView children are found by id. The root itself is exposed as container. bind casts
 * the root first, then performs the four lookups in order, building the binding only when all
 * succeed. Otherwise it throws a NullPointerException naming the first missing resource.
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

public final class EpoxyItemHelpCenterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageTopic;

  @NonNull
  public final TextIdTextView nameLabel;

  @NonNull
  public final AppCompatImageView topicImage;

  @NonNull
  public final TextIdTextView labelName;

  /**
   * labelName precedes nameLabel here, unlike the field declarations. Both are TextIdTextView, so
   * swapping them at a call site would compile without error.
   */
  private EpoxyItemHelpCenterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageTopic,
      @NonNull TextIdTextView labelName, @NonNull TextIdTextView nameLabel, @NonNull AppCompatImageView topicImage) {
    this.rootView = rootView;
    this.container = container;
    this.imageTopic = imageTopic;
    this.labelName = labelName;
    this.nameLabel = nameLabel;
    this.topicImage = topicImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemHelpCenterMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast is the first step, so a wrong root type throws ClassCastException before any
      // child is searched. id is also still unassigned at this point, which is fine because the
      // cast does not break out.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_topic;
      AppCompatImageView imageTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageTopic == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextIdTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextIdTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.topic_image;
      AppCompatImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and container end up holding
      // the same object.
      return new EpoxyItemHelpCenterMainBinding((ConstraintLayout) rootView, container, imageTopic, labelName, nameLabel, topicImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
