/*
 * Gives typed access to the form of the send SIM screen: a submit button, five text-entry fields
 * and an info label. The inflate overloads create the layout and delegate to bind. bind resolves
 * seven child IDs in order and throws on the first missing one. The root layout itself is exposed
 * twice, once through getRoot and once as a public field.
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
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class SendSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnSubmit;

  @NonNull
  public final VirginMaterialEditText editCountryCode;

  @NonNull
  public final VirginMaterialEditText editEmail;

  @NonNull
  public final VirginMaterialEditText editFullName;

  @NonNull
  public final VirginMaterialEditText editLocation;

  @NonNull
  public final VirginMaterialEditText editNumber;

  @NonNull
  public final TextIdTextView lblInfo;

  /**
   * Refers to the same object as rootView. bind does not search for it but casts the root, so it
   * can never be missing while rootView exists.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind after all seven child lookups have passed.
   */
  private SendSimBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnSubmit,
      @NonNull VirginMaterialEditText editCountryCode, @NonNull VirginMaterialEditText editEmail,
      @NonNull VirginMaterialEditText editFullName, @NonNull VirginMaterialEditText editLocation,
      @NonNull VirginMaterialEditText editNumber, @NonNull TextIdTextView lblInfo,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editCountryCode = editCountryCode;
    this.editEmail = editEmail;
    this.editFullName = editFullName;
    this.editLocation = editLocation;
    this.editNumber = editNumber;
    this.lblInfo = lblInfo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendSimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind to use. With
    // attachToParent true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_send_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendSimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextIdButton btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginMaterialEditText editCountryCode = ViewBindings.findChildViewById(rootView, R.id.edit_country_code);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginMaterialEditText editEmail = ViewBindings.findChildViewById(rootView, R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_full_name;
      VirginMaterialEditText editFullName = ViewBindings.findChildViewById(rootView, R.id.edit_full_name);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.edit_location;
      VirginMaterialEditText editLocation = ViewBindings.findChildViewById(rootView, R.id.edit_location);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_number;
      VirginMaterialEditText editNumber = ViewBindings.findChildViewById(rootView, R.id.edit_number);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView lblInfo = ViewBindings.findChildViewById(rootView, R.id.lbl_info);
      if (lblInfo == null) {
        break missingId;
      }

      // Taken from the root rather than from a lookup, so no null check or id update is needed for
      // it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Both the first argument and rootLayout are the same cast of rootView. A root that is not a
      // ConstraintLayout throws ClassCastException already at the cast above.
      return new SendSimBinding((ConstraintLayout) rootView, btnSubmit, editCountryCode, editEmail,
          editFullName, editLocation, editNumber, lblInfo, rootLayout);
    }
    // For example, if edit_location is the first missing ID, the message reports
    // R.id.edit_location by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
