/*
 * Binds the fragment_enable_fingerprint layout: a ConstraintLayout root holding a submit button
 * and a password edit view. The inflate overloads inflate the layout and pass it to bind, which
 * finds both views by id, submit first and then password, and throws if either is absent.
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
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class EnableFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton submitButton;

  @NonNull
  public final VirginPasswordEditTextUpdated passwordEdit;

  private EnableFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton submitButton, @NonNull VirginPasswordEditTextUpdated passwordEdit) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, so a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enable_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableFingerprintBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextIdButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only if btn_submit was found; id is reassigned first so a failed lookup here
      // reports edit_password, not btn_submit.
      id = R.id.edit_password;
      VirginPasswordEditTextUpdated passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      return new EnableFingerprintBinding((ConstraintLayout) rootView, submitButton, passwordEdit);
    }
    // Both views are required; a missing one ends in a NullPointerException rather than a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
