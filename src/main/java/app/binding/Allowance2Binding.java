/*
 * Gives typed access to the views of a ConstraintLayout-rooted layout: a text control, an icon, a
 * label, two EpoxyRecyclerView lists, a nested ConstraintLayout, a TextIdButton and a Barrier. The
 * static bind method is the only way to build an instance. It looks up each child by resource id
 * in a fixed order, stops at the first one that is absent and throws a NullPointerException naming
 * it. When every lookup succeeds, the private constructor stores the views in final fields, and
 * getRoot returns the view that was passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class Allowance2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  /**
   * Same object as the root: bind fills it by casting rootView itself, so this field and getRoot()
   * refer to one layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EpoxyRecyclerView epoxyAllowance;

  @NonNull
  public final AppCompatImageView icIcon;

  @NonNull
  public final TextIdTextView lblAllowance;

  @NonNull public final ConstraintLayout allowanceContent;

  @NonNull public final EpoxyRecyclerView allowanceList;

  @NonNull public final TextIdButton topUpButton;

  @NonNull
  public final Barrier numberHeaderBarrier;

  /**
   * Parameters are positional and several share a type, such as the two EpoxyRecyclerView lists,
   * so the call in bind must keep this order; a swap still compiles but wires a field to the wrong
   * view.
   */
  private Allowance2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnAdd,
      @NonNull ConstraintLayout container, @NonNull EpoxyRecyclerView epoxyAllowance,
      @NonNull AppCompatImageView icIcon, @NonNull TextIdTextView lblAllowance,
      @NonNull Barrier numberHeaderBarrier, @NonNull ConstraintLayout allowanceContent, @NonNull EpoxyRecyclerView allowanceList, @NonNull TextIdButton topUpButton) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.container = container;
    this.epoxyAllowance = epoxyAllowance;
    this.icIcon = icIcon;
    this.lblAllowance = lblAllowance;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.allowanceContent = allowanceContent;
    this.allowanceList = allowanceList;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Allowance2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add;
      // A null result means no view under rootView carries this id, and the break skips straight
      // to the error path after the block.
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; any other type throws ClassCastException here,
      // after btn_add has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.epoxy_allowance;
      EpoxyRecyclerView epoxyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (epoxyAllowance == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      AppCompatImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.lbl_allowance;
      TextIdTextView lblAllowance = ViewBindings.findChildViewById(rootView, id);
      if (lblAllowance == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.allowance_content;
      ConstraintLayout allowanceContent = ViewBindings.findChildViewById(rootView, id);
      if (allowanceContent == null) {
        break missingId;
      }

      id = R.id.allowance_list;
      EpoxyRecyclerView allowanceList = ViewBindings.findChildViewById(rootView, id);
      if (allowanceList == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      TextIdButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      return new Allowance2Binding((ConstraintLayout) rootView, btnAdd, container, epoxyAllowance,
          icIcon, lblAllowance, numberHeaderBarrier, allowanceContent, allowanceList, topUpButton);
    }
    // Reached only through a break, so id is the first missing view in lookup order; for example,
    // if ic_icon and top_up_button are both absent, the message names ic_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
