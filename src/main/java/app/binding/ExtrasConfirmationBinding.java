/*
 * Binds the extras confirmation layout, whose top view is a LinearLayout, to typed fields. One
 * field is a nested ExtrasBinding built from an included layout. inflate creates
 * fragment_extras_confirmation and passes its root to bind. bind resolves each child ID in order
 * and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class ExtrasConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextIdButton btnPayment;

  @NonNull
  public final LinearLayout cardContentContainer;

  @NonNull
  public final ExtrasBinding layoutExtras;

  @NonNull
  public final CustomProgressBar progressCard;

  /**
   * Holds the same LinearLayout object as root. bind fills it from rootView itself, not from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  /**
   * The order of the arguments in the call in bind must follow this parameter list.
   */
  private ExtrasConfirmationBinding(@NonNull LinearLayout root, @NonNull TextIdButton btnPayment,
      @NonNull LinearLayout cardContentContainer, @NonNull ExtrasBinding layoutExtras,
      @NonNull CustomProgressBar progressCard, @NonNull LinearLayout rootContainer,
      @NonNull TotalSummaryView totalSummaryView) {
    this.root = root;
    this.btnPayment = btnPayment;
    this.cardContentContainer = cardContentContainer;
    this.layoutExtras = layoutExtras;
    this.progressCard = progressCard;
    this.rootContainer = rootContainer;
    this.totalSummaryView = totalSummaryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExtrasConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtrasConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the LinearLayout root is returned for bind to cast. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_extras_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtrasConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_payment;
      TextIdButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.card_content_container;
      LinearLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.layout_extras;
      // Kept as View because ExtrasBinding.bind does its own typed lookups inside it.
      // ExtrasBinding.bind may throw with its own missing ID before progress_card is checked.
      View layoutExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtras == null) {
        break missingId;
      }
      ExtrasBinding binding_layoutExtras = ExtrasBinding.bind(layoutExtras);

      id = R.id.progress_card;
      CustomProgressBar progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if rootView is not a
      // LinearLayout, before total_summary_view is looked up.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded. root and rootContainer
      // receive the same view.
      return new ExtrasConfirmationBinding((LinearLayout) rootView, btnPayment, cardContentContainer,
          binding_layoutExtras, progressCard, rootContainer, totalSummaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
