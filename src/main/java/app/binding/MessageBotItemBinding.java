/*
 * Inflates an item layout and binds its ConstraintLayout root plus 22 required children, from text
 * labels and images to containers, a Group and plain Views. Only the three-argument inflate
 * exists, so callers always state a parent and whether to attach. inflate builds the tree
 * detached, attaches it on request and passes it to bind, which resolves the children in a fixed
 * order, fifteen by repeating the ID constant and seven by reusing the id variable, then builds
 * the binding in one constructor call or throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NotificationComponentView;

public final class MessageBotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat flMessage;

  /**
   * A ConstraintLayout Group: its visibility setting is applied to every view it references, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupImage;

  @NonNull
  public final AppCompatImageView imgAgentProfile;

  @NonNull
  public final AppCompatImageView imgUrlPreviewMain;

  @NonNull
  public final AppCompatTextView labelDate;

  @NonNull
  public final AppCompatTextView labelDeliveryStatus;

  @NonNull
  public final AppCompatTextView labelMessage;

  @NonNull
  public final AppCompatTextView labelTime;

  @NonNull
  public final AppCompatTextView labelUrlPreviewDomainName;

  @NonNull
  public final AppCompatTextView labelUrlPreviewTitle;

  @NonNull
  public final AppCompatTextView labelWarning;

  @NonNull
  public final NotificationComponentView notificationView;

  /**
   * A plain LinearLayout, while flMessage is a LinearLayoutCompat; the lookups in bind assign to
   * these exact types.
   */
  @NonNull
  public final LinearLayout questionsContainer;

  /**
   * Typed as plain View, so any widget type carrying this ID satisfies the lookup; the same holds
   * for viewPreUngrouping and nextUngroupingView.
   */
  @NonNull
  public final View viewNextUngrouping;

  @NonNull
  public final View viewPreUngrouping;

  @NonNull
  public final TextIdTextView dateLabel;

  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final TextIdTextView messageLabel;

  @NonNull
  public final View nextUngroupingView;

  @NonNull
  public final TextIdTextView timeLabel;

  @NonNull
  public final TextIdTextView warningLabel;

  /**
   * Declared as ImageView, unlike the AppCompatImageView fields above, so a plain ImageView in the
   * layout is accepted here.
   */
  @NonNull
  public final ImageView agentProfileImage;

  /**
   * Parameters mirror bind's lookup order one for one; adding a child means adding a field, a
   * parameter, an assignment, a lookup and an argument in the return call, all in matching
   * position.
   */
  private MessageBotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat flMessage, @NonNull Group groupImage,
      @NonNull AppCompatImageView imgAgentProfile, @NonNull AppCompatImageView imgUrlPreviewMain,
      @NonNull AppCompatTextView labelDate, @NonNull AppCompatTextView labelDeliveryStatus,
      @NonNull AppCompatTextView labelMessage, @NonNull AppCompatTextView labelTime,
      @NonNull AppCompatTextView labelUrlPreviewDomainName,
      @NonNull AppCompatTextView labelUrlPreviewTitle, @NonNull AppCompatTextView labelWarning,
      @NonNull NotificationComponentView notificationView,
      @NonNull LinearLayout questionsContainer, @NonNull View viewNextUngrouping,
      @NonNull View viewPreUngrouping, @NonNull TextIdTextView dateLabel, @NonNull FrameLayout messageFrame, @NonNull TextIdTextView messageLabel, @NonNull View nextUngroupingView, @NonNull TextIdTextView timeLabel, @NonNull TextIdTextView warningLabel, @NonNull ImageView agentProfileImage) {
    this.rootView = rootView;
    this.flMessage = flMessage;
    this.groupImage = groupImage;
    this.imgAgentProfile = imgAgentProfile;
    this.imgUrlPreviewMain = imgUrlPreviewMain;
    this.labelDate = labelDate;
    this.labelDeliveryStatus = labelDeliveryStatus;
    this.labelMessage = labelMessage;
    this.labelTime = labelTime;
    this.labelUrlPreviewDomainName = labelUrlPreviewDomainName;
    this.labelUrlPreviewTitle = labelUrlPreviewTitle;
    this.labelWarning = labelWarning;
    this.notificationView = notificationView;
    this.questionsContainer = questionsContainer;
    this.viewNextUngrouping = viewNextUngrouping;
    this.viewPreUngrouping = viewPreUngrouping;
    this.dateLabel = dateLabel;
    this.messageFrame = messageFrame;
    this.messageLabel = messageLabel;
    this.nextUngroupingView = nextUngroupingView;
    this.timeLabel = timeLabel;
    this.warningLabel = warningLabel;
    this.agentProfileImage = agentProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException. With a parent and false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_message_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MessageBotItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the child that was not
      // found.
      id = R.id.fl_message;
      // If a view with this ID exists but is not a LinearLayoutCompat, the generic result is cast
      // at this assignment and throws ClassCastException instead of reaching the missing-ID
      // message; every typed lookup below behaves the same way.
      LinearLayoutCompat flMessage = ViewBindings.findChildViewById(rootView, R.id.fl_message);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.group_image;
      // The search covers the root's children and their descendants but not the root itself, so
      // the root carrying this ID would not count.
      Group groupImage = ViewBindings.findChildViewById(rootView, R.id.group_image);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.img_agent_profile;
      AppCompatImageView imgAgentProfile = ViewBindings.findChildViewById(rootView,
          R.id.img_agent_profile);
      if (imgAgentProfile == null) {
        break missingId;
      }

      id = R.id.img_url_preview_main;
      AppCompatImageView imgUrlPreviewMain = ViewBindings.findChildViewById(rootView,
          R.id.img_url_preview_main);
      if (imgUrlPreviewMain == null) {
        break missingId;
      }

      id = R.id.label_date;
      AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, R.id.label_date);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_delivery_status;
      AppCompatTextView labelDeliveryStatus = ViewBindings.findChildViewById(rootView,
          R.id.label_delivery_status);
      if (labelDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.label_message;
      AppCompatTextView labelMessage = ViewBindings.findChildViewById(rootView,
          R.id.label_message);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_time;
      AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, R.id.label_time);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.label_url_preview_domain_name;
      AppCompatTextView labelUrlPreviewDomainName = ViewBindings.findChildViewById(rootView,
          R.id.label_url_preview_domain_name);
      if (labelUrlPreviewDomainName == null) {
        break missingId;
      }

      id = R.id.label_url_preview_title;
      AppCompatTextView labelUrlPreviewTitle = ViewBindings.findChildViewById(rootView,
          R.id.label_url_preview_title);
      if (labelUrlPreviewTitle == null) {
        break missingId;
      }

      id = R.id.label_warning;
      AppCompatTextView labelWarning = ViewBindings.findChildViewById(rootView,
          R.id.label_warning);
      if (labelWarning == null) {
        break missingId;
      }

      id = R.id.notification_view;
      NotificationComponentView notificationView = ViewBindings.findChildViewById(rootView,
          R.id.notification_view);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.questionsContainer;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView,
          R.id.questionsContainer);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.view_next_ungrouping;
      View viewNextUngrouping = ViewBindings.findChildViewById(rootView,
          R.id.view_next_ungrouping);
      if (viewNextUngrouping == null) {
        break missingId;
      }

      id = R.id.view_pre_ungrouping;
      View viewPreUngrouping = ViewBindings.findChildViewById(rootView,
          R.id.view_pre_ungrouping);
      if (viewPreUngrouping == null) {
        break missingId;
      }

      // From here the lookups pass the id just assigned instead of repeating the constant; the
      // value is identical, so the outcome matches the earlier form.
      id = R.id.date_label;
      TextIdTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.message_frame;
      FrameLayout messageFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageFrame == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextIdTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.next_ungrouping_view;
      View nextUngroupingView = ViewBindings.findChildViewById(rootView, id);
      if (nextUngroupingView == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextIdTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.warning_label;
      TextIdTextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      id = R.id.agent_profile_image;
      ImageView agentProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (agentProfileImage == null) {
        break missingId;
      }

      // Every argument is positional and many neighbours share a type, such as the seven
      // AppCompatTextView labels, so a swap still compiles but wires the wrong views; the
      // ConstraintLayout cast throws ClassCastException for any other root.
      return new MessageBotItemBinding((ConstraintLayout) rootView, flMessage, groupImage,
          imgAgentProfile, imgUrlPreviewMain, labelDate, labelDeliveryStatus, labelMessage,
          labelTime, labelUrlPreviewDomainName, labelUrlPreviewTitle, labelWarning,
          notificationView, questionsContainer, viewNextUngrouping, viewPreUngrouping, dateLabel, messageFrame, messageLabel, nextUngroupingView, timeLabel, warningLabel, agentProfileImage);
    }
    // Lookups stop at the first failure: if the first 21 children exist but agent_profile_image
    // does not, id still holds R.id.agent_profile_image and the message names that resource; with
    // labelDate absent instead, the 17 lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
