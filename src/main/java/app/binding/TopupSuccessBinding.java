/*
 * Binds the fragment_topup_success layout into thirteen final, non-null fields: a button, two
 * Groups, an image, one included layout wrapped by FrameContainerBinding, and eight text views.
 * Either inflate method inflates the layout and passes the root to bind. Bind searches for each id
 * in a fixed order and calls the private constructor once all of them are present. When one is
 * absent, bind stops at it and throws a NullPointerException carrying its resource name, so no
 * caller holds a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class TopupSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the root to ConstraintLayout only after every lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton topUpDoneButton;

  /**
   * Groups are found by id like any other view, so each must be a descendant of the root and must
   * carry its id in the layout.
   */
  @NonNull
  public final Group paidAdvanceGroup;

  @NonNull
  public final Group paidBackGroup;

  @NonNull
  public final AppCompatImageView confirmationImage;

  /**
   * Holds the binding for the include with id layout_progress, not the included view itself. It is
   * built by FrameContainerBinding.bind, which may throw if that include lacks its own views.
   */
  @NonNull
  public final FrameContainerBinding progressLayout;

  @NonNull
  public final TextIdTextView currencyLabel;

  @NonNull
  public final TextIdTextView infoLabel;

  @NonNull
  public final TextIdTextView paidBackLabel;

  @NonNull
  public final TextIdTextView paidBackAmountLabel;

  @NonNull
  public final TextIdTextView paidBackCurrencyLabel;

  @NonNull
  public final TextIdTextView topUpLabel;

  @NonNull
  public final TextIdTextView topUpAmountLabel;

  @NonNull
  public final TextIdTextView topUpCurrencyLabel;

  /**
   * Private, so instances come only from bind. Several adjacent parameters share the
   * TextIdTextView type, so the call in bind must keep this order or labels end up in the wrong
   * fields without a compile error.
   */
  private TopupSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton topUpDoneButton, @NonNull Group paidAdvanceGroup,
      @NonNull Group paidBackGroup, @NonNull AppCompatImageView confirmationImage,
      @NonNull FrameContainerBinding progressLayout, @NonNull TextIdTextView currencyLabel,
      @NonNull TextIdTextView infoLabel, @NonNull TextIdTextView paidBackLabel,
      @NonNull TextIdTextView paidBackAmountLabel, @NonNull TextIdTextView paidBackCurrencyLabel,
      @NonNull TextIdTextView topUpLabel, @NonNull TextIdTextView topUpAmountLabel,
      @NonNull TextIdTextView topUpCurrencyLabel) {
    this.rootView = rootView;
    this.topUpDoneButton = topUpDoneButton;
    this.paidAdvanceGroup = paidAdvanceGroup;
    this.paidBackGroup = paidBackGroup;
    this.confirmationImage = confirmationImage;
    this.progressLayout = progressLayout;
    this.currencyLabel = currencyLabel;
    this.infoLabel = infoLabel;
    this.paidBackLabel = paidBackLabel;
    this.paidBackAmountLabel = paidBackAmountLabel;
    this.paidBackCurrencyLabel = paidBackCurrencyLabel;
    this.topUpLabel = topUpLabel;
    this.topUpAmountLabel = topUpAmountLabel;
    this.topUpCurrencyLabel = topUpCurrencyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is not attached by the inflater.
   * Attaching by hand lets bind receive the inflated root, and attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static TopupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Every break jumps past the return to the error path; the code after this block runs only
    // when a lookup found nothing.
    missingId: {
      id = R.id.btn_top_up_done;
      TextIdButton topUpDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpDoneButton == null) {
        break missingId;
      }

      id = R.id.group_paid_advance;
      Group paidAdvanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (paidAdvanceGroup == null) {
        break missingId;
      }

      id = R.id.group_paid_back;
      Group paidBackGroup = ViewBindings.findChildViewById(rootView, id);
      if (paidBackGroup == null) {
        break missingId;
      }

      id = R.id.img_confirmation;
      AppCompatImageView confirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationImage == null) {
        break missingId;
      }

      // The include is found as a plain View first, so its absence is reported by id before any
      // inner binding is attempted.
      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs before the eight label lookups. An exception thrown by this nested bind leaves the
      // remaining ids unchecked.
      FrameContainerBinding progressLayout = FrameContainerBinding.bind(layoutProgress);

      id = R.id.lbl_currency;
      TextIdTextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextIdTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lbl_paid_back;
      TextIdTextView paidBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidBackLabel == null) {
        break missingId;
      }

      id = R.id.lbl_paid_back_amount;
      TextIdTextView paidBackAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidBackAmountLabel == null) {
        break missingId;
      }

      id = R.id.lbl_paid_back_currency;
      TextIdTextView paidBackCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidBackCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.lbl_top_up;
      TextIdTextView topUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpLabel == null) {
        break missingId;
      }

      id = R.id.lbl_top_up_amount;
      TextIdTextView topUpAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountLabel == null) {
        break missingId;
      }

      id = R.id.lbl_top_up_currency;
      TextIdTextView topUpCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpCurrencyLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new TopupSuccessBinding((ConstraintLayout) rootView, topUpDoneButton, paidAdvanceGroup,
          paidBackGroup, confirmationImage, progressLayout, currencyLabel, infoLabel, paidBackLabel,
          paidBackAmountLabel, paidBackCurrencyLabel, topUpLabel, topUpAmountLabel,
          topUpCurrencyLabel);
    }
    // For example, if lbl_paid_back_amount is absent, the walk stops right after lbl_paid_back and
    // the message ends with lbl_paid_back_amount's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
