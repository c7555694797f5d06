/*
 * Inflates a dialog layout with a ConstraintLayout root and binds six required children, one of
 * which is an included sub-layout wrapped in a FragmentEditNameBinding. Inflation is detached and
 * attachment optional; bind resolves the children in order, builds the nested binding as soon as
 * its view is found, and otherwise throws with the first missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class VmEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their IDs here: backButton is btn_back, chatImage is img_chat,
   * helpImage is img_help and editLayout is layout_edit.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView chatImage;

  @NonNull
  public final AppCompatImageView helpImage;

  /**
   * A nested binding rather than a view, built by FragmentEditNameBinding.bind from the
   * layout_edit child.
   */
  @NonNull
  public final FragmentEditNameBinding editLayout;

  @NonNull
  public final TextIdTextView lblHeader;

  @NonNull
  public final View viewHeader;

  private VmEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView chatImage,
      @NonNull AppCompatImageView helpImage, @NonNull FragmentEditNameBinding editLayout,
      @NonNull TextIdTextView lblHeader, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatImage = chatImage;
    this.helpImage = helpImage;
    this.editLayout = editLayout;
    this.lblHeader = lblHeader;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VmEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VmEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vm_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VmEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.img_chat;
      AppCompatImageView chatImage = ViewBindings.findChildViewById(rootView, R.id.img_chat);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.img_help;
      AppCompatImageView helpImage = ViewBindings.findChildViewById(rootView, R.id.img_help);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      // Found as a plain View because only its presence is checked here; the nested bind
      // interprets it.
      View editLayout = ViewBindings.findChildViewById(rootView, R.id.layout_edit);
      if (editLayout == null) {
        break missingId;
      }
      // Runs before the header lookups, so an exception from the nested bind leaves lbl_header and
      // view_header unchecked.
      FragmentEditNameBinding binding_layoutEdit = FragmentEditNameBinding.bind(editLayout);

      id = R.id.lbl_header;
      TextIdTextView lblHeader = ViewBindings.findChildViewById(rootView, R.id.lbl_header);
      if (lblHeader == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested binding, not the raw view, is passed
      // in editLayout's slot.
      return new VmEditDialogBinding((ConstraintLayout) rootView, backButton, chatImage, helpImage,
          binding_layoutEdit, lblHeader, viewHeader);
    }
    // Example: with btn_back, img_chat and img_help present but layout_edit absent, id holds
    // R.id.layout_edit, the nested bind is never called and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
