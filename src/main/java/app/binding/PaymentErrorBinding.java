/*
 * Binds the views of the fragment_payment_error layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate creates the tree and always passes it to bind. bind resolves each required
 * child by id in declaration order and throws, naming the first one that is not found. Only when
 * all are present does it build an instance through the private constructor.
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
import sa.dalnevan.vm.view.payusing.PayUsingView;

public final class PaymentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnPay;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final TextIdTextView lblError;

  @NonNull
  public final TextIdTextView lblInfo;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Bound from the id R.id.view, so this field's name and its layout id differ.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final PayUsingView viewPayUsing;

  /**
   * Stores the arguments as given; bind passes only views it has found non-null.
   */
  private PaymentErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnPay,
      @NonNull AppCompatImageView imgError, @NonNull TextIdTextView lblError,
      @NonNull TextIdTextView lblInfo, @NonNull TextIdTextView lblTitle,
      @NonNull View separatorView, @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.imgError = imgError;
    this.lblError = lblError;
    this.lblInfo = lblInfo;
    this.lblTitle = lblTitle;
    this.separatorView = separatorView;
    this.viewPayUsing = viewPayUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; parent, if given, only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_payment_error, parent, false);
    // attachToParent true needs a non-null parent, and the root is added before bind can fail on a
    // missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_pay;
      // Each typed local casts the found view, so a view of a different class under this id throws
      // ClassCastException instead of the missing-view error.
      TextIdButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.img_error;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.lbl_error;
      TextIdTextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Looked up under the plain R.id.view id and kept as View, so any view class there passes.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. For example, a layout whose root is
      // some other ViewGroup passes every lookup and then fails here.
      return new PaymentErrorBinding((ConstraintLayout) rootView, btnPay, imgError, lblError,
          lblInfo, lblTitle, separatorView, viewPayUsing);
    }
    // Only the first missing id is named. If btn_pay and lbl_title are both absent, the message
    // names btn_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
