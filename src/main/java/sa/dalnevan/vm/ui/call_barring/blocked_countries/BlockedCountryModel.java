/*
 * Epoxy row model for one blocked country. bind fills the name, a flag image and, by the editable
 * field, either a checkbox showing the checked field or a delete icon. The checkbox reports
 * changes and the icon reports clicks to the BlockedCountriesListener. The nested holder supplies
 * the row's view binding.
 */
package sa.dalnevan.vm.ui.call_barring.blocked_countries;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.binding.CountryRowBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BlockedCountryModel extends BaseRxController<BlockedCountryModel.BlockedCountryHolder> {

    BlockedCountriesController.BlockedCountriesListener listener;
    Boolean editable;
    Boolean checked;
    Country country;

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onCountryCheckedChanged(isChecked,country);
    }

    private void onRemoveClicked(View view) throws Exception {
        listener.onRemoveCountry(country);
    }

    private void bindCountry(@NotNull CountryRowBinding binding) {

        binding.countryName.setText(country.getName());
        if (editable) {
            ViewUtils.show(binding.checkbox);
            // The checked state is set before the listener is attached, so binding a reused row
            // does not report a change.
            binding.checkbox.setChecked(checked);
            binding.checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
        } else {
            ViewUtils.hide(binding.checkbox);
        }
        // The delete icon is the opposite of the checkbox: shown only outside editing.
        ViewUtils.setVisibleOrGone(binding.deleteIcon, !editable);
    }

    private void bindFlag(@NotNull CountryRowBinding binding) {
        // A flag of 0 means it is not resolved yet; the resource id is looked up from the country
        // code and stored on the Country, so later binds reuse it.
        if (country.getFlag() == 0) {
            country.setFlag(CountryUtils.getFlagResId(binding.getRoot().getContext(), country.getCode()));
        }
        binding.rowIcon.setImageResource(country.getFlag());
    }

    private void bindClickListeners(CountryRowBinding binding) {
        addRxClick(binding.deleteIcon, this::onRemoveClicked);
    }

    @Override
    public void bind(@NonNull BlockedCountryHolder holder) {
        super.bind(holder);
        bindCountry(holder.binding);
        bindFlag(holder.binding);
        bindClickListeners(holder.binding);
    }

    public void unbind(@NonNull BlockedCountryHolder holder) {
        super.unbind(holder);
        // Detaches the checkbox listener so a recycled row cannot report changes for the country
        // it showed before.
        holder.binding.checkbox.setOnCheckedChangeListener(null);
    }

    public static class BlockedCountryHolder extends EpoxyHolder {

        CountryRowBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CountryRowBinding.bind(itemView);
        }
    }
}
