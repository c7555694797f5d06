/*
 * Gives typed access to the block-number screen: two buttons, three editable text fields and two
 * labels. inflate creates the layout and defers to bind, which checks all seven children in a
 * fixed order and throws on the first one missing. A binding object therefore exists only when
 * every field is non-null. Callers read input and attach listeners through the public fields and
 * add getRoot to the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BlockNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionBlock;

  @NonNull
  public final AppCompatEditText editCountryCode;

  @NonNull
  public final AppCompatEditText editNumber;

  @NonNull
  public final TextIdButton btnBlock;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final TextIdTextView tvCountryCode;

  @NonNull
  public final TextIdTextView lblBlockNumbers;

  /**
   * Parameters follow the lookup order in bind rather than the field declaration order, so
   * lblBlockNumbers is the fifth argument; keep the call in bind in step with this list when
   * adding or removing views.
   */
  private BlockNumberBinding(@NonNull ConstraintLayout root, @NonNull TextIdButton actionBlock,
      @NonNull AppCompatEditText editCountryCode, @NonNull AppCompatEditText editNumber,
      @NonNull TextIdTextView lblBlockNumbers, @NonNull TextIdButton btnBlock, @NonNull AppCompatEditText etPhoneNumber, @NonNull TextIdTextView tvCountryCode) {
    this.root = root;
    this.actionBlock = actionBlock;
    this.editCountryCode = editCountryCode;
    this.editNumber = editNumber;
    this.lblBlockNumbers = lblBlockNumbers;
    this.btnBlock = btnBlock;
    this.etPhoneNumber = etPhoneNumber;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlockNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment, so the returned root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cb_block_number, parent, false);
    // Attachment requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNumberBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      viewId = R.id.action_block;
      TextIdButton actionBlock = ViewBindings.findChildViewById(rootView, R.id.action_block);
      if (actionBlock == null) break missingId;

      viewId = R.id.edit_country_code;
      AppCompatEditText editCountryCode = ViewBindings.findChildViewById(rootView, R.id.edit_country_code);
      if (editCountryCode == null) break missingId;

      viewId = R.id.edit_number;
      AppCompatEditText editNumber = ViewBindings.findChildViewById(rootView, R.id.edit_number);
      if (editNumber == null) break missingId;

      viewId = R.id.lbl_block_numbers;
      TextIdTextView lblBlockNumbers = ViewBindings.findChildViewById(rootView, R.id.lbl_block_numbers);
      if (lblBlockNumbers == null) break missingId;

      viewId = R.id.btn_block;
      TextIdButton btnBlock = ViewBindings.findChildViewById(rootView, R.id.btn_block);
      if (btnBlock == null) {
        break missingId;
      }

      viewId = R.id.et_phone_number;
      AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.et_phone_number);
      if (etPhoneNumber == null) {
        break missingId;
      }

      viewId = R.id.tv_country_code;
      TextIdTextView tvCountryCode = ViewBindings.findChildViewById(rootView, R.id.tv_country_code);
      if (tvCountryCode == null) {
        break missingId;
      }

      // All seven references are known non-null at this point, which is what the NonNull
      // annotations on the fields rely on.
      return new BlockNumberBinding((ConstraintLayout) rootView, actionBlock, editCountryCode,
          editNumber, lblBlockNumbers, btnBlock, etPhoneNumber, tvCountryCode);
    }
    // Reached only through a break; getResourceName turns the saved integer ID into its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
