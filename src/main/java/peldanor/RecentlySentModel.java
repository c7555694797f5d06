/*
 * Renders one recently sent number as a clickable row and reports the chosen number to a
 * PeldaNorController listener. The msisdn and listener fields are package-private, so the builder
 * in this package can set them before bind.
 */
package peldanor;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyItemRecentlySentBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.controller.PeldaNorController;
import sa.dalnevan.vm.util.PhoneNumberUtils2;

public abstract class RecentlySentModel extends BaseRxController<RecentlySentModel.RecentlySentHolder> {

    String msisdn;

    PeldaNorController.Listener listener;

    private void bindNumberRow(EpoxyItemRecentlySentBinding numberLabelBinding) {
        // Formats with the business config's validation country code. When formatting yields an
        // empty string, both the shown label and the value passed on click fall back to the raw
        // msisdn.
        String formattedNumber = PhoneNumberUtils2.formatInternational(msisdn, getBusinessConfig().getMsisdnValidationCountryCode());
        // Fall back to the raw number when it cannot be formatted
        numberLabelBinding.numberLabel.setText(formattedNumber.isEmpty() ? msisdn : formattedNumber);

        // The click reuses the string computed here, so the listener receives exactly the text
        // that was displayed.
        addRxClick(numberLabelBinding.numberLabel, (view) -> onNumberClicked(formattedNumber, view));
    }

    private void onNumberClicked(String formattedNumber, View view) throws Exception {
        listener.onNumberSelected(formattedNumber.isEmpty() ? msisdn : formattedNumber);
    }

    @Override
    public void bind(@NonNull RecentlySentHolder holder) {
        super.bind(holder);

        bindNumberRow(holder.binding);
    }

    public class RecentlySentHolder extends EpoxyHolder {
        EpoxyItemRecentlySentBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemRecentlySentBinding.bind(itemView);
        }
    }
}
