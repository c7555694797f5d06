/*
 * Binds two TextIdButton children of a ConstraintLayout root into final fields. bind checks
 * btn_complaint first and complaint_button second, so when both are absent the exception names
 * btn_complaint.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class ComplaintButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton complaintButton;

  @NonNull
  public final TextIdButton btnComplaint;

  /**
   * Takes btnComplaint before complaintButton, the order bind resolves them, which is not the
   * order the fields are declared in.
   */
  private ComplaintButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnComplaint, @NonNull TextIdButton complaintButton) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.complaintButton = complaintButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_complaint;
      TextIdButton btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.complaint_button;
      TextIdButton complaintButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root itself is cast, so it must be a
      // ConstraintLayout.
      return new ComplaintButtonBinding((ConstraintLayout) rootView, btnComplaint, complaintButton);
    }
    // id still holds the id of whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
