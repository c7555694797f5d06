/*
 * Binds the views of the fragment_request_top_up_balance layout, whose root is a ConstraintLayout,
 * to typed final fields. inflate creates the tree from that layout and hands it to bind. bind
 * looks up each required child by id in a fixed order and throws at the first id not found, before
 * any instance exists. Once all views are found, they go through the private constructor, so the
 * fields are set once and never change.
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
import sa.dalnevan.vm.view.decimaeditview.DecimalEditText;

public final class RequestTopUpBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionRequest;

  @NonNull
  public final DecimalEditText editTopUp;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final TextIdTextView lblCurrency;

  /**
   * Filled from R.id.lbl_des_topup; the field name and the layout id differ.
   */
  @NonNull
  public final TextIdTextView lblDescriptionTopup;

  @NonNull
  public final TextIdTextView lblTitleTopup;

  /**
   * Held as a plain View, so any view class under R.id.space_topup passes the lookup.
   */
  @NonNull
  public final View spaceTopup;

  /**
   * Performs no checks of its own; bind is its only caller and has already rejected missing views.
   */
  private RequestTopUpBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionRequest, @NonNull DecimalEditText editTopUp,
      @NonNull AppCompatImageView imgNext, @NonNull AppCompatImageView imgPrevious,
      @NonNull TextIdTextView lblCurrency, @NonNull TextIdTextView lblDescriptionTopup,
      @NonNull TextIdTextView lblTitleTopup, @NonNull View spaceTopup) {
    this.rootView = rootView;
    this.actionRequest = actionRequest;
    this.editTopUp = editTopUp;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.lblCurrency = lblCurrency;
    this.lblDescriptionTopup = lblDescriptionTopup;
    this.lblTitleTopup = lblTitleTopup;
    this.spaceTopup = spaceTopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestTopUpBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestTopUpBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_request_top_up_balance, parent, false);
    // A true attachToParent with a null parent fails at addView; otherwise the root is attached
    // before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestTopUpBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order. For example, if action_request exists but edit_top_up does not,
      // id stops at R.id.edit_top_up and that name appears in the message.
      id = R.id.action_request;
      TextIdButton actionRequest = ViewBindings.findChildViewById(rootView, id);
      if (actionRequest == null) {
        break missingId;
      }

      id = R.id.edit_top_up;
      // The assignment casts to DecimalEditText, so a different view class under this id throws
      // ClassCastException, not the missing-view error.
      DecimalEditText editTopUp = ViewBindings.findChildViewById(rootView, id);
      if (editTopUp == null) {
        break missingId;
      }

      id = R.id.img_next;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextIdTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_des_topup;
      TextIdTextView lblDescriptionTopup = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionTopup == null) {
        break missingId;
      }

      id = R.id.lbl_title_topup;
      TextIdTextView lblTitleTopup = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleTopup == null) {
        break missingId;
      }

      id = R.id.space_topup;
      View spaceTopup = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopup == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new RequestTopUpBalanceBinding((ConstraintLayout) rootView, actionRequest, editTopUp,
          imgNext, imgPrevious, lblCurrency, lblDescriptionTopup, lblTitleTopup, spaceTopup);
    }
    // Reached only by break, with id holding the first absent view's id; getResourceName expands
    // it to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
