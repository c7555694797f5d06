/*
 * Binds an extras section in a ConstraintLayout: a divider, two EpoxyRecyclerView lists, two
 * PriceSubtitle views and a title. bind takes its ids from two R classes, the one imported here
 * and a second written with its full package name. It looks up six children in a fixed order and
 * builds the instance only when all are found. The root field is taken by cast, not lookup.
 * Callers pass an already inflated root to bind, the only factory here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.xms.R;

import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class Extras2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView epoxyExtra;

  @NonNull
  public final PriceSubtitle priceTotalExtras;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EpoxyRecyclerView extrasList;

  @NonNull
  public final PriceSubtitle extrasPrice;

  @NonNull
  public final TextIdTextView titleExtras;

  private Extras2Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView epoxyExtra, @NonNull PriceSubtitle priceTotalExtras,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView titleExtras, @NonNull EpoxyRecyclerView extrasList, @NonNull PriceSubtitle extrasPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.epoxyExtra = epoxyExtra;
    this.priceTotalExtras = priceTotalExtras;
    this.root = root;
    this.titleExtras = titleExtras;
    this.extrasList = extrasList;
    this.extrasPrice = extrasPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Extras2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. If epoxy_extra and extras_price are both absent, the
    // exception names only epoxy_extra.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.epoxy_extra;
      EpoxyRecyclerView epoxyExtra = ViewBindings.findChildViewById(rootView, id);
      if (epoxyExtra == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.price_total_extras;
      PriceSubtitle priceTotalExtras = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalExtras == null) {
        break missingId;
      }

      // No lookup is needed for root, so it can never lead to the missing-id path. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.title_extras;
      TextIdTextView titleExtras = ViewBindings.findChildViewById(rootView, id);
      if (titleExtras == null) {
        break missingId;
      }

      // From here the ids come from the imported R class again, as divider's did. A layout lacking
      // either name breaks out with that id.
      id = R.id.extras_list;
      EpoxyRecyclerView extrasList = ViewBindings.findChildViewById(rootView, id);
      if (extrasList == null) {
        break missingId;
      }

      id = R.id.extras_price;
      PriceSubtitle extrasPrice = ViewBindings.findChildViewById(rootView, id);
      if (extrasPrice == null) {
        break missingId;
      }

      return new Extras2Binding((ConstraintLayout) rootView, divider, epoxyExtra, priceTotalExtras,
          root, titleExtras, extrasList, extrasPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
