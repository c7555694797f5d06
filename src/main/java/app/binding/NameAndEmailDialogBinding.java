/*
 * Binds the fragment_dialog_name_and_email layout, rooted at a ConstraintLayout, to six typed
 * child fields. Both inflate methods end in bind, which looks up each child in a fixed order and
 * builds the binding only when all are found. The first missing child stops the search, and its id
 * is turned into a resource name for a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

/**
 * Only bind creates instances, so no field is null on an existing binding.
 */
public final class NameAndEmailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnStartChat;

  /**
   * The lookup result is assigned to this custom type without a check, so the view under
   * edit_email must be of this class or a ClassCastException follows.
   */
  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginInputTextLayout editName;

  @NonNull
  public final AppCompatImageView imageHead;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NameAndEmailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnStartChat, @NonNull VirginInputTextLayout editEmail,
      @NonNull VirginInputTextLayout editName, @NonNull AppCompatImageView imageHead,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnStartChat = btnStartChat;
    this.editEmail = editEmail;
    this.editName = editName;
    this.imageHead = imageHead;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameAndEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameAndEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without attaching; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_name_and_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameAndEmailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this labeled block skips the constructor and leaves id at the failed lookup,
    // so only the first missing view in order is reported, e.g. edit_email before edit_name.
    missingId: {
      id = R.id.btn_start_chat;
      TextIdButton btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginInputTextLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      VirginInputTextLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_head;
      AppCompatImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws a
      // ClassCastException even after all children were found.
      return new NameAndEmailDialogBinding((ConstraintLayout) rootView, btnStartChat, editEmail,
          editName, imageHead, tvDescription, tvTitle);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
