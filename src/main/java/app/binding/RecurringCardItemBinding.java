/*
 * Gives typed access to a list row whose root is a SwipeLayout, holding a remove action, two
 * logos, card and expiry labels, a radio button and a Group. bind resolves eleven children by ID
 * in declaration order and throws with the resource name of the first one missing. The swipeLayout
 * field is the root itself, cast after all lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class RecurringCardItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView actionRemove;

  @NonNull
  public final View dividerRecurring;

  @NonNull
  public final Group groupAutoRecurring;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRecurringLogo;

  @NonNull
  public final AppCompatTextView lblAutoTopEnabled;

  @NonNull
  public final TextIdTextView lblCcNumber;

  @NonNull
  public final TextIdTextView lblCreditCard;

  @NonNull
  public final AutoScrollingTextView lblExpiry;

  @NonNull
  public final AppCompatTextView lblRecurringCard;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * bind passes arguments in exactly this order; several share AppCompatImageView or
   * TextIdTextView, so a swap would still compile.
   */
  private RecurringCardItemBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView actionRemove, @NonNull View dividerRecurring,
      @NonNull Group groupAutoRecurring, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivRecurringLogo, @NonNull AppCompatTextView lblAutoTopEnabled,
      @NonNull TextIdTextView lblCcNumber, @NonNull TextIdTextView lblCreditCard,
      @NonNull AutoScrollingTextView lblExpiry, @NonNull AppCompatTextView lblRecurringCard,
      @NonNull AppCompatRadioButton radioButton, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.actionRemove = actionRemove;
    this.dividerRecurring = dividerRecurring;
    this.groupAutoRecurring = groupAutoRecurring;
    this.ivLogo = ivLogo;
    this.ivRecurringLogo = ivRecurringLogo;
    this.lblAutoTopEnabled = lblAutoTopEnabled;
    this.lblCcNumber = lblCcNumber;
    this.lblCreditCard = lblCreditCard;
    this.lblExpiry = lblExpiry;
    this.lblRecurringCard = lblRecurringCard;
    this.radioButton = radioButton;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurringCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_remove;
      AppCompatImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.divider_recurring;
      View dividerRecurring = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecurring == null) {
        break missingId;
      }

      id = R.id.group_auto_recurring;
      // The lookup yields the Group helper itself, not the views it references.
      Group groupAutoRecurring = ViewBindings.findChildViewById(rootView, id);
      if (groupAutoRecurring == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_recurring_logo;
      AppCompatImageView ivRecurringLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecurringLogo == null) {
        break missingId;
      }

      id = R.id.lbl_auto_top_enabled;
      AppCompatTextView lblAutoTopEnabled = ViewBindings.findChildViewById(rootView, id);
      if (lblAutoTopEnabled == null) {
        break missingId;
      }

      id = R.id.lbl_cc_number;
      TextIdTextView lblCcNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblCcNumber == null) {
        break missingId;
      }

      id = R.id.lbl_credit_card;
      TextIdTextView lblCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditCard == null) {
        break missingId;
      }

      id = R.id.lbl_expiry;
      AutoScrollingTextView lblExpiry = ViewBindings.findChildViewById(rootView, id);
      if (lblExpiry == null) {
        break missingId;
      }

      id = R.id.lbl_recurring_card;
      AppCompatTextView lblRecurringCard = ViewBindings.findChildViewById(rootView, id);
      if (lblRecurringCard == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast comes after all eleven lookups, so a root that is not a SwipeLayout passes the ID
      // checks and then throws ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // rootView is cast again for the private root, so both constructor arguments refer to the
      // same view.
      return new RecurringCardItemBinding((SwipeLayout) rootView, actionRemove, dividerRecurring,
          groupAutoRecurring, ivLogo, ivRecurringLogo, lblAutoTopEnabled, lblCcNumber, lblCreditCard,
          lblExpiry, lblRecurringCard, radioButton, swipeLayout);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
