/*
 * Holds the account-status bottom sheet's ConstraintLayout root together with a direct reference
 * to each of its nine child views. Callers can go through either inflate overload, both of which
 * finish in bind, or they can call bind on a view they inflated themselves. bind looks up the
 * children by id in a fixed order and builds an instance only when all nine are present. The first
 * id it cannot find stops the lookup and raises a NullPointerException that names that id. Every
 * field is final, so the set of views a binding holds never changes after construction.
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
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AccountStatusBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so a layout whose top element is some other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnOkay;

  @NonNull
  public final TextIdButton btnPayNow;

  @NonNull
  public final AppCompatImageView imgIllustration;

  @NonNull
  public final TextIdTextView lblStatusLineDetails;

  @NonNull
  public final TextIdTextView lblYourLineIs;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final TextIdTextView titleLineStatus;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final TextIdTextView viewLineStatus;

  private AccountStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnOkay,
      @NonNull TextIdButton btnPayNow, @NonNull AppCompatImageView imgIllustration,
      @NonNull TextIdTextView lblStatusLineDetails, @NonNull TextIdTextView lblYourLineIs,
      @NonNull AppCompatImageView line, @NonNull TextIdTextView titleLineStatus,
      @NonNull View viewHorizontal, @NonNull TextIdTextView viewLineStatus) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.btnPayNow = btnPayNow;
    this.imgIllustration = imgIllustration;
    this.lblStatusLineDetails = lblStatusLineDetails;
    this.lblYourLineIs = lblYourLineIs;
    this.line = line;
    this.titleLineStatus = titleLineStatus;
    this.viewHorizontal = viewHorizontal;
    this.viewLineStatus = viewLineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is unattached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply LayoutParams while the add is done explicitly
    // below. When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.bottom_sheet_account_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if btn_okay is found but btn_pay_now is not, the message ends
    // with btn_pay_now's resource name and no later ids are tried.
    missingId: {
      id = R.id.btn_okay;
      TextIdButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      TextIdButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.img_illustration;
      AppCompatImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      id = R.id.lbl_status_line_details;
      TextIdTextView lblStatusLineDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblStatusLineDetails == null) {
        break missingId;
      }

      id = R.id.lbl_your_line_is;
      TextIdTextView lblYourLineIs = ViewBindings.findChildViewById(rootView, id);
      if (lblYourLineIs == null) {
        break missingId;
      }

      id = org.xms.R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_line_status;
      TextIdTextView titleLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleLineStatus == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_line_status;
      TextIdTextView viewLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly.
      return new AccountStatusBinding((ConstraintLayout) rootView, btnOkay, btnPayNow,
          imgIllustration, lblStatusLineDetails, lblYourLineIs, line, titleLineStatus,
          viewHorizontal, viewLineStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
