/*
 * Binds an already inflated plan summary row whose root is a VirginExpandableLayout, exposing
 * seven required children as public final fields. bind looks them up in declaration order and
 * returns a binding only if every lookup succeeds. The first absent child ends the lookup and
 * produces a NullPointerException naming its resource id. The fields are final and set once in the
 * private constructor, so a binding reflects the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

public final class EpoxySummaryFamilyPlanModelBinding implements ViewBinding {
  @NonNull
  private final VirginExpandableLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final ImageView indicatorHeader;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator planExpand;

  @NonNull
  public final EpoxyRecyclerView planItemList;

  @NonNull
  public final PriceSubtitle priceLabel;

  @NonNull
  public final TextIdTextView tagLabel;

  private EpoxySummaryFamilyPlanModelBinding(@NonNull VirginExpandableLayout rootView,
      @NonNull Guideline guideline,
      @NonNull AppCompatImageView imgType,
      @NonNull ImageView indicatorHeader,
      @NonNull ExpandableLayoutWithHandleIndicator planExpand,
      @NonNull EpoxyRecyclerView planItemList, @NonNull PriceSubtitle priceLabel,
      @NonNull TextIdTextView tagLabel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgType = imgType;
    this.indicatorHeader = indicatorHeader;
    this.planExpand = planExpand;
    this.planItemList = planItemList;
    this.priceLabel = priceLabel;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public VirginExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxySummaryFamilyPlanModelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The field is named guideline but its id is guideline1; renaming either the field or the
      // layout id does not change the other.
      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_type;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.indicator_header;
      ImageView indicatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHeader == null) {
        break missingId;
      }

      id = R.id.plan_expand;
      // ViewBindings.findChildViewById searches the root's descendants, so these children need not
      // sit directly under the root.
      ExpandableLayoutWithHandleIndicator planExpand = ViewBindings.findChildViewById(rootView, id);
      if (planExpand == null) {
        break missingId;
      }

      id = R.id.plan_item_list;
      EpoxyRecyclerView planItemList = ViewBindings.findChildViewById(rootView, id);
      if (planItemList == null) {
        break missingId;
      }

      // The result is assigned to a PriceSubtitle, so the layout must declare that class or a
      // subclass at price_lbl, or the assignment fails with ClassCastException.
      id = R.id.price_lbl;
      PriceSubtitle priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.tag_lbl;
      TextIdTextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      // The cast to VirginExpandableLayout throws ClassCastException if bind is handed a view of
      // another type, even when every child was found.
      return new EpoxySummaryFamilyPlanModelBinding((VirginExpandableLayout) rootView, guideline, imgType,
          indicatorHeader, planExpand, planItemList, priceLabel, tagLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
