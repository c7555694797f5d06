/*
 * Shows a SIM card's number in a row layout with a type line, a vanity name and a price label
 * chosen by the kind of card. bind fills the row from simCard, and unbind clears the four text
 * views so the row can be reused. Cards flagged by isMNP, free vanity numbers and priced vanity
 * numbers each get their own labels. A missing card or missing vanity details stops binding early.
 */
package app.summary.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.SimNumberItemBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SummaryNumberNewBase extends BaseRxController<SummaryNumberNewBase.SummaryNumberNewHolder> {
    SimCard simCard;

    private Context context;

    @Override public void bind(@NonNull SummaryNumberNewHolder holder) {
        super.bind(holder);

        // Exit early if there is nothing to show.
        if(simCard == null) return;

        // The context comes from the bound view so resources resolve against it.
        context = holder.binding.number.getContext();

        holder.binding.number.setText(simCard.getMobileNumber().getNumberForDisplay());

        EvveViaDetails vanityDetails = simCard.getVanityDetails();
        if(vanityDetails == null) return;

        holder.binding.typeVanity.setText(context.getString(R.string.scr_1700_a_family_member_number));
        // isMNP is checked first, so a flagged card shows an empty vanity name and the number
        // title label even when its vanity is also free.
        if(simCard.isMNP()){
            holder.binding.vanity.setText("");
            holder.binding.priceLabel.setText(R.string.scr_7_3_lbl_number_title);
        } else if(vanityDetails.isVanityFree()){
            holder.binding.vanity.setText(R.string.scr_7_0_number_type_free);
            holder.binding.priceLabel.setText(R.string.scr_1700_a_free_number_lbl);
            holder.binding.vanity.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
        }
        else {
            holder.binding.vanity.setTextColor(vanityDetails.getColor());

            // A null or empty vanity name falls back to the localised name; otherwise the vanity
            // name and the number label are joined through the general_space format.
            String name = TextUtils.isEmpty(vanityDetails.getVanityName()) ? vanityDetails.getLokaliseName(context)
                    : context.getString(R.string.general_space, vanityDetails.getVanityName(), context.getString(R.string.scr_1700_a_number_lbl));

            holder.binding.vanity.setText(name);

            // getNumberPrice is dereferenced here, so a priced vanity card must have a price.
            holder.binding.priceLabel.setText(context.getString(R.string.general_currency_formatting, simCard.getNumberPrice().getPriceFormatted()));
        }
    }

    public void unbind(@NonNull SummaryNumberNewHolder holder) {
        super.unbind(holder);

        holder.binding.number.setText(null);
        holder.binding.typeVanity.setText(null);
        holder.binding.vanity.setText(null);
        holder.binding.priceLabel.setText(null);
    }

    public static class SummaryNumberNewHolder extends EpoxyHolder {
        SimNumberItemBinding binding;
        @Override protected void bindView(@NonNull View itemView) { binding = SimNumberItemBinding.bind(itemView); }
    }
}
