/*
 * Shows a bottom sheet that totals a list of boosters of one plan type and lists each booster
 * through a BoosterDetailsController. newInstance packs the list and plan type into arguments,
 * onCreate reads them back, and onViewCreated calls updateViews, which needs both fields and the
 * inflated binding. The totals sum value, remaining and used across every booster, but the unit
 * and unit label come from the first booster, so the list must hold at least one entry.
 * onCreateDialog makes the sheet cancelable and resizes it when it is shown.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ShowBoosterDetailsBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.payment.ui.BaseBottomSheetFragment;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;

public class BoosterDetailsDialog extends BaseBottomSheetFragment {

    private ShowBoosterDetailsBinding binding;
    private BoosterDetailsController detailsController;
    private PlanType planType;
    private ArrayList<PlanDetails> details;

    /**
     * Only whether such a booster exists is used; any active booster with value -1 switches the
     * summary to the unlimited label.
     */
    private Optional<PlanDetails> unlimitedActiveDetails() {
        return Stream.of(details)
                .filter(BoosterDetailsDialog::isUnlimitedActive)
                .findFirst();
    }

    // A value of -1 marks an unlimited booster.
    private static boolean isUnlimitedActive(PlanDetails details) {
        return details.getValue() == -1 && details.getServiceStatus() == PlanStatus.Active;
    }

    /**
     * These argument keys must match the ones onCreate reads.
     */
    public static BoosterDetailsDialog newInstance(ArrayList<PlanDetails> details, PlanType planType) {
        BoosterDetailsDialog dialog = new BoosterDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg.booster.details", details);
        args.putSerializable("arg.plan.type", planType);
        dialog.setArguments(args);
        return dialog;
    }

    private void updateViews() {
        String format = getString(R.string.general_valid_format);
        // Plan types other than DATA and VOICE_LOCAL leave the title text from the layout.
        switch (planType) {
            case DATA:
                binding.totalBooster.setText(getString(R.string.scr_3106_lbl_total_data_booster));
                break;
            case VOICE_LOCAL:
                binding.totalBooster.setText(getString(R.string.scr_3106_lbl_total_national_booster));
                break;
        }
        // usedValue holds the summed remaining amount; it is only compared against maxValue to
        // decide whether the bar shows progress.
        float usedValue = totalRemaining();
        float maxValue = totalValue();

        // The summed total takes the first booster's unit; its resulting unit type decides how the
        // remaining figure is formatted below.
        UnitValue totalValue = UsageValueFactory.create(maxValue, details.get(0).getUnit());

        String remainingWithUnit;
        String dataMaxValueWithUnit;
        String usage;

        // When the summed total falls in GB, the remaining total is formatted with createForGb so
        // both figures use that unit.
        switch (totalValue.getUnitType()) {
            case GB:
                remainingWithUnit = UsageValueFactory.createForGb(totalRemaining(), details.get(0).getUnit()).formatted();
                break;
            default:
                remainingWithUnit = UsageValueFactory.create(totalRemaining(), details.get(0).getUnit()).formatted();
                break;
        }
        dataMaxValueWithUnit = totalValue.formatted();


        // With an unlimited active booster, the left text shows the unlimited label and the
        // progress bar is left unchanged.
        if (unlimitedActiveDetails().isPresent()) {
            usage = String.format(format,
                    getString(R.string.scr_3100_b_lbl_unlimited),
                    planType == PlanType.VOICE_LOCAL ?
                            getContext().getString(R.string.general_plan_units_minutes_short) :
                            details.get(0).getUnitFormatted(getContext()));
        } else {
            usage = String.format(format,
                    remainingWithUnit,
                    planType == PlanType.VOICE_LOCAL ?
                            getContext().getString(R.string.general_plan_units_minutes_short) :
                            details.get(0).getUnitFormatted(getContext()));

            // For example, boosters of value 5 and 3 with 1 used on each give remaining 6 < 8, so
            // progress is 2 × 100 / 8 = 25; if remaining is not below the total, the bar is 0.
            binding.progressDataBlack.setProgress(usedValue < maxValue ? (int) (totalUsed() * 100 / maxValue) : 0);
        }

        binding.tvUsed.setText(String.format(getString(R.string.booster_left_value_txt), usage));
        // The total line joins the formatted total with the unit's full name through the
        // general_space format.
        binding.tvTotal.setText(String.format(getString(R.string.booster_total_value_txt),
                getString(R.string.general_space, dataMaxValueWithUnit, totalValue.fullTypeOnly(getContext()))));

        // The controller is created and attached only once, so a later call to updateViews does
        // not replace the list's controller.
        if (detailsController == null) {
            detailsController = new BoosterDetailsController(details, requireContext());
            binding.listAvailableBooster.setController(detailsController);
        }
    }

    /**
     * Sets the existing layout params of the sheet container to the screen height and sets the
     * collapsed peek height from the size_124 dimension.
     */
    private void setupFullHeight(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(org.xms.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = UiUtils.getScreenHeight(getContext());
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.size_124));
    }

    private float totalValue() {
        // A one-element array acts as a mutable accumulator, because the lambda cannot assign a
        // captured local float.
        float[] total = {0};
        Stream.of(details)
                .forEach(details -> addValue(total, details));
        return total[0];
    }

    private float totalRemaining() {
        float[] total = {0};
        Stream.of(details)
                .forEach(details -> addRemaining(total, details));
        return total[0];
    }

    private float totalUsed() {
        float[] total = {0};
        Stream.of(details)
                .forEach(details -> addUsed(total, details));
        return total[0];
    }

    private static void addValue(float[] total, PlanDetails details) {
        total[0] += details.getValue();
    }

    private static void addRemaining(float[] total, PlanDetails details) {
        total[0] += details.getRemaining();
    }

    private static void addUsed(float[] total, PlanDetails details) {
        total[0] += details.getUsed();
    }

    @Override
    protected View bindView() {
        // The binding is created here and is read by updateViews, so updateViews must run after
        // the view is created.
        binding = ShowBoosterDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean needToExpandFull() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, a general error is shown and details and planType stay null.
        if (getArguments() != null) {
            details = getArguments().getParcelableArrayList("arg.booster.details");
            planType = (PlanType) getArguments().getSerializable("arg.plan.type");
        } else {
            showGeneralError();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The sheet container exists only once the dialog is shown, so sizing is deferred to the
        // show listener.
        dialog.setOnShowListener(di -> {
            setupFullHeight((BottomSheetDialog) di);
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clears the container's tint and background so only the inflated layout's own background
        // is drawn.
        final View parent = (View) view.getParent();
        parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        parent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        parent.setBackgroundColor(Color.TRANSPARENT);

        updateViews();
    }
}
