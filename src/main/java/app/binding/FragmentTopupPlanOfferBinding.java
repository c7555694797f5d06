/*
 * Binds the fragment_topup_plan_offer layout to typed fields: two text views used as buttons, a
 * comparison list, close and offer images, a title and a progress bar. inflate creates the view
 * tree and passes its root to bind. bind finds all seven children by id in order and builds the
 * binding only when every one is found. A missing child ends bind with a NullPointerException
 * naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so a
 * binding never holds a null view.
 */
public final class FragmentTopupPlanOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView rejectButton;

  @NonNull
  public final TextIdTextView showOfferButton;

  @NonNull
  public final EpoxyRecyclerView offerCompareList;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final AppCompatTextView offerTitle;

  @NonNull
  public final CustomProgressBar progressBar;

  private FragmentTopupPlanOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView rejectButton, @NonNull TextIdTextView showOfferButton,
      @NonNull EpoxyRecyclerView offerCompareList, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView offerImage, @NonNull AppCompatTextView offerTitle,
      @NonNull CustomProgressBar progressBar) {
    this.rootView = rootView;
    this.rejectButton = rejectButton;
    this.showOfferButton = showOfferButton;
    this.offerCompareList = offerCompareList;
    this.closeImage = closeImage;
    this.offerImage = offerImage;
    this.offerTitle = offerTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopupPlanOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupPlanOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; with attachToRoot true
    // the inflater would return the parent and bind would search it instead.
    View root = inflater.inflate(R.layout.fragment_topup_plan_offer, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupPlanOfferBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each check below breaks out of this block on a null result, leaving id set to the id that
    // was not found.
    missingId: {
      id = R.id.btn_reject;
      TextIdTextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.btn_show_offer;
      TextIdTextView showOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (showOfferButton == null) {
        break missingId;
      }

      id = R.id.epoxy_offer_compare;
      EpoxyRecyclerView offerCompareList = ViewBindings.findChildViewById(rootView, id);
      if (offerCompareList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_offer;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.lbl_offer_title;
      AppCompatTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // This uses the same com.facebook.login.R.id.progress_bar id as other layouts, but here
      // the view is bound directly as a CustomProgressBar rather than through a nested binding.
      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all seven lookups have passed.
      return new FragmentTopupPlanOfferBinding((ConstraintLayout) rootView, rejectButton,
          showOfferButton, offerCompareList, closeImage, offerImage, offerTitle, progressBar);
    }
    // getResourceName turns the numeric id into its full resource name; for a missing close icon
    // the message names R.id.iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
