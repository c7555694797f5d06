/*
 * Binds an already inflated ticket heading view tree to four typed text views. There is only bind,
 * so the caller supplies the root. bind finds each id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TicketHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView createTicketText;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final TextIdTextView headerText;

  @NonNull
  public final TextIdTextView subtextHeadingText;

  /**
   * Arguments are positional and all four share one type, so this order must match the call in
   * bind or fields would swap without error; it differs from the field declaration order.
   */
  private TicketHeadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView createTicketText, @NonNull TextIdTextView subtextHeadingText, @NonNull TextIdTextView description, @NonNull TextIdTextView headerText) {
    this.rootView = rootView;
    this.createTicketText = createTicketText;
    this.subtextHeadingText = subtextHeadingText;
    this.description = description;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketHeadingBinding bind(@NonNull View rootView) {
    int id;
    // Any null breaks to the throw with id still naming the missing view.
    missingId: {
      id = R.id.tv_create_ticket;
      TextIdTextView createTicketText = ViewBindings.findChildViewById(rootView, id);
      if (createTicketText == null) {
        break missingId;
      }

      id = R.id.tv_subtext_heading;
      TextIdTextView subtextHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subtextHeadingText == null) {
        break missingId;
      }

      id = R.id.description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextIdTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new TicketHeadingBinding((ConstraintLayout) rootView, createTicketText,
          subtextHeadingText, description, headerText);
    }
    // If only header_text is missing, the three earlier lookups pass and the message reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
