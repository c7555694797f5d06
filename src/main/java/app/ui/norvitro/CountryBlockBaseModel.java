/*
 * Epoxy model base for one country row with block and unblock buttons. bind fills the row from
 * country: it looks up the flag icon if missing and shows only the button that fits the blocked
 * state. It also dims blocked rows and wires both buttons through addRxClick to the click
 * listener. country and listener are package-private so the concrete model in this package can set
 * them; the holder keeps a BlockActionBinding built from the row view.
 */
package app.ui.norvitro;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlockActionBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.call_barring.block_country.controller.CBObleViaController.CountryClickListener;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class CountryBlockBaseModel
        extends BaseRxController<CountryBlockBaseModel.CountryBlockHolder> {
    Country country;

    CountryClickListener listener;

    private Context context;

    private void onBlockClick(View view) throws Exception {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onCountryClicked(country);
        }
    }

    private void onUnblockClick(View view) throws Exception {
        if (listener != null) {
            listener.onCountryRemoved(country);
        }
    }

    private void bindClickListeners(BlockActionBinding binding) {
        addRxClick(binding.blockButton, this::onBlockClick);
        addRxClick(binding.unblockButton, this::onUnblockClick);
    }

    private void bindCountry(BlockActionBinding binding) {

        // A flag of 0 means it is not resolved yet. The resource id is looked up from the country
        // code and stored on the Country itself, so later binds of the same object skip the
        // lookup.
        if (country.getFlag() == 0){
            country.setFlag(CountryUtils.getFlagResId(context, country.getCode()));
        }
        binding.rowIcon.setImageResource(country.getFlag());
        binding.rowTitle.setText(country.getName());
        ViewUtils.setVisibleOrGone(binding.blockButton, !country.isBlocked());
        ViewUtils.setVisibleOrGone(binding.unblockButton, country.isBlocked());

        // Blocked rows show icon and title at half opacity; unblocked rows are fully opaque.
        binding.rowIcon.setAlpha(country.isBlocked() ? 0.5f : 1f);
        binding.rowTitle.setAlpha(country.isBlocked() ? 0.5f : 1.0f);
    }

    @Override
    public void bind(@NonNull CountryBlockHolder holder) {
        // Without a country, bind returns before touching any view, so a recycled row keeps what
        // its previous bind set.
        if ((country == null)) return;

        // The context must be taken before bindCountry, which needs it for the flag lookup.
        context = holder.binding.getRoot().getContext();
        bindCountry(holder.binding);
        bindClickListeners(holder.binding);
    }

    public static class CountryBlockHolder extends EpoxyHolder {

        BlockActionBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = BlockActionBinding.bind(itemView);
        }
    }
}
