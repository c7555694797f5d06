/*
 * Holds the customer's plan details as a cached list and derives views from it. It finds the data
 * and local voice plans by plan type and remembers them once found. It gives the plan ids as a
 * list or as a comma-joined string. Its value helpers return one display string per plan in list
 * order, with a value of -1 shown through a resource string instead of a number.
 */
package sa.dalnevan.vm.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

public class PlanDetailsList extends BaseCacheList<PlanDetails> {

    /**
     * Hold the results of getDataPlan and getLocalPlan; null means not yet found, so the scan runs
     * again on the next call.
     */
    private PlanDetails data;
    private PlanDetails local;

    @Nullable
    private PlanDetails getPlanByType(PlanType type) {

        // Linear scan that returns the first plan of the given type in list order; null when none
        // matches, including for an empty list.
        for (int i = 0; i < size(); i++) {
            PlanDetails planDetails = get(i);
            if (planDetails.getPlanType() == type) {

                return planDetails;
            }
        }

        return null;
    }

    public PlanDetails getDataPlan() {

        if (data == null) {
            data = getPlanByType(PlanType.DATA);
        }

        return data;
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {

        return PlanDetails.class.getSimpleName();
    }

    public PlanDetails getLocalPlan() {

        if (local == null) {

            local = getPlanByType(PlanType.VOICE_LOCAL);
        }

        return local;
    }

    public List<Integer> getPlansIds() {

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < size(); i++) {
            PlanDetails planResult = get(i);
            list.add(planResult.getId());
        }

        return list;
    }

    public String getPlansIdsString() {

        final StringBuilder ids = new StringBuilder();
        PlanDetails planResult;
        for (int i = 0; i < size(); i++) {
            planResult = get(i);

            // Null entries are skipped here, unlike in the other helpers. A comma goes before
            // every id but the first, so ids 3 and 7 give "3,7", and an empty list gives an empty
            // string.
            if (planResult != null) {
                if (ids.length() != 0)
                    ids.append(',');

                ids.append(planResult.getId());
            }
        }

        return ids.toString();
    }

    public String[] getPlansValueFormatted() {

        // One slot per element, filled in list order.
        final String[] values = new String[size()];
        for (int i = 0; i < size(); i++) {
            values[i] = get(i).getValueFormatted();
        }

        return values;
    }

    public String[] getPlansValueFormattedInfinite(Context context) {

        final String[] values = new String[size()];
        PlanDetails planDetails;

        for (int i = 0; i < size(); i++) {
            planDetails = get(i);

            // A value of -1 marks an unlimited allowance and is shown with the infinite string
            // instead of a formatted number.
            if (planDetails.getValue() == -1f) {
                values[i] = context.getString(R.string.infinite);
            } else {
                values[i] = planDetails.getValueFormatted();
            }
        }

        return values;
    }

    public String[] getPlansValueFormattedWithUnit(Context context) {

        final String[] values = new String[size()];
        PlanDetails planDetails;

        for (int i = 0; i < size(); i++) {
            planDetails = get(i);

            // The value and unit are joined with no separator between them.
            values[i] = planDetails.getValueFormatted() + planDetails.getUnitFormatted(context);
        }

        return values;
    }

    public String[] getPlansValueFormatted(Context context) {

        final String[] values = new String[size()];
        PlanDetails planDetails;

        for (int i = 0; i < size(); i++) {
            planDetails = get(i);

            // The same -1 rule as above, but shown with the unlimited label.
            if (planDetails.getValue() == -1f) {
                values[i] = context.getString(R.string.scr_1400_e_lbl_unlimited);
            } else {
                values[i] = planDetails.getValueFormatted();
            }
        }

        return values;
    }
}
