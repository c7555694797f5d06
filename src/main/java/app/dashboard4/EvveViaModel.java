/*
 * Epoxy model that fills a vanity-type row from evveVia. It renders the localized name from HTML,
 * applies the detail's color to the label and divider, and picks the type label by isVanityFree.
 * EvveViaHolder creates the row's VanityTypeBinding once per view.
 */
package app.dashboard4;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.VanityTypeBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Epoxy model showing the vanity type of a number
 */
public abstract class EvveViaModel extends BaseRxController<EvveViaModel.EvveViaHolder> {

    EvveViaDetails evveVia;

    Context context;

    @Override public void bind(@NonNull EvveViaHolder holder) {
        super.bind(holder);

        // With no evveVia set, the views are left as they are. Otherwise context is read from the
        // bound view each time, because getLokaliseName needs it.
        if (evveVia == null) return;

        context = holder.binding.getRoot().getContext();

        holder.binding.vanityLabel.setText(Html.fromHtml(evveVia.getLokaliseName(context)));
        holder.binding.vanityLabel.setTextColor(evveVia.getColor());
        holder.binding.divider.setBackgroundColor(evveVia.getColor());

        if (evveVia.isVanityFree()) {
            holder.binding.typeLabel.setText(R.string.general_free_number_prefix);
        } else {
            holder.binding.typeLabel.setText(R.string.scr_3100_lbl_premium_number);
        }
    }

    public static class EvveViaHolder extends EpoxyHolder {
        VanityTypeBinding binding;

        @Override protected void bindView(@NonNull View itemView) {
            binding = VanityTypeBinding.bind(itemView);
        }
    }
}
