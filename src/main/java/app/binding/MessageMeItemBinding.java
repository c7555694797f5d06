/*
 * Binds one list_item_message_me row to fifteen typed child references. These are labels for the
 * message, date, time and delivery status; images for the agent, read state and URL preview; a
 * loading bar, a container, a group, a guideline and two plain marker views. Only the
 * three-argument inflate is offered, so callers always pass the parent and the attach choice. bind
 * resolves every child in a fixed order and throws on the first absent id, so a binding exists
 * only when all fifteen were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class MessageMeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Group is a ConstraintLayout helper that refers to other views by id, so setting its visibility
   * affects those views together. Here it is looked up like any other child.
   */
  @NonNull
  public final Group imageGroup;

  /**
   * Guideline is a non-drawing positioning helper, and holding it lets code change the constraint
   * line's position at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView agentImage;

  @NonNull
  public final AppCompatImageView readRecipeImage;

  @NonNull
  public final AppCompatImageView urlPreviewImage;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final AppCompatTextView deliveryStatusLabel;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView urlPreviewDomainLabel;

  @NonNull
  public final AppCompatTextView urlPreviewTitleLabel;

  /**
   * ContentLoadingProgressBar's show and hide methods apply a minimum delay and display time,
   * which setting visibility directly does not.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final LinearLayout messageContainer;

  /**
   * Both ungrouping views are bound as plain View, so only generic View operations such as
   * visibility or layout params are available through these fields.
   */
  @NonNull
  public final View nextUngroupingView;

  @NonNull
  public final View previousUngroupingView;

  private MessageMeItemBinding(@NonNull ConstraintLayout root, @NonNull Group imageGroup,
      @NonNull Guideline guideline, @NonNull AppCompatImageView agentImage,
      @NonNull AppCompatImageView readRecipeImage, @NonNull AppCompatImageView urlPreviewImage,
      @NonNull AppCompatTextView dateLabel, @NonNull AppCompatTextView deliveryStatusLabel,
      @NonNull AppCompatTextView messageLabel, @NonNull AppCompatTextView timeLabel,
      @NonNull AppCompatTextView urlPreviewDomainLabel,
      @NonNull AppCompatTextView urlPreviewTitleLabel,
      @NonNull ContentLoadingProgressBar loadingProgress, @NonNull LinearLayout messageContainer,
      @NonNull View nextUngroupingView, @NonNull View previousUngroupingView) {
    this.root = root;
    this.imageGroup = imageGroup;
    this.guideline = guideline;
    this.agentImage = agentImage;
    this.readRecipeImage = readRecipeImage;
    this.urlPreviewImage = urlPreviewImage;
    this.dateLabel = dateLabel;
    this.deliveryStatusLabel = deliveryStatusLabel;
    this.messageLabel = messageLabel;
    this.timeLabel = timeLabel;
    this.urlPreviewDomainLabel = urlPreviewDomainLabel;
    this.urlPreviewTitleLabel = urlPreviewTitleLabel;
    this.loadingProgress = loadingProgress;
    this.messageContainer = messageContainer;
    this.nextUngroupingView = nextUngroupingView;
    this.previousUngroupingView = previousUngroupingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the row while keeping it
    // detached. When attachToParent is true, the row is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_message_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id still set to that child, skipping the constructor call.
    // The lookups follow the field order, so when several children are absent, the first in that
    // order is the one reported.
    missingId: {
      id = R.id.group_image;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_agent_profile;
      AppCompatImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.img_read_recipe;
      AppCompatImageView readRecipeImage = ViewBindings.findChildViewById(rootView, id);
      if (readRecipeImage == null) {
        break missingId;
      }

      id = R.id.img_url_preview_main;
      AppCompatImageView urlPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewImage == null) {
        break missingId;
      }

      id = R.id.label_date;
      AppCompatTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.label_delivery_status;
      AppCompatTextView deliveryStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusLabel == null) {
        break missingId;
      }

      id = R.id.label_message;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.label_time;
      AppCompatTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.label_url_preview_domain_name;
      AppCompatTextView urlPreviewDomainLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewDomainLabel == null) {
        break missingId;
      }

      id = R.id.label_url_preview_title;
      AppCompatTextView urlPreviewTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewTitleLabel == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.view_next_ungrouping;
      View nextUngroupingView = ViewBindings.findChildViewById(rootView, id);
      if (nextUngroupingView == null) {
        break missingId;
      }

      id = R.id.view_pre_ungrouping;
      View previousUngroupingView = ViewBindings.findChildViewById(rootView, id);
      if (previousUngroupingView == null) {
        break missingId;
      }

      // All fifteen children have been found by this point. The cast of rootView is not checked
      // beforehand, so a root of any other type throws ClassCastException instead of the
      // missing-view message.
      return new MessageMeItemBinding((ConstraintLayout) rootView, imageGroup, guideline,
          agentImage, readRecipeImage, urlPreviewImage, dateLabel, deliveryStatusLabel, messageLabel,
          timeLabel, urlPreviewDomainLabel, urlPreviewTitleLabel, loadingProgress, messageContainer,
          nextUngroupingView, previousUngroupingView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
