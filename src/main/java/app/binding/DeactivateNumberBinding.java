/*
 * Binds the fragment_deactivate_number layout, collecting five directly typed children and a
 * nested Progress2Binding built over an included progress layout. The static inflate methods
 * create the view tree and hand it to bind, the one place that checks that every required child is
 * present. A failed lookup ends in a NullPointerException naming the resource, rather than in a
 * later null dereference in calling code.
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
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;

public final class DeactivateNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final VirginMaterialEditTextNew editReasons;

  @NonNull
  public final AppCompatImageView imgMain;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Refers to a binding for the included layout, not to a view; the children inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final Progress2Binding progressBar;

  private DeactivateNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnContinue, @NonNull VirginMaterialEditTextNew editReasons,
      @NonNull AppCompatImageView imgMain, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle, @NonNull Progress2Binding progressBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editReasons = editReasons;
    this.imgMain = imgMain;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static DeactivateNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attaching even when a parent is given, so the parent only lends its
   * layout params. addView then attaches the root if asked, which fails on a null parent.
   */
  @NonNull
  public static DeactivateNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deactivate_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order: continue button, reasons field, image, subtitle, title, then the
   * progress include. Each id is stored before its lookup, so the error names exactly the child
   * that came back null.
   */
  @NonNull
  public static DeactivateNumberBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.action_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edit_reasons;
      VirginMaterialEditTextNew editReasons = ViewBindings.findChildViewById(rootView, id);
      if (editReasons == null) {
        break missingId;
      }

      id = R.id.img_main;
      AppCompatImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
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

      id = com.facebook.login.R.id.progress_bar;
      // This is taken as a plain View because it is the root of an included layout. Its children
      // are resolved by Progress2Binding.bind.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception raised by Progress2Binding.bind is not caught here and goes straight to the
      // caller, bypassing the missing-id message below.
      Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

      // Built only after all six lookups succeeded, so every field holds a non-null value, as its
      // annotation states.
      return new DeactivateNumberBinding((ConstraintLayout) rootView, btnContinue, editReasons,
          imgMain, lblSubtitle, lblTitle, binding_progressBar);
    }
    // Reached only by a break out of the labeled block, so id still holds the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
