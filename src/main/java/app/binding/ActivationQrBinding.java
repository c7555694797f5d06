/*
 * Binds the views of the fragment_activation_qr layout to typed fields so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID and hands them all to the private constructor. The first
 * missing child stops binding with a NullPointerException that names its resource, and a root that
 * is not a ConstraintLayout fails the cast only after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ActivationQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActivated;

  @NonNull
  public final TextIdButton btnGoBack;

  @NonNull
  public final AppCompatImageView imgBarcode;

  @NonNull
  public final View ivTraingle;

  @NonNull
  public final TextIdTextView labelEmail;

  /**
   * This is a NestedScrollView child found under the ID named root, and it is a different object
   * from the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivationQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnActivated,
      @NonNull TextIdButton btnGoBack, @NonNull AppCompatImageView imgBarcode,
      @NonNull View ivTraingle, @NonNull TextIdTextView labelEmail, @NonNull NestedScrollView root,
      @NonNull TextIdTextView tvDescription, @NonNull TextIdTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnActivated = btnActivated;
    this.btnGoBack = btnGoBack;
    this.imgBarcode = imgBarcode;
    this.ivTraingle = ivTraingle;
    this.labelEmail = labelEmail;
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // Attaching is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activation_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationQrBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup below skips the return and falls to the throw, with id still holding
    // the ID that failed. For example, if btn_activated is found but btn_go_back is not, the
    // message names btn_go_back. Lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_activated;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      TextIdButton btnActivated = ViewBindings.findChildViewById(rootView, id);
      if (btnActivated == null) {
        break missingId;
      }

      id = R.id.btn_go_back;
      TextIdButton btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      AppCompatImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.iv_traingle;
      View ivTraingle = ViewBindings.findChildViewById(rootView, id);
      if (ivTraingle == null) {
        break missingId;
      }

      id = R.id.label_email;
      TextIdTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.root;
      NestedScrollView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type throws ClassCastException only after all
      // nine children have been found.
      return new ActivationQrBinding((ConstraintLayout) rootView, btnActivated, btnGoBack,
          imgBarcode, ivTraingle, labelEmail, root, tvDescription, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
