/*
 * Renders one selectable payment-period option as an Epoxy list row. bind reads the
 * ConsumptionPicker held in the model and fills an AdditionalOffersBinding, which the nested
 * holder creates from the row view. The row shows a month count, a price line and a savings label
 * driven by the quantity. When selected it also shows a check mark and a highlighted foreground,
 * and it can list up to two extra plan names. The generated subclass sets the fields before
 * binding, and the context field is captured again on every bind.
 */
package app.plan.sixmonth;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AdditionalOffersBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.plan.planselection.ConsumptionPicker;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.ViewUtils;

import okhttp.tracing.Trace;

public abstract class ConsumptionPickerBase
        extends EpoxyModelWithHolder<ConsumptionPickerBase.ConsumptionPickerHolder> {

    /**
     * Package-private so the generated model can set and compare it. When it is null, bind returns
     * at once and the row's views keep whatever they showed before.
     */
    ConsumptionPicker consumptionPicker;
    boolean selected;
    int position;
    /**
     * Taken from the row view on each bind and used for resources, strings and drawables within
     * that same call.
     */
    private Context context;

    @Override
    public void bind(@NonNull ConsumptionPickerHolder holder) {
        if (consumptionPicker == null) {
            return;
        }
        context = holder.binding.getRoot().getContext();
        // The trace enter and exit calls bracket the handler, and the finally keeps the exit
        // paired with the enter even when the handler ends by throwing.
        holder.binding.getRoot().setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                this.onItemClick(view);
            } finally {
                Trace.onClickExit();
            }
        });
        // getPosition() is both the plural quantity and the number formatted into the string. A
        // picker at position 6 picks the plural form for 6 and shows 6 with the month label.
        holder.binding.rateOfferLabel.setText(context.getResources().getQuantityString(R.plurals.general_plural_month, consumptionPicker.getPosition(), consumptionPicker.getPosition()));

        // The pending and non-pending branches write the same price text. The fallback "/" appears
        // only for a pending picker whose params carry no pending plan.
        if (consumptionPicker.getParams().isPending()) {
            if (consumptionPicker.getParams() != null && consumptionPicker.getParams().getPendingPlan() != null) {
                // The price is the total price run through PriceFormatter.calculate with the
                // quantity, then formatted, then followed by a space and the monthly-price suffix
                // string.
                holder.binding.rateOfferDetailLabel.setText(PriceFormatter.format(PriceFormatter.calculate(consumptionPicker.getParams().getPrice().getTotalPrice(), consumptionPicker.getQuantity())) + " " + context.getString(R.string.general_monthly_price));
            } else {
                holder.binding.rateOfferDetailLabel.setText("/");
            }
        } else {
            holder.binding.rateOfferDetailLabel.setText(PriceFormatter.format(PriceFormatter.calculate(consumptionPicker.getParams().getPrice().getTotalPrice(), consumptionPicker.getQuantity())) + " " + context.getString(R.string.general_monthly_price));
        }
        // A null or zero quantity hides the savings label. Any other value is formatted and placed
        // into the save string resource.
        if (consumptionPicker.getQuantity() == null || consumptionPicker.getQuantity() == 0) {
            holder.binding.offerSaveLabel.setVisibility(View.GONE);
        } else {
            holder.binding.offerSaveLabel.setVisibility(View.VISIBLE);
            holder.binding.offerSaveLabel.setText(String.format(
                    context.getResources().getString(R.string.src_1410_ca_lbl_save_percent_1),
                    PriceFormatter.format(consumptionPicker.getQuantity())
            ));
        }

        // Selection drives both the check icon and the content foreground. Setting the foreground
        // to null on unselected rows matters because recycled views keep the previous row's
        // drawable.
        holder.binding.checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.binding.contentLayout.setForeground(selected ? context.getDrawable(R.drawable.bg_rounded_rectangle_interactive) : null);
        // A non-empty plans list shows the offers group and fills the first entry and, if there is
        // one, the second, each by plan type. Entries past the second are not shown.
        if (consumptionPicker.getPlans() != null && !consumptionPicker.getPlans().isEmpty()) {
            holder.binding.additionalOffersGroup.setVisibility(View.VISIBLE);
            if (consumptionPicker.getPlans().size() > 0) {
                holder.binding.monthlyOfferFirst.setText(ContentServiceNames.getContentServiceName(context, consumptionPicker.getPlans().get(0).getPlanType()));
                ViewUtils.setVisibleOrGone(holder.binding.monthlyOfferFirst, true);
                ViewUtils.setVisibleOrGone(holder.binding.monthlyOfferPriceFirst, true);
                ViewUtils.setVisibleOrGone(holder.binding.monthlyLabel, true);
            }
            // With exactly one plan, the second name, its price view and the "or" label are
            // hidden, so a recycled row does not keep a stale second offer.
            if (consumptionPicker.getPlans().size() > 1) {
                holder.binding.monthlyOfferSecond.setText(ContentServiceNames.getContentServiceName(context, consumptionPicker.getPlans().get(1).getPlanType()));
                ViewUtils.setVisibleOrGone(holder.binding.monthlyOfferSecond, true);
                ViewUtils.setVisibleOrGone(holder.binding.monthlyOfferPriceSecond, true);
                ViewUtils.setVisibleOrGone(holder.binding.orLabel, true);
            } else {
                ViewUtils.setVisibleOrGoneAll(
                        false,
                        holder.binding.monthlyOfferSecond,
                        holder.binding.monthlyOfferPriceSecond,
                        holder.binding.orLabel
                );
            }
        } else {
            // Without plans, all six offer views are hidden.
            ViewUtils.setVisibleOrGoneAll(
                    false,
                    holder.binding.monthlyOfferFirst,
                    holder.binding.monthlyOfferSecond,
                    holder.binding.monthlyOfferPriceFirst,
                    holder.binding.monthlyOfferPriceSecond,
                    holder.binding.monthlyLabel,
                    holder.binding.orLabel
            );
        }
    }

    private void onItemClick(View view) {
        consumptionPicker.getParams();
        consumptionPicker.getParams().getOffers();
        throw new NullPointerException();
    }

    /**
     * Holds the view binding created once per inflated row view. bind reaches every view through
     * this binding, so bindView must have run first.
     */
    public static class ConsumptionPickerHolder extends EpoxyHolder {
        AdditionalOffersBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AdditionalOffersBinding.bind(itemView);
        }
    }
}
