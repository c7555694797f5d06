/*
 * Binds the screen layout R.layout.fragment_chat: a ConstraintLayout root holding an
 * EpoxyRecyclerView, an emoji-capable text input, a send text view, three image views, a status
 * label, a constraint Group and a plain View. inflate builds the tree and passes its root to bind.
 * bind resolves nine children by ID and constructs the binding only if every one is found, so all
 * public fields are non-null. getRoot returns the root passed to bind.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.chat.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final EmojiEditText editMessage;

  @NonNull
  public final EpoxyRecyclerView epoxyChat;

  /**
   * A constraint Group: setting its visibility changes the visibility of every view it references
   * in the layout.
   */
  @NonNull
  public final Group groupMessage;

  @NonNull
  public final AppCompatImageView imgChooseLibrary;

  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final AppCompatImageView imgTakePhoto;

  @NonNull
  public final TextView labelStatus;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View view;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSend, @NonNull EmojiEditText editMessage,
      @NonNull EpoxyRecyclerView epoxyChat, @NonNull Group groupMessage,
      @NonNull AppCompatImageView imgChooseLibrary, @NonNull AppCompatImageView imgStatus,
      @NonNull AppCompatImageView imgTakePhoto, @NonNull TextView labelStatus,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editMessage = editMessage;
    this.epoxyChat = epoxyChat;
    this.groupMessage = groupMessage;
    this.imgChooseLibrary = imgChooseLibrary;
    this.imgStatus = imgStatus;
    this.imgTakePhoto = imgTakePhoto;
    this.labelStatus = labelStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, which keeps the layout root as the returned view. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow the order below, and a null at any step breaks out with id set to that step's
    // ID. For example, a missing img_status means the five earlier views were found and the last
    // three are never searched.
    missingId: {
      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EmojiEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.epoxy_chat;
      EpoxyRecyclerView epoxyChat = ViewBindings.findChildViewById(rootView, id);
      if (epoxyChat == null) {
        break missingId;
      }

      id = R.id.group_message;
      Group groupMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupMessage == null) {
        break missingId;
      }

      id = R.id.img_choose_library;
      AppCompatImageView imgChooseLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLibrary == null) {
        break missingId;
      }

      id = R.id.img_status;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_take_photo;
      AppCompatImageView imgTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgTakePhoto == null) {
        break missingId;
      }

      id = R.id.label_status;
      TextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentChatBinding((ConstraintLayout) rootView, btnSend, editMessage, epoxyChat,
          groupMessage, imgChooseLibrary, imgStatus, imgTakePhoto, labelStatus, view);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
