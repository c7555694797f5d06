/*
 * Shows a SIM card's mobile number in a list row, coloured and labelled by its vanity details.
 * bind fills the row from the simCard field, and unbind clears it so a recycled row starts blank.
 * When the holder's view is created, it stores the view binding and the number's original text
 * colours. unbind restores those colours because bind may have replaced them with the vanity
 * colour. Free numbers get fixed resource labels, while other numbers get a premium label with the
 * price and a localised name and description.
 */
package app.summary.models;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.VanityBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * simCard is package-private so the model class in this package can read, compare and reset it
 * directly.
 */
public abstract class SummaryNumberBase extends BaseRxController<SummaryNumberBase.SummaryNumberHolder> {
    SimCard simCard;

    private Context context;

    @Override public void bind(@NonNull SummaryNumberHolder holder) {
        super.bind(holder);

        // Exit early if there is nothing to show.
        if(simCard == null) return;

        // The context is taken from the bound view so string and colour lookups use that view's
        // resources.
        context = holder.binding.number.getContext();

        holder.binding.number.setText(simCard.getMobileNumber().getNumberForDisplay());

        EvveViaDetails vanityDetails = simCard.getVanityDetails();
        // Without vanity details the row keeps only the number text set above, with no type,
        // vanity name or colour change.
        if(vanityDetails == null) return;

        holder.binding.number.setTextColor(vanityDetails.getColor());

        if(vanityDetails.isVanityFree()){
            holder.binding.typeVanity.setText(R.string.general_free_number_prefix);
            holder.binding.vanity.setText(R.string.scr_7_0_number_type_free);
            holder.binding.vanity.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
        }
        else {
            // Builds the premium prefix, a space, then the formatted number price in parentheses;
            // getNumberPrice must not be null on this path.
            String primString = context.getString(R.string.general_premium_number_prefix) + " (" + context.getString(R.string.general_currency_formatting, simCard.getNumberPrice().getPriceFormatted()) + ")";
            holder.binding.typeVanity.setText(primString);
            holder.binding.vanity.setText(vanityDetails.getLokaliseName(context));
            holder.binding.vanity.setTextColor(vanityDetails.getColor());

            String description = vanityDetails.getLokaliseDescription(context);
            ViewUtils.setHtmlText(holder.binding.vanityDescription, description);
        }
    }

    public void unbind(@NonNull SummaryNumberHolder holder) {
        super.unbind(holder);

        // Hides the vanity description.
        ViewUtils.hide(holder.binding.vanityDescription);

        holder.binding.number.setText(null);
        holder.binding.number.setTextColor(holder.defaultNumberColors);
        holder.binding.typeVanity.setText(null);
        holder.binding.vanity.setText(null);
    }

    public static class SummaryNumberHolder extends EpoxyHolder {
        VanityBinding binding;
        ColorStateList defaultNumberColors;
        /**
         * Called when the holder's view is created, before it is bound, so the cached colours are
         * the layout's own and not a vanity colour.
         */
        @Override protected void bindView(@NonNull View itemView) {
            binding = VanityBinding.bind(itemView);
            defaultNumberColors = binding.number.getTextColors();
        }
    }
}
