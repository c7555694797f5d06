/*
 * Wraps an already inflated screen whose root is a NestedScrollView, looking up its two buttons,
 * logo image, title and subtitle labels and a nested number container by ID. The views are kept in
 * final public fields. Only bind is offered, so the caller inflates the layout and passes its
 * root. Lookups run in a fixed order, and the first absent child stops binding with an exception
 * that names that child's ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class MnpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final TextIdButton btnCancel;

  /**
   * Holds the nested binding built over the container_number child, not the child view itself; the
   * container's inner views are reached through it.
   */
  @NonNull
  public final SimDiscountBinding layoutNumber;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final TextIdTextView tvTitle;

  private MnpBinding(@NonNull NestedScrollView rootView, @NonNull TextIdButton btnContinue,
      @NonNull TextIdButton btnCancel, @NonNull SimDiscountBinding layoutNumber,
      @NonNull AppCompatImageView logoImage, @NonNull TextIdTextView tvSubtitle,
      @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnCancel = btnCancel;
    this.layoutNumber = layoutNumber;
    this.logoImage = logoImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The variable id always holds the ID of the lookup in progress. When a check breaks out, the
   * message therefore names that exact view: if btn_cancel is absent, getResourceName returns the
   * package:type/entry form and the message ends in id/btn_cancel.
   */
  @NonNull
  public static MnpBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_action_confirm;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container_number;
      View containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }
      // The nested binding is built before img_logo is checked, and any exception it throws
      // escapes directly instead of through the missing-ID message below.
      SimDiscountBinding binding_numberContainer = SimDiscountBinding.bind(containerNumber);

      id = R.id.img_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.label_mnp_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.label_mnp_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another type fails
      // with ClassCastException rather than the missing-ID message.
      return new MnpBinding((NestedScrollView) rootView, btnContinue, btnCancel,
          binding_numberContainer, logoImage, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
