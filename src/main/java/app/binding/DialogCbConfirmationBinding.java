/*
 * Binds the views of R.layout.dialog_cb_confirmation, either by inflating the layout or by
 * wrapping a root that is already inflated. Both inflate overloads end in bind. bind looks up
 * seventeen children in a fixed order, throws at the first id it cannot find, and builds the
 * binding only when all are present. Two fields share an id: blockAllButton and btnBlockAll are
 * both looked up with R.id.btn_block_all, so they hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * ViewBinding for R.layout.dialog_cb_confirmation
 */
public final class DialogCbConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton blockAllButton;

  /**
   * Looked up with btn_negative but declared as TextIdTextView. The view found under that id must
   * be assignable to this type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextIdTextView negativeButton;

  @NonNull
  public final TextIdButton positiveButton;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final Group countryGroup;

  @NonNull
  public final AppCompatImageView blockImage;

  @NonNull
  public final AppCompatImageView countryImage;

  @NonNull
  public final TextIdTextView countryLabel;

  /**
   * Resolved from the same id and root as blockAllButton, so both fields reference one view
   * instance. A change made through either field shows on the same widget.
   */
  @NonNull
  public final TextIdButton btnBlockAll;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivFlag;

  /**
   * Declared as plain TextView even though its id is layout_country. Only TextView methods are
   * available through it without a cast.
   */
  @NonNull
  public final TextView layoutCountry;

  @NonNull
  public final TextIdTextView tvCountryName;

  @NonNull
  public final TextIdTextView tvNumber;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final TextIdTextView numberLabel;

  /**
   * The parameter order differs from the field order: numberLabel follows countryLabel here, but
   * it is declared last among the fields. The new call in bind passes arguments in this parameter
   * order, so reordering the parameters means editing that call too.
   */
  private DialogCbConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton blockAllButton, @NonNull TextIdTextView negativeButton,
      @NonNull TextIdButton positiveButton, @NonNull TextIdTextView titleText,
      @NonNull Group countryGroup, @NonNull AppCompatImageView blockImage,
      @NonNull AppCompatImageView countryImage, @NonNull TextIdTextView countryLabel,
      @NonNull TextIdTextView numberLabel, @NonNull TextIdButton btnBlockAll, @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnConfirm, @NonNull AppCompatImageView ivFlag, @NonNull TextView layoutCountry, @NonNull TextIdTextView tvCountryName, @NonNull TextIdTextView tvNumber, @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.blockAllButton = blockAllButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.countryGroup = countryGroup;
    this.blockImage = blockImage;
    this.countryImage = countryImage;
    this.countryLabel = countryLabel;
    this.numberLabel = numberLabel;
    this.btnBlockAll = btnBlockAll;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivFlag = ivFlag;
    this.layoutCountry = layoutCountry;
    this.tvCountryName = tvCountryName;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCbConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root gets no layout params from a parent, and
    // the caller is responsible for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCbConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false. The parent is still given so the inflater can create
    // layout params for the root. When attachToRoot is true, inflate returns the parent, whereas
    // here it returns the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_cb_confirmation, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCbConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen lookups share the single error path after this block. id records which lookup
    // failed.
    missingId: {
      id = R.id.btn_block_all;
      // Each lookup's generic result is cast by its assignment to the declared type. A view of an
      // incompatible class under the right id fails here with ClassCastException rather than
      // through the null branch.
      TextIdButton blockAllButton = ViewBindings.findChildViewById(rootView, id);
      if (blockAllButton == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextIdTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextIdButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.group_country;
      Group countryGroup = ViewBindings.findChildViewById(rootView, id);
      if (countryGroup == null) {
        break missingId;
      }

      id = R.id.img_block;
      AppCompatImageView blockImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.img_country;
      AppCompatImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.lbl_country;
      TextIdTextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      // Same id as the first lookup, so this returns the view already found for blockAllButton.
      id = R.id.btn_block_all;
      TextIdButton btnBlockAll = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockAll == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.layout_country;
      TextView layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextIdTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after every lookup passes. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogCbConfirmationBinding((ConstraintLayout) rootView, blockAllButton,
          negativeButton, positiveButton, titleText, countryGroup, blockImage, countryImage,
          countryLabel, numberLabel, btnBlockAll, btnCancel, btnConfirm, ivFlag, layoutCountry, tvCountryName, tvNumber, tvTitle);
    }
    // Example: if tv_number cannot be found, id holds R.id.tv_number and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
