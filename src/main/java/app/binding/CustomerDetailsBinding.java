/*
 * Binds the views of the fragment_customer_details layout to typed, final fields. Both inflate
 * overloads inflate that layout and hand its root to bind. bind resolves eight child ids in a
 * fixed order and creates the instance only when all of them are found; otherwise it throws,
 * naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class CustomerDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnNext;

  @NonNull
  public final ConstraintLayout consEditNo;

  @NonNull
  public final VirginInputTextLayout editCountryCode;

  @NonNull
  public final VirginInputTextLayout editName;

  @NonNull
  public final VirginInputTextLayout editNumber;

  @NonNull
  public final TextIdTextView lblByo;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblNote;

  /**
   * Reachable only from bind, after every lookup succeeded, so none of the fields is ever null.
   */
  private CustomerDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextIdButton btnNext,
      @NonNull ConstraintLayout consEditNo, @NonNull VirginInputTextLayout editCountryCode,
      @NonNull VirginInputTextLayout editName, @NonNull VirginInputTextLayout editNumber,
      @NonNull TextIdTextView lblByo, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblNote) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.consEditNo = consEditNo;
    this.editCountryCode = editCountryCode;
    this.editName = editName;
    this.editNumber = editNumber;
    this.lblByo = lblByo;
    this.lblDescription = lblDescription;
    this.lblNote = lblNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first null; for example, if lbl_byo and
    // lbl_note are both missing, the exception names only lbl_byo.
    missingId: {
      id = R.id.btn_next;
      TextIdButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cons_edit_no;
      ConstraintLayout consEditNo = ViewBindings.findChildViewById(rootView, id);
      if (consEditNo == null) {
        break missingId;
      }

      id = R.id.edit_country_code;
      VirginInputTextLayout editCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editCountryCode == null) {
        break missingId;
      }

      id = R.id.edit_name;
      VirginInputTextLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // edit_number resolves only within this layout's tree. RenmeLixBinding binds the same id
      // name to a view of a different type.
      id = R.id.edit_number;
      // The lookup result is cast to the declared input-layout type, so a view of another type
      // under this id throws ClassCastException rather than the missing-id exception.
      VirginInputTextLayout editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.lbl_byo;
      TextIdTextView lblByo = ViewBindings.findChildViewById(rootView, id);
      if (lblByo == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_note;
      TextIdTextView lblNote = ViewBindings.findChildViewById(rootView, id);
      if (lblNote == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every child is found, so a root of another
      // type fails here.
      return new CustomerDetailsBinding((NestedScrollView) rootView, btnNext, consEditNo,
          editCountryCode, editName, editNumber, lblByo, lblDescription, lblNote);
    }
    // id still holds the failing lookup's id; getResourceName turns it into the full
    // "<package>:id/<name>" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
