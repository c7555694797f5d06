/*
 * Gives typed, non-null access to the views of the fragment_family_add_new_sim layout, whose root
 * is a NestedScrollView. Both inflate overloads build the view tree from that layout and hand it
 * to bind. bind looks up each required child by its resource id in a fixed order and stops at the
 * first one that is absent. When every view is found, bind passes them to the private constructor,
 * which stores them in final fields, so an instance never holds a partly bound layout. The
 * progress entry is the one lookup that is not plain: it is found as a View and wrapped by
 * Progress2Binding before the remaining views are checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.FamilyOptionView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

/**
 * Instances come only from bind, since the constructor is private; every field is assigned once
 * there and never changes afterwards.
 */
public final class FamilyAddNewSimBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandableLayout assignForm;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final ConstraintLayout containerAssignEmail;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final VirginInputTextLayout editName;

  @NonNull
  public final FamilyOptionView lblAccessToApp;

  @NonNull
  public final TextIdTextView lblAge;

  @NonNull
  public final TextIdTextView lblAssign;

  @NonNull
  public final FamilyOptionView lblEmail;

  @NonNull
  public final TextIdTextView lblEnterEmailHint;

  @NonNull
  public final FamilyOptionView lblNumber;

  @NonNull
  public final TextIdTextView lblOptions;

  @NonNull
  public final FamilyOptionView lblPlan;

  @NonNull
  public final FamilyOptionView lblRegisteredId;

  @NonNull
  public final FamilyOptionView lblSpendingLimit;

  @NonNull
  public final FamilyOptionView lblWallet;

  @NonNull
  public final EpoxyRecyclerView listAges;

  /**
   * Holds the nested binding for the included progress layout rather than the raw View found under
   * R.id.progress.
   */
  @NonNull
  public final Progress2Binding progress;

  /**
   * bind assigns the found view to a local of this androidx.legacy Space type, so a view of
   * another class under R.id.space fails with ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat switchAssignEmail;

  /**
   * Assigns its arguments without checking them; bind is the only caller and passes only views it
   * has already found to be non-null.
   */
  private FamilyAddNewSimBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandableLayout assignForm, @NonNull TextIdButton btnContinue,
      @NonNull ConstraintLayout containerAssignEmail, @NonNull VirginInputTextLayout editEmail,
      @NonNull VirginInputTextLayout editName, @NonNull FamilyOptionView lblAccessToApp,
      @NonNull TextIdTextView lblAge, @NonNull TextIdTextView lblAssign,
      @NonNull FamilyOptionView lblEmail, @NonNull TextIdTextView lblEnterEmailHint,
      @NonNull FamilyOptionView lblNumber, @NonNull TextIdTextView lblOptions,
      @NonNull FamilyOptionView lblPlan, @NonNull FamilyOptionView lblRegisteredId,
      @NonNull FamilyOptionView lblSpendingLimit, @NonNull FamilyOptionView lblWallet,
      @NonNull EpoxyRecyclerView listAges, @NonNull Progress2Binding progress,
      @NonNull Space space, @NonNull SwitchCompat switchAssignEmail) {
    this.rootView = rootView;
    this.assignForm = assignForm;
    this.btnContinue = btnContinue;
    this.containerAssignEmail = containerAssignEmail;
    this.editEmail = editEmail;
    this.editName = editName;
    this.lblAccessToApp = lblAccessToApp;
    this.lblAge = lblAge;
    this.lblAssign = lblAssign;
    this.lblEmail = lblEmail;
    this.lblEnterEmailHint = lblEnterEmailHint;
    this.lblNumber = lblNumber;
    this.lblOptions = lblOptions;
    this.lblPlan = lblPlan;
    this.lblRegisteredId = lblRegisteredId;
    this.lblSpendingLimit = lblSpendingLimit;
    this.lblWallet = lblWallet;
    this.listAges = listAges;
    this.progress = progress;
    this.space = space;
    this.switchAssignEmail = switchAssignEmail;
  }

  /**
   * Returns the same view object that was passed to bind, cast to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FamilyAddNewSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyAddNewSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_family_add_new_sim, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it directly; the
    // root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id when a required view is missing, and
   * ClassCastException when rootView is not a NestedScrollView or a found view has a different
   * class than its field.
   */
  @NonNull
  public static FamilyAddNewSimBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if assign_form and btn_continue are found but
      // container_assign_email is not, id is left at R.id.container_assign_email and that name
      // ends up in the exception message.
      id = R.id.assign_form;
      // Each assignment to a typed local casts the found view, so a wrong-class view under this id
      // throws ClassCastException here instead of being reported as missing.
      ExpandableLayout assignForm = ViewBindings.findChildViewById(rootView, id);
      if (assignForm == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container_assign_email;
      ConstraintLayout containerAssignEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerAssignEmail == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginInputTextLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      VirginInputTextLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.lbl_access_to_app;
      FamilyOptionView lblAccessToApp = ViewBindings.findChildViewById(rootView, id);
      if (lblAccessToApp == null) {
        break missingId;
      }

      id = R.id.lbl_age;
      TextIdTextView lblAge = ViewBindings.findChildViewById(rootView, id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lbl_assign;
      TextIdTextView lblAssign = ViewBindings.findChildViewById(rootView, id);
      if (lblAssign == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      FamilyOptionView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lbl_enter_email_hint;
      TextIdTextView lblEnterEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (lblEnterEmailHint == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      FamilyOptionView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_options;
      TextIdTextView lblOptions = ViewBindings.findChildViewById(rootView, id);
      if (lblOptions == null) {
        break missingId;
      }

      id = R.id.lbl_plan;
      FamilyOptionView lblPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblPlan == null) {
        break missingId;
      }

      id = R.id.lbl_registered_id;
      FamilyOptionView lblRegisteredId = ViewBindings.findChildViewById(rootView, id);
      if (lblRegisteredId == null) {
        break missingId;
      }

      id = R.id.lbl_spending_limit;
      FamilyOptionView lblSpendingLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblSpendingLimit == null) {
        break missingId;
      }

      id = R.id.lbl_wallet;
      FamilyOptionView lblWallet = ViewBindings.findChildViewById(rootView, id);
      if (lblWallet == null) {
        break missingId;
      }

      id = R.id.list_ages;
      EpoxyRecyclerView listAges = ViewBindings.findChildViewById(rootView, id);
      if (listAges == null) {
        break missingId;
      }

      id = R.id.progress;
      // Held as a plain View because only its presence is checked here; the included layout is
      // then typed through Progress2Binding.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any exception thrown inside Progress2Binding.bind escapes here, before space and
      // switch_assign_email are checked.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      // This lookup and the switch_assign_email lookup run only after Progress2Binding.bind has
      // returned.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_assign_email;
      SwitchCompat switchAssignEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchAssignEmail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root passed in to
      // be a NestedScrollView.
      return new FamilyAddNewSimBinding((NestedScrollView) rootView, assignForm, btnContinue,
          containerAssignEmail, editEmail, editName, lblAccessToApp, lblAge, lblAssign, lblEmail,
          lblEnterEmailHint, lblNumber, lblOptions, lblPlan, lblRegisteredId, lblSpendingLimit,
          lblWallet, listAges, binding_progress, space, switchAssignEmail);
    }
    // Reached only by break, so id still holds the failed resource id. getResourceName turns it
    // into its full package:type/entry name and throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding, so no caller ever receives an instance with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
