/*
 * Binds a card that shows one ticket row: a logo, an agent name, three label texts, the last
 * message, the last update, an unread count and two ConstraintLayout containers. bind looks up the
 * ten ids one after another inside a labeled block and leaves the block at the first null. It then
 * turns the id left in id into a resource name for the NullPointerException message. When all ten
 * are found, it casts the root to CardView and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TicketItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView agentName;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView labelLastMessage;

  @NonNull
  public final AppCompatTextView labelLastUpdate;

  @NonNull
  public final AppCompatTextView lastMessage;

  @NonNull
  public final AppCompatTextView lastUpdate;

  @NonNull
  public final ConstraintLayout ticketContainer;

  @NonNull
  public final AppCompatTextView unreadCount;

  @NonNull
  public final AppCompatTextView labelUnreadCount;

  /**
   * Seven of the parameters are AppCompatTextView, so swapping two of them in a call still
   * compiles but wires the wrong view to a field; the call in bind must keep this exact order.
   */
  private TicketItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView agentName,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView labelLastMessage, @NonNull AppCompatTextView labelLastUpdate,
      @NonNull AppCompatTextView labelUnreadCount, @NonNull AppCompatTextView lastMessage, @NonNull AppCompatTextView lastUpdate, @NonNull ConstraintLayout ticketContainer, @NonNull AppCompatTextView unreadCount) {
    this.rootView = rootView;
    this.agentName = agentName;
    this.container = container;
    this.ivLogo = ivLogo;
    this.labelLastMessage = labelLastMessage;
    this.labelLastUpdate = labelLastUpdate;
    this.labelUnreadCount = labelUnreadCount;
    this.lastMessage = lastMessage;
    this.lastUpdate = lastUpdate;
    this.ticketContainer = ticketContainer;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order decides the reported id. For example, a row lacking both label_agent_name and
    // unread_count breaks at label_agent_name, the second lookup, so that name appears in the
    // message.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.label_agent_name;
      AppCompatTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.label_last_message;
      AppCompatTextView labelLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelLastMessage == null) {
        break missingId;
      }

      id = R.id.label_last_update;
      AppCompatTextView labelLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (labelLastUpdate == null) {
        break missingId;
      }

      id = R.id.label_unread_count;
      AppCompatTextView labelUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (labelUnreadCount == null) {
        break missingId;
      }

      // The container field comes from the ticketContainer id, while the ticketContainer field
      // comes from the separate ticket_container id looked up further down; both must be present.
      id = R.id.ticketContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.last_message;
      AppCompatTextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.last_update;
      AppCompatTextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.ticket_container;
      ConstraintLayout ticketContainerFound = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainerFound == null) {
        break missingId;
      }

      id = R.id.unread_count;
      AppCompatTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The arguments follow constructor order, not lookup order. For example, container is the
      // third argument though it is looked up sixth, and labelUnreadCount is seventh, ahead of
      // lastMessage.
      return new TicketItemBinding((CardView) rootView, agentName, container, ivLogo,
          labelLastMessage, labelLastUpdate, labelUnreadCount, lastMessage, lastUpdate, ticketContainerFound, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
