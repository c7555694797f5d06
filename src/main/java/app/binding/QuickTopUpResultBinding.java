/*
 * Binds the views of the quick top-up result layout, whose root is a ConstraintLayout, to typed
 * public fields. inflate and inflateWithParent inflate that layout and hand the root to bind. bind
 * searches for the seven required child ids in order and throws a NullPointerException naming the
 * first one absent. A returned instance therefore always holds all seven views, and the private
 * constructor is reached from nowhere else.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class QuickTopUpResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnTopupAgain;

  @NonNull
  public final TextIdButton btnTopupDone;

  @NonNull
  public final TextIdButton btnTryAgain;

  /**
   * Typed as EpoxyRecyclerView, so the layout element at this id must be that class or a subclass,
   * else bind fails on the assignment with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecentlyUsed;

  @NonNull
  public final AppCompatImageView imgConfirmation;

  @NonNull
  public final TextIdTextView lblStatus;

  @NonNull
  public final TextIdTextView lblStatusMessage;

  private QuickTopUpResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnTopupAgain, @NonNull TextIdButton btnTopupDone,
      @NonNull TextIdButton btnTryAgain, @NonNull EpoxyRecyclerView epoxyRecentlyUsed,
      @NonNull AppCompatImageView imgConfirmation, @NonNull TextIdTextView lblStatus,
      @NonNull TextIdTextView lblStatusMessage) {
    this.rootView = rootView;
    this.btnTopupAgain = btnTopupAgain;
    this.btnTopupDone = btnTopupDone;
    this.btnTryAgain = btnTryAgain;
    this.epoxyRecentlyUsed = epoxyRecentlyUsed;
    this.imgConfirmation = imgConfirmation;
    this.lblStatus = lblStatus;
    this.lblStatusMessage = lblStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTopUpResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static QuickTopUpResultBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the call returns the layout root itself;
    // addView below attaches it when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_quick_top_up_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTopUpResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A failed check breaks out of this block past the return, leaving id set to the failing
    // lookup; if img_confirmation is missing, id is R.id.img_confirmation and later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_topup_again;
      TextIdButton btnTopupAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTopupAgain == null) {
        break missingId;
      }

      id = R.id.btn_topup_done;
      TextIdButton btnTopupDone = ViewBindings.findChildViewById(rootView, id);
      if (btnTopupDone == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      TextIdButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.epoxy_recently_used;
      EpoxyRecyclerView epoxyRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.img_confirmation;
      AppCompatImageView imgConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirmation == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      TextIdTextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lbl_status_message;
      TextIdTextView lblStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblStatusMessage == null) {
        break missingId;
      }

      // The cast runs only after all seven children were found, so a root of another class fails
      // with ClassCastException here instead of the missing-view message.
      return new QuickTopUpResultBinding((ConstraintLayout) rootView, btnTopupAgain, btnTopupDone,
          btnTryAgain, epoxyRecentlyUsed, imgConfirmation, lblStatus, lblStatusMessage);
    }
    // id names the lookup that returned null; getResourceName gives its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
