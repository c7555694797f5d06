/*
 * Wraps an already inflated view tree with a ConstraintLayout root and exposes its opt-in button
 * and two text views as typed fields. The static bind method is the only way to build an instance.
 * It looks up each child by id in a fixed order. It either returns a binding holding all three
 * views or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

/**
 * Instances are immutable: every public field is set once in the private constructor and is
 * non-null after a successful bind.
 */
public final class BuyAndEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionOptIn;

  @NonNull
  public final AppCompatTextView tvBuyAndEarn;

  @NonNull
  public final AppCompatTextView tvBuyAndEarnDescription;

  private BuyAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionOptIn, @NonNull AppCompatTextView tvBuyAndEarn,
      @NonNull AppCompatTextView tvBuyAndEarnDescription) {
    this.rootView = rootView;
    this.actionOptIn = actionOptIn;
    this.tvBuyAndEarn = tvBuyAndEarn;
    this.tvBuyAndEarnDescription = tvBuyAndEarnDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAndEarnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_opt_in;
      TextIdButton actionOptIn = ViewBindings.findChildViewById(rootView, id);
      // A null result means no child of the given root carries this id, and the break sends
      // control past the return to the error path.
      if (actionOptIn == null) {
        break missingId;
      }

      id = R.id.tv_buy_and_earn;
      AppCompatTextView tvBuyAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAndEarn == null) {
        break missingId;
      }

      id = R.id.tv_buy_and_earn_description;
      AppCompatTextView tvBuyAndEarnDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAndEarnDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all three children were found.
      return new BuyAndEarnBinding((ConstraintLayout) rootView, actionOptIn, tvBuyAndEarn,
          tvBuyAndEarnDescription);
    }
    // Only a break reaches this point, so id still holds the lookup that failed, and it is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
