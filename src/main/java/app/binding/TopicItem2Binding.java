/*
 * Holds the views of an inflated topic item: one image, three text views, a button, and the root
 * ConstraintLayout. bind looks the five children up by id under the root in a fixed order and
 * hands them to the private constructor. The first absent child stops the lookups and is reported
 * in a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

/**
 * Binds an already inflated topic item. container is the root view itself, not a child.
 */
public final class TopicItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTopic;

  /**
   * Bound from label_title. lblSubtitle has the same class, so only the id tells them apart.
   */
  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull public final TextIdButton actionButton;

  @NonNull public final TextIdTextView titleText;

  @NonNull
  public final AppCompatTextView lblSubtitle;

  /**
   * Parameter order differs from field order: lblSubtitle comes before actionButton and titleText.
   * labelTitle and lblSubtitle share a type, so swapping them would compile but bind the wrong
   * views.
   */
  private TopicItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTopic, @NonNull AppCompatTextView labelTitle,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView lblSubtitle, @NonNull TextIdButton actionButton, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.imgTopic = imgTopic;
    this.labelTitle = labelTitle;
    this.container = container;
    this.lblSubtitle = lblSubtitle;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is img_topic, label_title, lbl_subtitle, action_button, title_text. When the root is
    // not a ConstraintLayout, a missing img_topic or label_title is still reported as a
    // NullPointerException. If both are present, the container cast throws ClassCastException
    // first.
    missingId: {
      id = R.id.img_topic;
      AppCompatImageView imgTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.label_title;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Taken from the root between two lookups. It sets no id, so a failure after it still
      // reports lbl_subtitle.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lbl_subtitle;
      AppCompatTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast yields the same object as container, so rootView and container are identical.
      return new TopicItem2Binding((ConstraintLayout) rootView, imgTopic, labelTitle, container,
          lblSubtitle, actionButton, titleText);
    }
    // Reached only through a break. getResourceName throws NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
