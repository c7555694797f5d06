/*
 * Binds one country row by showing the country's flag, name and dial code through the row's view
 * binding. A tap on the row is forwarded to the country click listener, wrapped in instrumentation
 * callbacks. The holder creates the binding from the item view, and bind reads the three
 * package-level fields that the concrete model sets.
 */
package ui.countrypicker.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CountryCodeRowBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import instrumentation.ClickCallback;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryPickerController;
import sa.dalnevan.vm.util.CountryUtils;

public abstract class CountryModelBase extends EpoxyModelWithHolder<CountryModelBase.CountryHolder> {

    Country country;

    int position;

    CountryPickerController.CountryClickListener onCountryClick;

    @Override
    public void bind(@NonNull final CountryHolder holder) {
        // With no country, the row is left as it was and no click listener is attached.
        if (country == null) return;

        final Context context = holder.binding.getRoot().getContext();

        holder.binding.getRoot().setOnClickListener(v -> onRowClicked(this, v));

        // A flag of 0 means not yet resolved; the looked-up resource id is stored back on the
        // Country, so later binds skip the lookup.
        if (country.getFlag() == 0) {
            country.setFlag(CountryUtils.getFlagResId(context, country.getCode()));
            holder.binding.rowIcon.setImageResource(country.getFlag());
        } else {
            holder.binding.rowIcon.setImageResource(country.getFlag());
        }

        holder.binding.rowTitle.setText(country.getName());
        holder.binding.codeCountry.setText("(" + country.getDialCode() + ")");

    }


    public static class CountryHolder extends EpoxyHolder {
        CountryCodeRowBinding binding;


        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CountryCodeRowBinding.bind(itemView);
        }
    }

    // Runs the click handler between the enter and exit instrumentation callbacks.
    private static void onRowClicked(CountryModelBase model, View view) {
        ClickCallback.onClickEnter(view);
        try {
            // Requires onCountryClick to be set; the finally block runs onClickExit even if the
            // handler throws.
            model.notifyCountrySelected(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void notifyCountrySelected(android.view.View view) {
        onCountryClick.onCountryClick(country);
    }
}
