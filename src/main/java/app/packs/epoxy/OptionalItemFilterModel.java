/*
 * Renders one sort/filter option as a tappable row in an Epoxy list and reports taps back to a
 * listener. Whenever a Holder is attached, `bind` captures the view's Context, then `bindTab` sets
 * the font weight for the selected state and picks the icon, title and optional subtitle for the
 * current `PackSort`. It then wires the container click so that `onItemClick` passes `packType` to
 * `OptionalFilterListener`. The fields are package-private so that the generated
 * `OptionalItemFilterModel_` subclass can set them through its chained setters.
 */
package app.packs.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.FilterItemBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.pack_buy.type.PackSort;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class OptionalItemFilterModel extends BaseRxController<OptionalItemFilterModel.Holder> {

    /**
     * The sort option this row stands for. While it is null, `bind` leaves the views untouched and
     * attaches no click handler.
     */
    PackSort packType;

    /**
     * Chooses between the bold and the regular font and drives the icon's selected state. It is
     * set only through the generated subclass.
     */
    boolean selected;

    /**
     * Receives the row's `packType` on tap. It may be null, in which case a tap does nothing.
     */
    OptionalItemFilterModel.OptionalFilterListener listener;

    /**
     * Captured from the bound view at the start of each `bind`, because `updateSelection` needs it
     * to load fonts.
     */
    Context context;

    /**
     * Click target passed to `addRxClick`. It forwards the current `packType`, not a copy taken at
     * bind time, so a later `setPackType` changes what a tap reports.
     */
    private void onItemClick(View view) throws Exception {
        if (listener != null) {
            listener.onFilterSelected(packType);
        }
    }

    /**
     * Both branches set a typeface, so a recycled view never keeps the bold font from an earlier
     * selected row. `context` must already be assigned, and `bind` does that before calling here.
     */
    private void updateSelection(OptionalItemFilterModel.Holder holder, boolean isSelected) {
        if (isSelected) {
            holder.binding.filterName.setTypeface(ResourcesCompat.getFont(context, R.font.tajawal_bold));
        } else {
            holder.binding.filterName.setTypeface(ResourcesCompat.getFont(context, R.font.tajawal_regular));
        }
        holder.binding.filterIcon.setSelected(isSelected);
    }

    private void bindClickListener(OptionalItemFilterModel.Holder holder) {
        addRxClick(holder.binding.container, this::onItemClick);
    }

    /**
     * Four of the eight cases share one "best value" title and tell themselves apart only by the
     * subtitle and the up/down icon. For example, `BEST_VALUE_WEIGHT_HIGH_TO_LOW` shows the
     * high-to-low icon, the best-value title and the weight-high-to-low subtitle. The other cases
     * hide the subtitle.
     */
    private void bindTab(@NonNull OptionalItemFilterModel.Holder holder, PackSort optionalItem) {
        updateSelection(holder, selected);
        // There is no default branch, so any `PackSort` value not listed here leaves the icon,
        // name and subtitle as they were from the view's previous bind.
        switch (optionalItem) {
            case HOT_OFFERS:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_hot_offers);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_hot_offers);
                ViewUtils.hide(holder.binding.filterSub);
                break;
            case BEST_SELLERS:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_best_sellers);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_sellers);
                ViewUtils.hide(holder.binding.filterSub);
                break;
            case BEST_VALUE_PRICE_LOW_TO_HIGH:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_low_to_high);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_price_low_to_high);
                break;
            case BEST_VALUE_PRICE_HIGH_TO_LOW:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_high_to_low);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_price_high_to_low);
                break;
            case BEST_VALUE_VALIDITY_LOW_TO_HIGH:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_low_to_high);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_validity_low_to_high);
                break;
            case BEST_VALUE_VALIDITY_HIGH_TO_LOW:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_high_to_low);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_validity_high_to_low);
                break;
            case BEST_VALUE_WEIGHT_LOW_TO_HIGH:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_low_to_high);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_weight_low_to_high);
                break;
            case BEST_VALUE_WEIGHT_HIGH_TO_LOW:
                holder.binding.filterIcon.setImageResource(R.drawable.ic_high_to_low);
                holder.binding.filterName.setText(R.string.scr_3265_a_tab_best_value);
                ViewUtils.show(holder.binding.filterSub);
                holder.binding.filterSub.setText(R.string.scr_3265_a_weight_high_to_low);
                break;
        }
    }

    /**
     * The order matters: the Context must be set before `bindTab`, because its font lookups read
     * it.
     */
    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        if (packType == null) {
            return;
        }
        context = holder.binding.getRoot().getContext();
        bindTab(holder, packType);
        bindClickListener(holder);
    }

    /**
     * Fills `binding` from the inflated row view once. It is then reused for every model bound to
     * that view.
     */
    public static class Holder extends EpoxyHolder {
        FilterItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = FilterItemBinding.bind(itemView);
        }
    }

    /**
     * Called with the tapped row's sort type.
     */
    public interface OptionalFilterListener {
        void onFilterSelected(PackSort type);
    }
}
