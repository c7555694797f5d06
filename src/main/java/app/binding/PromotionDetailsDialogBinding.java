/*
 * Binds the fragment_promotion_details_dialog layout, under a ConstraintLayout root, to two
 * buttons, one image, a title label and a body label. inflate creates the tree detached,
 * optionally attaches it, then calls bind. bind checks the five children in order and throws on
 * the first one missing, so a returned binding always holds all five.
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

public final class PromotionDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton applyButton;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final AppCompatImageView redeemImage;

  @NonNull
  public final TextIdTextView bodyLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  private PromotionDetailsDialogBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton applyButton, @NonNull TextIdButton saveButton,
      @NonNull AppCompatImageView redeemImage, @NonNull TextIdTextView bodyLabel,
      @NonNull TextIdTextView titleLabel) {
    this.root = root;
    this.applyButton = applyButton;
    this.saveButton = saveButton;
    this.redeemImage = redeemImage;
    this.bodyLabel = bodyLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the returned root is
    // free-standing. Its layout attributes have no parent to resolve against until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps a single attach path. Setting
    // attachToParent to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_promotion_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just searched and skips construction. The name reported is
    // therefore the first missing id among btn_apply, btn_save, img_redeem, lbl_body_dialog and
    // lbl_title_dialog.
    missingId: {
      id = R.id.btn_apply;
      TextIdButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextIdButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.img_redeem;
      AppCompatImageView redeemImage = ViewBindings.findChildViewById(rootView, id);
      if (redeemImage == null) {
        break missingId;
      }

      id = R.id.lbl_body_dialog;
      TextIdTextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_dialog;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new PromotionDetailsDialogBinding((ConstraintLayout) rootView, applyButton, saveButton,
          redeemImage, bodyLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
