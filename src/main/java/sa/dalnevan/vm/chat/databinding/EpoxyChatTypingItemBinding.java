/*
 * Binds the row layout R.layout.epoxy_chat_typing_item: a ConstraintLayout root with a logo image,
 * an emoji message text and two Space views. Unlike the message row bindings, it has no file image
 * or time label. inflate produces the view tree and hands the root to bind, which looks up the
 * four children by ID and builds the binding only when all of them are present.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

public final class EpoxyChatTypingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final EmojiTextView labelMessage;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceHolder;

  private EpoxyChatTypingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLogo, @NonNull EmojiTextView labelMessage,
      @NonNull Space space, @NonNull Space spaceHolder) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.labelMessage = labelMessage;
    this.space = space;
    this.spaceHolder = spaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyChatTypingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyChatTypingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.epoxy_chat_typing_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyChatTypingItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Order matters for the error: the first null among img_logo, label_message, space and
    // spaceHolder leaves id on that view and skips the rest.
    missingId: {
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceHolder;
      Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EpoxyChatTypingItemBinding((ConstraintLayout) rootView, imgLogo, labelMessage,
          space, spaceHolder);
    }
    // getResourceName maps id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
