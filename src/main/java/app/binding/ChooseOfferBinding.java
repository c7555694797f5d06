/*
 * Inflates or wraps the offer-selection layout and returns a binding with nine typed, non-null
 * views. Both inflate overloads funnel into bind. bind looks up each child by id in declaration
 * order and stops at the first one missing, throwing with that id's resource name. The rootLayout
 * field is not looked up. It is the root view itself, so it and getRoot() return the same object.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ChooseOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnDone;

  @NonNull
  public final AppCompatImageView lineImage;

  @NonNull
  public final EpoxyRecyclerView listAvailableOffers;

  @NonNull
  public final CustomProgressBar progressLoading;

  /**
   * Same instance as rootView. bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdButton applyButton;

  @NonNull
  public final EpoxyRecyclerView offersRecycler;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextIdTextView titleOffers;

  private ChooseOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView btnDone,
      @NonNull AppCompatImageView lineImage, @NonNull EpoxyRecyclerView listAvailableOffers,
      @NonNull CustomProgressBar progressLoading, @NonNull ConstraintLayout rootLayout,
      @NonNull TextIdTextView titleOffers, @NonNull TextIdButton applyButton, @NonNull EpoxyRecyclerView offersRecycler, @NonNull View progressView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.lineImage = lineImage;
    this.listAvailableOffers = listAvailableOffers;
    this.progressLoading = progressLoading;
    this.rootLayout = rootLayout;
    this.titleOffers = titleOffers;
    this.applyButton = applyButton;
    this.offersRecycler = offersRecycler;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The layout is inflated unattached so the
   * returned view is its own root, and is then added to parent explicitly.
   */
  @NonNull
  public static ChooseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_one_available_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching. A break from the block below then leaves id
   * pointing at the view that was not found.
   */
  @NonNull
  public static ChooseOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextIdTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups. It is still searched for
      // among the same root's descendants.
      id = org.xms.R.id.line;
      AppCompatImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.list_available_offers;
      EpoxyRecyclerView listAvailableOffers = ViewBindings.findChildViewById(rootView, id);
      if (listAvailableOffers == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast runs before the later lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here even when a later view would also be missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_offers;
      TextIdTextView titleOffers = ViewBindings.findChildViewById(rootView, id);
      if (titleOffers == null) {
        break missingId;
      }

      id = R.id.apply_button;
      TextIdButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.offers_recycler;
      EpoxyRecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Kept as a plain View, so any widget type carrying progress_view in the layout satisfies
      // this lookup.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: titleOffers comes before applyButton,
      // offersRecycler and progressView. The two EpoxyRecyclerView arguments must not be swapped,
      // since the compiler would not catch it.
      return new ChooseOfferBinding((ConstraintLayout) rootView, btnDone, lineImage,
          listAvailableOffers, progressLoading, rootLayout, titleOffers, applyButton, offersRecycler, progressView);
    }
    // Reports only the first missing id. The lookups stop at the first null, so later absent views
    // go unreported until this one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
