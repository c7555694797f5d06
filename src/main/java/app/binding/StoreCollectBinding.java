/*
 * Binds a layout whose root is a LinearLayout instead of a ConstraintLayout, so getRoot returns
 * LinearLayout and no field aliases the root. bind looks up eight children, among them a
 * ConstraintLayout held as containerCollect and a FrameLayout held as borderContainer. The binding
 * is built only when all eight are present. The first absent child ends the search with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class StoreCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout borderContainer;

  @NonNull
  public final TextIdButton btnCheckStores;

  @NonNull
  public final TextIdButton btnDeliverIt;

  @NonNull
  public final ConstraintLayout containerCollect;

  /**
   * Declared as plain View, so any more specific type of this view must be reached by a cast in
   * the caller.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextIdTextView lblActivationHint;

  @NonNull
  public final ColorTextView lblTitleReady;

  @NonNull
  public final ColorTextView lblTitleSecond;

  private StoreCollectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout borderContainer,
      @NonNull TextIdButton btnCheckStores, @NonNull TextIdButton btnDeliverIt,
      @NonNull ConstraintLayout containerCollect, @NonNull View guideline,
      @NonNull TextIdTextView lblActivationHint, @NonNull ColorTextView lblTitleReady,
      @NonNull ColorTextView lblTitleSecond) {
    this.rootView = rootView;
    this.borderContainer = borderContainer;
    this.btnCheckStores = btnCheckStores;
    this.btnDeliverIt = btnDeliverIt;
    this.containerCollect = containerCollect;
    this.guideline = guideline;
    this.lblActivationHint = lblActivationHint;
    this.lblTitleReady = lblTitleReady;
    this.lblTitleSecond = lblTitleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.border_container;
      FrameLayout borderContainer = ViewBindings.findChildViewById(rootView, id);
      if (borderContainer == null) {
        break missingId;
      }

      id = R.id.btn_check_stores;
      TextIdButton btnCheckStores = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStores == null) {
        break missingId;
      }

      id = R.id.btn_deliver_it;
      TextIdButton btnDeliverIt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverIt == null) {
        break missingId;
      }

      // container_collect is a child found by id, unlike the container fields of the other
      // bindings, which alias the root.
      id = R.id.container_collect;
      ConstraintLayout containerCollect = ViewBindings.findChildViewById(rootView, id);
      if (containerCollect == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lbl_activation_hint;
      TextIdTextView lblActivationHint = ViewBindings.findChildViewById(rootView, id);
      if (lblActivationHint == null) {
        break missingId;
      }

      id = R.id.lbl_title_ready;
      ColorTextView lblTitleReady = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleReady == null) {
        break missingId;
      }

      id = R.id.lbl_title_second;
      ColorTextView lblTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleSecond == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup, so a missing child is
      // reported before a wrong root type could throw ClassCastException.
      return new StoreCollectBinding((LinearLayout) rootView, borderContainer, btnCheckStores,
          btnDeliverIt, containerCollect, guideline, lblActivationHint, lblTitleReady,
          lblTitleSecond);
    }
    // Example: with border_container through btn_deliver_it present but container_collect absent,
    // id holds R.id.container_collect and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
