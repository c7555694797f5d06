/*
 * Inflates the extend_validity layout, or wraps an existing tree with a ConstraintLayout root. It
 * exposes buttons, hint labels, price texts, a Group, an Epoxy plan list and a nested progress bar
 * binding. Both inflate overloads end in bind. bind resolves fifteen child ids in a fixed order,
 * reuses the root itself as the content field and throws on the first id that is missing. A
 * returned binding never changes its fields afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * The content field and getRoot return the same object, since bind passes the root for both.
 */
public final class ExtendValidityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView actionExtendValidity;

  @NonNull
  public final TextIdTextView actionPlan;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group extendValidityGroup;

  @NonNull
  public final TextView lblAccTerminateHint;

  @NonNull
  public final TextView lblPriceHint;

  @NonNull
  public final TextView lblRenewHint;

  @NonNull
  public final TextIdTextView extendValidity;

  @NonNull
  public final EpoxyRecyclerView plansList;

  @NonNull
  public final ProgressBarViewBinding progressBar;

  @NonNull
  public final TextIdButton selectValidityButton;

  @NonNull
  public final TextIdTextView subTitle;

  @NonNull
  public final TextView lblSixMnthHint;

  @NonNull
  public final TextIdTextView totalPrice;

  @NonNull
  public final TextIdTextView vatInclusive;

  /**
   * Seventeen positional parameters, and this order, not field order, is what bind must follow;
   * lblSixMnthHint is tenth, right after lblRenewHint. Four TextView labels sit in a row and many
   * neighbours are TextIdTextView, so a misplaced argument compiles and binds the wrong view.
   */
  private ExtendValidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionExtendValidity, @NonNull TextIdTextView actionPlan,
      @NonNull TextIdButton btnAction, @NonNull ConstraintLayout content,
      @NonNull Group extendValidityGroup, @NonNull TextView lblAccTerminateHint,
      @NonNull TextView lblPriceHint, @NonNull TextView lblRenewHint,
      @NonNull TextView lblSixMnthHint, @NonNull TextIdTextView extendValidity, @NonNull EpoxyRecyclerView plansList, @NonNull ProgressBarViewBinding progressBar, @NonNull TextIdButton selectValidityButton, @NonNull TextIdTextView subTitle, @NonNull TextIdTextView totalPrice, @NonNull TextIdTextView vatInclusive) {
    this.rootView = rootView;
    this.actionExtendValidity = actionExtendValidity;
    this.actionPlan = actionPlan;
    this.btnAction = btnAction;
    this.content = content;
    this.extendValidityGroup = extendValidityGroup;
    this.lblAccTerminateHint = lblAccTerminateHint;
    this.lblPriceHint = lblPriceHint;
    this.lblRenewHint = lblRenewHint;
    this.lblSixMnthHint = lblSixMnthHint;
    this.extendValidity = extendValidity;
    this.plansList = plansList;
    this.progressBar = progressBar;
    this.selectValidityButton = selectValidityButton;
    this.subTitle = subTitle;
    this.totalPrice = totalPrice;
    this.vatInclusive = vatInclusive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendValidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendValidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Attaching happens below only when asked, and then parent
    // has to be non-null.
    View root = inflater.inflate(R.layout.extend_validity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendValidityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_extend_validity;
      TextIdTextView actionExtendValidity = ViewBindings.findChildViewById(rootView, id);
      if (actionExtendValidity == null) {
        break missingId;
      }

      id = R.id.action_plan;
      TextIdTextView actionPlan = ViewBindings.findChildViewById(rootView, id);
      if (actionPlan == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // content is the root rather than a child. findChildViewById looks only among the root's
      // children, so the root is cast directly. A non-ConstraintLayout root fails here with
      // ClassCastException before the later lookups run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.extend_validity_group;
      Group extendValidityGroup = ViewBindings.findChildViewById(rootView, id);
      if (extendValidityGroup == null) {
        break missingId;
      }

      id = R.id.lbl_acc_terminate_hint;
      TextView lblAccTerminateHint = ViewBindings.findChildViewById(rootView, id);
      if (lblAccTerminateHint == null) {
        break missingId;
      }

      id = R.id.lbl_price_hint;
      TextView lblPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceHint == null) {
        break missingId;
      }

      id = R.id.lbl_renew_hint;
      TextView lblRenewHint = ViewBindings.findChildViewById(rootView, id);
      if (lblRenewHint == null) {
        break missingId;
      }

      id = R.id.lbl_six_mnth_hint;
      TextView lblSixMnthHint = ViewBindings.findChildViewById(rootView, id);
      if (lblSixMnthHint == null) {
        break missingId;
      }

      id = R.id.extend_validity;
      TextIdTextView extendValidity = ViewBindings.findChildViewById(rootView, id);
      if (extendValidity == null) {
        break missingId;
      }

      id = R.id.plans_list;
      EpoxyRecyclerView plansList = ViewBindings.findChildViewById(rootView, id);
      if (plansList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as a plain View, because its typed fields come from a binding of its own built on
      // the next step.
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      // Any exception ProgressBarViewBinding.bind raises for its own children escapes this method
      // unchanged, and the lookups after it never run.
      ProgressBarViewBinding progressBar = ProgressBarViewBinding.bind(progressBarView);

      id = R.id.select_validity_button;
      TextIdButton selectValidityButton = ViewBindings.findChildViewById(rootView, id);
      if (selectValidityButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextIdTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextIdTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vat_inclusive;
      TextIdTextView vatInclusive = ViewBindings.findChildViewById(rootView, id);
      if (vatInclusive == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, giving the same object already passed as
      // content.
      return new ExtendValidityBinding((ConstraintLayout) rootView, actionExtendValidity, actionPlan,
          btnAction, content, extendValidityGroup, lblAccTerminateHint, lblPriceHint, lblRenewHint,
          lblSixMnthHint, extendValidity, plansList, progressBar, selectValidityButton, subTitle, totalPrice, vatInclusive);
    }
    // Only the break statements reach here, so id is the last id tried. If plans_list is missing,
    // every earlier lookup succeeded and the message names plans_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
