/*
 * Binds the fragment_edit_name layout into typed fields: a save button, a name input layout, two
 * text views and the contents of an included progress layout. inflate creates the root and passes
 * it to bind. bind searches the IDs in a fixed order and throws NullPointerException that names
 * the first missing one. The progress include is not stored as a view; it is wrapped in its own
 * Progress2Binding, so its children are reached through that object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class FragmentEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSave;

  @NonNull
  public final VirginInputTextLayout editUserName;

  /**
   * A nested binding, not a view; the included layout's root and children are reached through its
   * own fields.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TextIdTextView lblFullName;

  @NonNull
  public final TextIdTextView tvTitle;

  private FragmentEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnSave, @NonNull VirginInputTextLayout editUserName,
      @NonNull Progress2Binding progress, @NonNull TextIdTextView lblFullName,
      @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editUserName = editUserName;
    this.progress = progress;
    this.lblFullName = lblFullName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is handled by the addView call below rather than by the inflater, so attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order they are written, and only the first missing ID is reported even
    // when several are absent.
    missingId: {
      id = R.id.btn_save;
      TextIdButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      VirginInputTextLayout editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include is found as a plain View and bound by Progress2Binding only after the null
      // check.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any exception thrown inside Progress2Binding.bind comes out of this call before the
      // tv_label_full_name and tv_title checks run.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      // The ID tv_label_full_name fills the field lblFullName, so renaming that ID in the layout
      // means changing this line, not the field name.
      id = R.id.tv_label_full_name;
      TextIdTextView lblFullName = ViewBindings.findChildViewById(rootView, id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException after all lookups have passed.
      return new FragmentEditNameBinding((ConstraintLayout) rootView, btnSave, editUserName,
          binding_progress, lblFullName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
