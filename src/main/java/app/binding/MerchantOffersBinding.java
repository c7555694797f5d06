/*
 * Binds the merchant offers layout, which has an offers list, a name label, a divider image and a
 * merchant image under a ConstraintLayout root. Both inflate overloads funnel into bind. bind
 * resolves the four children in order, stops at the first one that is absent, and reuses the root
 * itself as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class MerchantOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView offersList;

  @NonNull
  public final TextIdTextView merchantName;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView merchantImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  private MerchantOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView offersList, @NonNull TextIdTextView merchantName,
      @NonNull ImageView divider, @NonNull ImageView merchantImage,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.offersList = offersList;
    this.merchantName = merchantName;
    this.divider = divider;
    this.merchantImage = merchantImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params during inflation. Attachment happens
    // afterwards through addView, and only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merchant_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantOffersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The lookup order is offersList, merchantName, divider, then merchantImage. If both the
    // divider and the image are missing, only the divider's id appears in the error.
    missingId: {
      id = R.id.epoxy_merchant_offers;
      EpoxyRecyclerView offersList = ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_name;
      TextIdTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // This id comes from org.xms.R rather than the app's R class, so the lookup succeeds only if
      // the layout gives the divider that id.
      id = org.xms.R.id.line;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      ImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      // contentLayout and getRoot are the same object. A root of any other class fails this cast
      // with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new MerchantOffersBinding((ConstraintLayout) rootView, offersList, merchantName,
          divider, merchantImage, contentLayout);
    }
    // The message carries the resource name of whichever id was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
