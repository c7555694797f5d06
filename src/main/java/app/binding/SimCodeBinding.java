/*
 * Binds a SIM-code input layout made of three input layouts and four text views under a
 * ConstraintLayout root. bind sets each id before looking it up, and on the first missing view it
 * throws, naming that view. When all seven children are found, it builds the object with the root
 * passed as both rootView and container. There is no inflate method, so the caller must inflate
 * the view first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class SimCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VirginInputTextLayout editSimCode;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull public final VirginInputTextLayout inputSimCode;

  @NonNull public final VirginInputTextLayout simInput;

  @NonNull public final TextIdTextView tvSubtitle;

  @NonNull public final TextIdTextView tvTitle;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Parameters of the same type, the three input layouts and the four text views, are matched only
   * by position. Reordering the call in bind without matching the signature would silently cross
   * fields.
   */
  private SimCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VirginInputTextLayout editSimCode, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle, @NonNull ConstraintLayout container, @NonNull VirginInputTextLayout inputSimCode, @NonNull VirginInputTextLayout simInput, @NonNull TextIdTextView tvSubtitle, @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.editSimCode = editSimCode;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.container = container;
    this.inputSimCode = inputSimCode;
    this.simInput = simInput;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing, because the first miss
      // wins. For example, with both lbl_title and tv_title absent, the message names lbl_title.
      id = R.id.edit_sim_code;
      VirginInputTextLayout editSimCode = ViewBindings.findChildViewById(rootView, id);
      if (editSimCode == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root view is also exposed as its own field.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.input_sim_code;
      VirginInputTextLayout inputSimCode = ViewBindings.findChildViewById(rootView, id);
      if (inputSimCode == null) {
        break missingId;
      }

      id = R.id.sim_input;
      VirginInputTextLayout simInput = ViewBindings.findChildViewById(rootView, id);
      if (simInput == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root again instead of reusing container, but both expressions give the same
      // object.
      return new SimCodeBinding((ConstraintLayout) rootView, editSimCode, lblSubtitle, lblTitle,
          container, inputSimCode, simInput, tvSubtitle, tvTitle);
    }
    // The exception carries the full resource name, for example one ending in id/sim_input, rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
