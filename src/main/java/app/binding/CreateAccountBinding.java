/*
 * Inflates the activity_manage_sim_create_account layout, or wraps an existing tree with a
 * LinearLayout root. It exposes two input layouts, a SIM image, a number text view and two buttons
 * as fields. Both inflate overloads delegate to bind. bind looks the six children up in order and
 * throws on the first one missing, so a binding exists only when every view is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class CreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton continueBtn;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginInputTextLayout editName;

  @NonNull
  public final AppCompatImageView imgSim;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final TextIdTextView tvNumber;

  /**
   * Parameters are positional and do not follow field order: tvNumber comes sixth and
   * continueButton seventh. Because continueBtn and continueButton share the TextIdButton type,
   * swapping them still compiles and silently crosses the two fields.
   */
  private CreateAccountBinding(@NonNull LinearLayout rootView, @NonNull TextIdButton continueBtn,
      @NonNull VirginInputTextLayout editEmail, @NonNull VirginInputTextLayout editName,
      @NonNull AppCompatImageView imgSim, @NonNull TextIdTextView tvNumber, @NonNull TextIdButton continueButton) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.editEmail = editEmail;
    this.editName = editName;
    this.imgSim = imgSim;
    this.tvNumber = tvNumber;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_manage_sim_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_btn;
      TextIdButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      id = R.id.img_sim;
      AppCompatImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Checked last, so if both continue buttons are missing, the message names continue_btn, the
      // earlier lookup.
      id = R.id.continue_button;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the view handed to bind has a
      // different root type.
      return new CreateAccountBinding((LinearLayout) rootView, continueBtn, editEmail, editName,
          imgSim, tvNumber, continueButton);
    }
    // id holds the failing lookup. For example, with only img_sim absent, the three lookups before
    // it succeed and the message names img_sim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
