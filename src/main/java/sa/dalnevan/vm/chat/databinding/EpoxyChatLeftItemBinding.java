/*
 * Binds a chat row layout whose ConstraintLayout root holds a file image, a logo image, an
 * emoji-capable message text, a time label and a Space. inflate builds the tree from
 * R.layout.epoxy_chat_left_item and passes its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind returns a binding only after all five children are found, so every
 * public field is non-null.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

public final class EpoxyChatLeftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFile;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final EmojiTextView labelMessage;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final Space space;

  private EpoxyChatLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFile, @NonNull AppCompatImageView imgLogo,
      @NonNull EmojiTextView labelMessage, @NonNull TextView labelTime, @NonNull Space space) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.imgLogo = imgLogo;
    this.labelMessage = labelMessage;
    this.labelTime = labelTime;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyChatLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyChatLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Layout params still come from parent when
    // one is given.
    View root = inflater.inflate(R.layout.epoxy_chat_left_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyChatLeftItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id set to that child's ID, so only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.img_file;
      AppCompatImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.label_message;
      EmojiTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EpoxyChatLeftItemBinding((ConstraintLayout) rootView, imgFile, imgLogo,
          labelMessage, labelTime, space);
    }
    // Converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
