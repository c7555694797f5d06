/*
 * Inflates the transcript dialog layout and exposes typed references to its two buttons, an email
 * input field, an image, three text labels and a plain view. inflate builds the tree and delegates
 * to bind, which resolves all eight children by id in a fixed order before constructing the
 * binding. If any child is absent it throws, so callers get either every reference or none.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

/**
 * Field types fix which widget class each id must be: btnActionDontSend is a plain Button, while
 * btnActionSend is an AppCompatButton.
 */
public final class DialogTranscriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActionDontSend;

  @NonNull
  public final AppCompatButton btnActionSend;

  /**
   * The layout must declare this id as a VirginMaterialEditText or a subclass, since the lookup
   * result is assigned to that type.
   */
  @NonNull
  public final VirginMaterialEditText editEmail;

  @NonNull
  public final AppCompatImageView imageTranscript;

  @NonNull
  public final TextView labelHint;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final View view;

  private DialogTranscriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActionDontSend, @NonNull AppCompatButton btnActionSend,
      @NonNull VirginMaterialEditText editEmail, @NonNull AppCompatImageView imageTranscript,
      @NonNull TextView labelHint, @NonNull TextView labelInfo, @NonNull TextView labelTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnActionDontSend = btnActionDontSend;
    this.btnActionSend = btnActionSend;
    this.editEmail = editEmail;
    this.imageTranscript = imageTranscript;
    this.labelHint = labelHint;
    this.labelInfo = labelInfo;
    this.labelTitle = labelTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, if asked for, is done by the explicit addView
    // below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_transcript, parent, false);
    // attachToParent may be true only when parent is non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranscriptBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_action_dont_send;
      Button btnActionDontSend = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDontSend == null) {
        break missingId;
      }

      id = R.id.btn_action_send;
      AppCompatButton btnActionSend = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSend == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment rather than yielding null.
      VirginMaterialEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.image_transcript;
      AppCompatImageView imageTranscript = ViewBindings.findChildViewById(rootView, id);
      if (imageTranscript == null) {
        break missingId;
      }

      id = R.id.label_hint;
      TextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new DialogTranscriptBinding((ConstraintLayout) rootView, btnActionDontSend,
          btnActionSend, editEmail, imageTranscript, labelHint, labelInfo, labelTitle, view);
    }
    // Builds the message from the id of the lookup that broke out, for example one ending in
    // id/edit_email when the email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
