/*
 * Binds the views of the fragment_signature layout: a ConstraintLayout holding a SignaturePad, a
 * CustomProgressBar, a confirm button, a clear image, a Group and four text views. The two inflate
 * methods build that layout and hand its root to bind. bind resolves each child by id and either
 * returns a complete binding or throws, naming the first missing id. Code that already has the
 * inflated view can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnConfirm;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so toggling this one
   * field shows or hides all of its members together.
   */
  @NonNull
  public final Group groupSignatureHint;

  @NonNull
  public final AppCompatImageView imgClear;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextIdTextView tvClear;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvParentTitle;

  @NonNull
  public final TextIdTextView tvTitle;

  private SignatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnConfirm,
      @NonNull Group groupSignatureHint, @NonNull AppCompatImageView imgClear,
      @NonNull CustomProgressBar progressBar, @NonNull SignaturePad signaturePad,
      @NonNull TextIdTextView tvClear, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvParentTitle, @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.groupSignatureHint = groupSignatureHint;
    this.imgClear = imgClear;
    this.progressBar = progressBar;
    this.signaturePad = signaturePad;
    this.tvClear = tvClear;
    this.tvDescription = tvDescription;
    this.tvParentTitle = tvParentTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach. The inflater then has no parent against which to
    // resolve the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so parent is used only to build layout parameters.
    // Attaching is done by hand on the next lines, which requires parent to be non-null whenever
    // attachToParent is true; otherwise addView is called on null.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing view therefore throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Checks the nine required children in the order listed and returns only when all nine are
   * found. Each lookup's id is kept for the error message.
   */
  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.group_signature_hint;
      // As with every lookup here, a view with this id but another class fails at the assignment
      // with ClassCastException, not with the missing-view error.
      Group groupSignatureHint = ViewBindings.findChildViewById(rootView, id);
      if (groupSignatureHint == null) {
        break missingId;
      }

      id = R.id.img_clear;
      AppCompatImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextIdTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_parent_title;
      TextIdTextView tvParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // class throws ClassCastException here.
      return new SignatureBinding((ConstraintLayout) rootView, btnConfirm, groupSignatureHint,
          imgClear, progressBar, signaturePad, tvClear, tvDescription, tvParentTitle, tvTitle);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into the
    // package:id/entry name carried in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
