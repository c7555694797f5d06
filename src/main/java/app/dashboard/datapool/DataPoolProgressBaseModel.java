/*
 * Fills a data pool usage row from sharingData. It converts the limit, available and used amounts
 * with sharingData's unit into text for three labels. The same converted values, parsed back to
 * numbers, size the progress view and position the content layout. sharingData must be set before
 * bind, because every step reads it without a check.
 */
package app.dashboard.datapool;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.DataPoolUsageBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;

/**
 * Abstract base for {@link DataPoolProgressModel}
 */
public abstract class DataPoolProgressBaseModel extends BaseRxController<DataPoolProgressBaseModel.DataPoolProgressHolder> {

    SharingData sharingData;

    /**
     * Assigned during bind. The generated model leaves it out of equals and hashCode, so setting
     * it here does not trip Epoxy's change validation.
     */
    Context context;

    @Override
    public void bind(@NonNull DataPoolProgressHolder holder) {
        context = holder.binding.getRoot().getContext();

        UnitValue limitValue = UsageValueFactory.toUnitValue(sharingData.getLimit(), sharingData.getUnit());
        UnitValue availableValue = UsageValueFactory.toUnitValue(sharingData.getAvailable(), sharingData.getUnit());
        UnitValue usedValue = UsageValueFactory.toUnitValue(sharingData.getUsed(), sharingData.getUnit());

        String total = limitValue.withFullType(context);
        holder.binding.totalValueLabel.setText(String.format(context.getString(R.string.scr_3752_lbl_progressbar_total), total));

        String used = usedValue.withFullType(context);
        holder.binding.usedValueLabel.setText(String.format(context.getString(R.string.scr_3752_lbl_progressbar_used), used));

        String available = availableValue.withFullType(context);
        holder.binding.availableValueLabel.setText(String.format(context.getString(R.string.scr_3752_lbl_progressbar_available), available));

        // The numbers come from formatted() of each converted value, so the bar and the bias use
        // the same scaled amounts that the conversion produced.
        Double limit = Double.parseDouble(limitValue.formatted());
        Double mAvailable = Double.parseDouble(availableValue.formatted());
        Double mUsed = Double.parseDouble(usedValue.formatted());

        // Cloning the root's current constraints means only the content layout's bias changes when
        // the set is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.binding.getRoot());
        // The bias is the share of the limit taken by available plus used. For example, limit 10,
        // available 4 and used 3 give (4 + 3) / 10 = 0.7, placing the content layout 70% of the
        // way across its constraints.
        constraintSet.setHorizontalBias(holder.binding.contentLayout.getId(), (float) ((mAvailable + mUsed) / limit));
        constraintSet.applyTo(holder.binding.getRoot());

        holder.binding.progressView.setValues(limit, mAvailable, mUsed);
    }

    public static class DataPoolProgressHolder extends EpoxyHolder {
        DataPoolUsageBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DataPoolUsageBinding.bind(itemView);
        }
    }
}
