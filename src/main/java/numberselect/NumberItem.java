/*
 * Describes one selectable phone-number row for an Epoxy list. bind fills the row's views from
 * numberDetails and selected, then registers a click that hands numberDetails to listener. The
 * three fields are package-private so that NumberItemModel's setters can fill them.
 */
package numberselect;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxySelectMainNumberBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.number.NumberSelectionListener;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class NumberItem extends BaseRxController<NumberItem.NumberItemHolder> {

    NumberSelectionListener listener;
    boolean selected;
    NumberDetails numberDetails;

    /**
     * Does nothing when no listener was set. Otherwise it passes on the same numberDetails the row
     * displays.
     */
    private void onItemClick(View v) throws Exception {
        if (listener != null) {
            listener.onNumberSelected(numberDetails);
        }
    }

    private void bindClick(EpoxySelectMainNumberBinding binding) {
        addRxClick(binding.getRoot(), this::onItemClick);
    }

    private void bindContent(EpoxySelectMainNumberBinding binding) {
        binding.lblNumber.setText(PhoneNumberUtils2.formatNationalDisplay(numberDetails.getNumber()));
        // The radio state and the main-number label follow the same flag, so only a selected row
        // shows the label.
        binding.radioButton.setChecked(selected);
        ViewUtils.setVisibleOrGone(binding.lblMainNumber, selected);
    }

    @Override
    public void bind(@NonNull NumberItemHolder holder) {
        super.bind(holder);
        // Without details, this bind sets up neither the number text nor the click handler.
        if (numberDetails == null) {
            return;
        }
        bindContent(holder.binding);
        bindClick(holder.binding);
    }


    public static class NumberItemHolder extends EpoxyHolder {

        EpoxySelectMainNumberBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxySelectMainNumberBinding.bind(itemView);
        }
    }
}
