/*
 * Binds one booster card in an Epoxy list from a PlanDetails, choosing the active or inactive
 * layout from the plan's service status. bind first stores the item view's Context, which the
 * status helpers need for every string lookup, so they must only run from bind. The connector
 * lines are shown or hidden from latestPosition and totalSize, which subclasses set before
 * binding. Both status paths build a usage label and a percentage bar from the same used, value
 * and remaining figures.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BoosterCardBinding;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BaseBoosterDetailsModel
        extends BaseRxController<BaseBoosterDetailsModel.BoosterDetailsHolder> {
    /**
     * Package-private so the concrete model's chained setters can assign these fields;
     * latestPosition runs from 0 to totalSize - 1.
     */
    PlanDetails planDetails;
    int totalSize;
    int latestPosition;

    /**
     * Built once per model with the device's default locale, so month and AM/PM text follow the
     * user's settings.
     */
    DateTimeFormatter dateFormatter = DateTimeFormat
            .forPattern("d/M/YYYY h:mma").withLocale(Locale.getDefault());
    /**
     * Null until the first bind, and replaced on each bind with the current holder's context.
     */
    private Context context;


    @Override
    public void bind(@NonNull BaseBoosterDetailsModel.BoosterDetailsHolder holder) {
        super.bind(holder);
        context = holder.binding.layout.getContext();

        bindStatus(holder.binding);

        // Holders are recycled, so both lines are shown again before the hides below; otherwise a
        // line hidden for an earlier first or last item would stay hidden.
        ViewUtils.showAll(holder.binding.vLine1, holder.binding.vLine2);
        // The first item hides vLine2 and the last hides vLine1; when totalSize is 1, both are
        // hidden.
        if (latestPosition == 0) ViewUtils.hide(holder.binding.vLine2);
        if (latestPosition == totalSize - 1) ViewUtils.hide(holder.binding.vLine1);
    }

    private void bindStatus(BoosterCardBinding binding) {
        // Only Active and InActive change the card's status views.
        switch (planDetails.getServiceStatus()) {
            case Active:
                bindActive(binding);
                break;
            case InActive:
                bindInactive(binding);
                break;
        }
    }

    private void bindActive(BoosterCardBinding binding) {
        ViewUtils.hideAll(binding.lblActiveHint, binding.progressDataBlackInactive,
                binding.remainingDataInactive);
        ViewUtils.showAll(binding.progressDataBlack, binding.remainingData);

        // Counts whole days from now to expiry; for example, now at 10:00 and expiry two days
        // later at 09:00 gives 1, and a past expiry gives a negative count.
        int daysLeft = Days.daysBetween(DateTime.now(), new DateTime(planDetails.getExpiryDate())).getDays();
        binding.boosterValidity.setText(context.getString(R.string.scr_3106_lbl_days_left, String.valueOf(daysLeft)));
        binding.expiresIn.setText(context.getString(R.string.scr_3106_lbl_expire_in, planDetails.getExpiryDate().toString(dateFormatter)));
        String usage;
        float used = planDetails.getUsed();

        // A non-negative value gives "used/total unit", while a negative value shows the unlimited
        // label with the unit; VOICE_LOCAL plans use the short minutes label in place of the
        // plan's unit.
        if (planDetails.getValue() >= 0) {
            usage = String.format("%s/%s %s", UsageValueFactory.create(used, planDetails.getUnit()).formatted(),
                    planDetails.getValueFormatted(),
                    planDetails.getPlanType() == PlanType.VOICE_LOCAL ?
                            context.getString(R.string.general_plan_units_minutes_short) :
                            planDetails.getUnitFormatted(context));
        } else {
            usage = String.format("%s %s",
                    context.getString(R.string.scr_3100_b_lbl_unlimited),
                    planDetails.getPlanType() == PlanType.VOICE_LOCAL ?
                            context.getString(R.string.general_plan_units_minutes_short) :
                            planDetails.getUnitFormatted(context));
        }
        binding.remainingData.setText(usage);
        // The bar shows percent used; for example, used 2 of value 8 with remaining 6 gives 25.
        // When remaining is not below value, as with nothing used or a value of -1 with
        // non-negative remaining, the bar is 0, and the division is skipped.
        binding.progressDataBlack.setProgress(planDetails.getRemaining() < planDetails.getValue() ?
                (int) (used * 100 / planDetails.getValue()) : 0);
    }

    private void bindInactive(BoosterCardBinding binding) {
        binding.boosterValidity.setText(context.getString(R.string.scr_3106_p_lbl_booster_inactive));

        ViewUtils.hideAll(binding.progressDataBlack, binding.remainingData);
        ViewUtils.showAll(binding.lblActiveHint, binding.progressDataBlackInactive,
                binding.remainingDataInactive);
        // No expiry date is shown for an inactive booster, so a dash placeholder fills the
        // formatted string.
        binding.expiresIn.setText(context.getString(R.string.scr_3106_lbl_expires_in, "----"));
        String usage;
        float used = planDetails.getUsed();

        if (planDetails.getValue() >= 0) {
            usage = String.format("%s/%s %s", UsageValueFactory.create(used, planDetails.getUnit()),
                    planDetails.getValueFormatted(),
                    planDetails.getPlanType() == PlanType.VOICE_LOCAL ?
                            context.getString(R.string.general_plan_units_minutes_short) :
                            planDetails.getUnitFormatted(context));
        } else {
            usage = String.format("%s %s",
                    context.getString(R.string.scr_3100_b_lbl_unlimited),
                    planDetails.getPlanType() == PlanType.VOICE_LOCAL ?
                            context.getString(R.string.general_plan_units_minutes_short) :
                            planDetails.getUnitFormatted(context));
        }
        binding.remainingDataInactive.setText(usage);
        // Same percent-used rule as the active bar, applied to the inactive bar.
        binding.progressDataBlackInactive.setProgress(planDetails.getRemaining() < planDetails.getValue() ?
                (int) (used * 100 / planDetails.getValue()) : 0);
    }

    /**
     * Epoxy calls bindView once when the holder's view is created, so binding is set before any
     * bind call reads it.
     */
    public static class BoosterDetailsHolder extends EpoxyHolder {
        BoosterCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = BoosterCardBinding.bind(itemView);
        }
    }
}
