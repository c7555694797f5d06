/*
 * Wraps a list_item_message_agent layout and holds typed references to fifteen of its child views,
 * all required. inflate builds the view tree and passes its root to bind, and callers can also
 * call bind on a view they already have. bind looks up each child by id in a fixed order and stops
 * at the first one it cannot find, throwing with that id's resource name. On success it returns a
 * binding whose getRoot is the same ConstraintLayout it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class MessageAgentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat messageFrame;

  /**
   * A ConstraintLayout helper rather than a drawn view; the binding only holds the reference, and
   * how the group is shown or hidden is left to callers.
   */
  @NonNull
  public final Group imageGroup;

  /**
   * Bound from the id guideline; it is a ConstraintLayout helper whose position depends on the
   * layout file, not on this class.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView agentProfile;

  @NonNull
  public final AppCompatImageView urlPreviewImage;

  @NonNull
  public final AppCompatTextView dateLabel;

  /**
   * Declared as a plain TextView, unlike the other labels, so it matches whatever type bind
   * receives for label_delivery_status.
   */
  @NonNull
  public final TextView deliveryStatus;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView urlPreviewDomain;

  @NonNull
  public final AppCompatTextView urlPreviewTitle;

  @NonNull
  public final AppCompatTextView warningLabel;

  /**
   * Bound from the id questionsContainer; this class never adds child views to it.
   */
  @NonNull
  public final LinearLayout questionsContainer;

  /**
   * Typed as plain View, so only View methods are available through these two references.
   */
  @NonNull
  public final View nextUngrouping;

  @NonNull
  public final View preUngrouping;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private MessageAgentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat messageFrame, @NonNull Group imageGroup,
      @NonNull Guideline guideline, @NonNull AppCompatImageView agentProfile,
      @NonNull AppCompatImageView urlPreviewImage, @NonNull AppCompatTextView dateLabel,
      @NonNull TextView deliveryStatus, @NonNull AppCompatTextView messageLabel,
      @NonNull AppCompatTextView timeLabel, @NonNull AppCompatTextView urlPreviewDomain,
      @NonNull AppCompatTextView urlPreviewTitle, @NonNull AppCompatTextView warningLabel,
      @NonNull LinearLayout questionsContainer, @NonNull View nextUngrouping,
      @NonNull View preUngrouping) {
    this.rootView = rootView;
    this.messageFrame = messageFrame;
    this.imageGroup = imageGroup;
    this.guideline = guideline;
    this.agentProfile = agentProfile;
    this.urlPreviewImage = urlPreviewImage;
    this.dateLabel = dateLabel;
    this.deliveryStatus = deliveryStatus;
    this.messageLabel = messageLabel;
    this.timeLabel = timeLabel;
    this.urlPreviewDomain = urlPreviewDomain;
    this.urlPreviewTitle = urlPreviewTitle;
    this.warningLabel = warningLabel;
    this.questionsContainer = questionsContainer;
    this.nextUngrouping = nextUngrouping;
    this.preUngrouping = preUngrouping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAgentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_message_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAgentItemBinding bind(@NonNull View rootView) {
    // id keeps the last id searched, so if fl_message and group_image are found but guideline is
    // not, the exception names guideline.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping every later
    // lookup.
    missingId: {
      id = R.id.fl_message;
      // The result is cast to the declared type when it is assigned, so a child of some other type
      // throws ClassCastException instead of returning null.
      LinearLayoutCompat messageFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageFrame == null) {
        break missingId;
      }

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
      AppCompatImageView agentProfile = ViewBindings.findChildViewById(rootView, id);
      if (agentProfile == null) {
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
      TextView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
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
      AppCompatTextView urlPreviewDomain = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewDomain == null) {
        break missingId;
      }

      id = R.id.label_url_preview_title;
      AppCompatTextView urlPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewTitle == null) {
        break missingId;
      }

      id = R.id.label_warning;
      AppCompatTextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      id = R.id.questionsContainer;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.view_next_ungrouping;
      View nextUngrouping = ViewBindings.findChildViewById(rootView, id);
      if (nextUngrouping == null) {
        break missingId;
      }

      id = R.id.view_pre_ungrouping;
      View preUngrouping = ViewBindings.findChildViewById(rootView, id);
      if (preUngrouping == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new MessageAgentItemBinding((ConstraintLayout) rootView, messageFrame, imageGroup,
          guideline, agentProfile, urlPreviewImage, dateLabel, deliveryStatus, messageLabel,
          timeLabel, urlPreviewDomain, urlPreviewTitle, warningLabel, questionsContainer,
          nextUngrouping, preUngrouping);
    }
    // Reached only through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
