/*
 * Binds the topic item layout to its image and name label; its ConstraintLayout root is itself
 * exposed as topicContainer. bind casts the root first and then requires img_topic and label_name,
 * throwing with the missing id's name otherwise.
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

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topicContainer;

  @NonNull
  public final AppCompatImageView imgTopic;

  @NonNull
  public final TextIdTextView labelName;

  private TopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topicContainer, @NonNull AppCompatImageView imgTopic,
      @NonNull TextIdTextView labelName) {
    this.rootView = rootView;
    this.topicContainer = topicContainer;
    this.imgTopic = imgTopic;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root of the wrong type throws
      // ClassCastException before any lookup. Every break below follows an assignment to id, which
      // is what lets the read of id after the block compile.
      ConstraintLayout topicContainer = (ConstraintLayout) rootView;

      id = R.id.img_topic;
      AppCompatImageView imgTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextIdTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // topicContainer and the private rootView receive the same object.
      return new TopicItemBinding((ConstraintLayout) rootView, topicContainer, imgTopic, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
