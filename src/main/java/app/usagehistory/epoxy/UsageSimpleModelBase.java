/*
 * Binds a usage row: a plan-type label, the usage value with its unit, a line for the last-used
 * period, and a click that reports the item's plan type to the listener. bind stores the row's
 * context first because the value and day text need it, then runs the binders.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.UsageRowBinding;
import app.usage3.UsageItem;

import com.airbnb.epoxy.EpoxyHolder;

import java.text.NumberFormat;
import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSController;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class UsageSimpleModelBase extends BaseRxController<UsageSimpleModelBase.UsageSimpleHolder> {

    /**
     * Set through the subclass setters; when null, bind skips the row entirely.
     */
    UsageItem usageItem;
    UHSController.PlanTypeListener usageListener;

    private Context context;

    //// Events
    private void onUsageClick(View view) throws Exception {

        // Without a listener the click does nothing.
        if (usageListener == null)
            return;

        UHSController.PlanTypeListener listener = this.usageListener;
        listener.onPlanTypeSelected(usageItem.getPlanType());
    }

    //// Binders
    private void bindUsageText(UsageRowBinding b) {
        UnitValue usageValue;

        // Byte amounts go through createValue with a false flag, and every other unit goes through
        // createUnitValue; both give a UnitValue.
        if (usageItem.getUnitType() == UsageUnit.Bytes)
            usageValue = UsageValueFactory.createValue(usageItem.getValue(), usageItem.getUnitType(), false);
        else
            usageValue = UsageValueFactory.createUnitValue(usageItem.getValue(), usageItem.getUnitType());

        SpannedTextBuilder spanTxt = new SpannedTextBuilder();
        // Joins the formatted amount and the unit's full name with a single space.
        spanTxt.appendString(usageValue.formatted()).appendString(" ").appendString(usageValue.fullTypeOnly(context));
        b.lblValue.setText(spanTxt.build());
    }

    private void bindClick(UsageRowBinding b) {
        addRxClick(b.getRoot(), this::onUsageClick);
    }

    private void bindPlanType(UsageRowBinding b) {
        // A null plan type takes the unknown label here, since switching on a null enum reference
        // would throw.
        if (usageItem.getPlanType() == null) {
            b.lblType.setText(R.string.general_unknown);
            return;
        }

        switch (usageItem.getPlanType()) {
            case DATA:
                b.lblType.setText(R.string.scr_4450_lbl_type_data);
                break;
            case VOICE_LOCAL:
                b.lblType.setText(R.string.scr_4450_lbl_type_local_calls);
                break;
            case SMS_LOCAL:
                b.lblType.setText(R.string.scr_4450_lbl_type_sms);
                break;
            case VOICE_INTERNATIONAL:
                b.lblType.setText(R.string.scr_4450_lbl_type_international_calls);
                break;
            case SMS_INTERNATIONAL:
                b.lblType.setText(R.string.scr_4450_lbl_type_international_sms);
                break;
            // Any other plan type also falls back to the unknown label.
            default:
                b.lblType.setText(R.string.general_unknown);
                break;
        }
    }

    private void bindLastUsed(UsageRowBinding b) {
        NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
        // The period picks the plural form and also fills the count, so 1 selects the singular
        // days string and 7 the plural one.
        String days = context.getResources().getQuantityString(R.plurals.general_days, usageItem.getPeriodInDays(), usageItem.getPeriodInDays(), format);
        String desc = context.getString(R.string.scr_4450_lbl_used_last, days);
        b.lblUsedLast.setText(desc);
    }

    @Override
    public void bind(@NonNull UsageSimpleHolder holder) {
        super.bind(holder);

        // With no item there is nothing to show, and the row keeps whatever it last displayed.
        if (usageItem == null)
            return;

        // Set before the binders, because bindUsageText and bindLastUsed read it.
        context = holder.binding.getRoot().getContext();

        bindPlanType(holder.binding);
        bindUsageText(holder.binding);
        bindLastUsed(holder.binding);
        bindClick(holder.binding);
    }

    //// View Holder
    public static class UsageSimpleHolder extends EpoxyHolder {
        UsageRowBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = UsageRowBinding.bind(itemView);
        }
    }
}
