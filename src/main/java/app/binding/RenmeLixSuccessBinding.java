/*
 * Binds the fragment_call_me_back_success layout to typed fields: an action button, an image, and
 * four text labels under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand it to bind, which resolves the six ids in a fixed order and returns a binding only when all
 * are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RenmeLixSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by action_awesome, so the layout must define that id for bind to succeed.
   */
  @NonNull
  public final TextIdButton actionButton;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout satisfies it.
   */
  @NonNull
  public final ImageView requestSentImage;

  @NonNull
  public final TextIdTextView info;

  @NonNull
  public final TextIdTextView number;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final TextIdTextView to;

  private RenmeLixSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionButton, @NonNull ImageView requestSentImage,
      @NonNull TextIdTextView info, @NonNull TextIdTextView number, @NonNull TextIdTextView title,
      @NonNull TextIdTextView to) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.requestSentImage = requestSentImage;
    this.info = info;
    this.number = number;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenmeLixSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenmeLixSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot means the inflater never attaches the root; the manual addView below
    // does it and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_call_me_back_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenmeLixSuccessBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; views after a missing one are never
      // searched.
      id = R.id.action_awesome;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.img_request_sent;
      ImageView requestSentImage = ViewBindings.findChildViewById(rootView, id);
      if (requestSentImage == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lbl_to;
      TextIdTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or the cast throws.
      return new RenmeLixSuccessBinding((ConstraintLayout) rootView, actionButton,
          requestSentImage, info, number, title, to);
    }
    // getResourceName yields the package-qualified name, in the form package:id/lbl_to, which
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
