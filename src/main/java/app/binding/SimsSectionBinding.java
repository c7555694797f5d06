/*
 * Wraps an already inflated SIM section whose root is a ConstraintLayout, keeping its divider, SIM
 * list, title and total price label as final fields. Instances come only from bind, which resolves
 * each child by id in turn and either returns a fully filled binding or throws naming the first
 * missing view. simSection and getRoot return the same root object.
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

public final class SimsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout simSection;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final EpoxyRecyclerView simsRecyclerView;

  @NonNull
  public final TextIdTextView sectionTitle;

  @NonNull
  public final PriceSubtitle totalPriceSubtitle;

  private SimsSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout simSection,
                             @NonNull View sectionDivider,
                             @NonNull EpoxyRecyclerView simsRecyclerView,
                             @NonNull TextIdTextView sectionTitle,
                             @NonNull PriceSubtitle totalPriceSubtitle) {
    this.rootView = rootView;
    this.simSection = simSection;
    this.sectionDivider = sectionDivider;
    this.simsRecyclerView = simsRecyclerView;
    this.sectionTitle = sectionTitle;
    this.totalPriceSubtitle = totalPriceSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimsSectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, which the
    // message below reports.
    int id;
    missingId: {
      // The divider id is taken from org.xms.R, while the other lookups use sa.friendimobile.vm.R.
      id = R.id.divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.epoxy_sims;
      EpoxyRecyclerView simsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (simsRecyclerView == null) {
        break missingId;
      }

      // The root itself is the section; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout simSection = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.lbl_sims;
      TextIdTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_total_sim_price;
      PriceSubtitle totalPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceSubtitle == null) {
        break missingId;
      }

      return new SimsSectionBinding((ConstraintLayout) rootView, simSection, sectionDivider,
              simsRecyclerView, sectionTitle, totalPriceSubtitle);
    }
    // Reached only through a break, e.g. a missing title leaves id at lbl_sims, and
    // getResourceName yields a name ending in id/lbl_sims.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
