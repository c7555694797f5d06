/*
 * Builds the rows of a SIM management bottom sheet from a list of actions, plus the balance and
 * scheduled recharge fetched for that number. Each setter stores its value and asks for a rebuild,
 * so the rows are redrawn whenever data arrives, in any order. buildModels turns each visible
 * action into a BottomSheetItemModel with a formatted title, a disabled state and a click handler.
 * Every click hands the number's details and the chosen action to the ValueListener given at
 * construction.
 */
package sa.dalnevan.vm.ui.managesims.bottomsheet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import bridarix.ProgressLoadingCircleModel;
import com.annimon.stream.Stream;

import app.ui.sheet.BottomSheetItemModel;
import app.ui.sheet.ValueListener;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlanStatus;
import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

public class ManageSimBottomController extends EpoxyRxController {
    private ValueListener callbacks;
    private NumberDetails numberDetails;
    private ArrayList<ManageSimAction> modalItems;
    private Balance balance;
    private ScheduleRecharge scheduleRecharge;
    private Context context;
    private CurrentPlansInfo currentPlansInfo;
    ProgressLoadingCircleModel progressLoading;

    public ManageSimBottomController(NumberDetails numberDetails, ValueListener callbacks, Context context) {
        this.numberDetails = numberDetails;
        this.callbacks = callbacks;
        this.context = context;
    }

    @Override
    protected void buildModels() {

        // Nothing is drawn until setModalItems supplies a non-empty list, whatever other data has
        // already arrived.
        if (ListUtils.isNullOrEmpty(modalItems))
            return;

        // Index of the last row that will actually be shown, using the same rule as the filter
        // below. For example, four actions that include AUTO_ALLOWANCE with no recharge amount
        // leave three rows, so lastPosition is 2.
        final long lastPosition = Stream.of(modalItems)
                .filter(r -> r != ManageSimAction.AUTO_ALLOWANCE
                        || (scheduleRecharge != null && scheduleRecharge.getAmount().doubleValue() != 0.0))
                .count() - 1;


        Stream.of(modalItems)
                // Auto allowance is only shown when a recharge amount is scheduled
                .filter(r -> {
                    if (r == ManageSimAction.AUTO_ALLOWANCE)
                        if (scheduleRecharge == null || scheduleRecharge.getAmount().doubleValue() == 0.0)
                            return false;
                    return true;
                })
                .forEachIndexed((position, value) -> {
            // Titles are resolved only when both the application instance and the context exist;
            // otherwise the row is added with a null title.
            BaseApplication baseContext = BaseApplication.getInstance();
            String title = null;
            if (baseContext != null && context != null)
                switch (value) {
                    case COPY_PUK:
                        // The PUK title string takes the number's PUK code as its format argument.
                        title = context.getString(value.getResString(), numberDetails.getPukCode());
                        break;
                    case AUTO_ALLOWANCE:
                        // The amount is formatted with String.valueOf on a double, so an amount of
                        // 50 shows as "50.0".
                        title = context.getString(value.getResString(), String.valueOf(scheduleRecharge != null ? scheduleRecharge.getAmount().doubleValue() : 0.0));
                        break;
                    case TOP_UP_WALLET:
                        // Until setBalance runs, the title shows 0.0.
                        title = context.getString(value.getResString(), String.valueOf(balance != null ? balance.getRemainingBalance() : 0.0));
                        break;
                    default:
                        title = context.getString(value.getResString());
                }


            boolean noDivider;
            noDivider = modalItems.size() - 1 == Arrays.asList(modalItems).indexOf(value);

            switch (value) {
                case TOP_UP_WALLET:
                    // Stays disabled until a balance has been set, and also while a conflicting
                    // replacement is running.
                    new BottomSheetItemModel()
                            .id(value.toString())
                            .setTitle(title)
                            .setImageRes(value.getResIcon())
                            .setIsLastItem(noDivider)
                            .setColorRes(value.getResColor())
                            .setIsLastItem(position == lastPosition)
                            .setDisabled(balance == null || isDisableState(value, numberDetails))
                            .setOnClickItem(v -> onTopUpWalletClick(this, value))
                            .addTo(this);
                    break;
                case AUTO_ALLOWANCE:
                    // Disabled when no scheduled recharge is set or when isDisableState reports a
                    // conflicting replacement.
                    new BottomSheetItemModel()
                            .id(value.toString())
                            .setTitle(title)
                            .setImageRes(value.getResIcon())
                            .setIsLastItem(noDivider)
                            .setColorRes(value.getResColor())
                            .setIsLastItem(position == lastPosition)
                            .setDisabled(scheduleRecharge == null || isDisableState(value, numberDetails))
                            .setOnClickItem(v -> onAutoAllowanceClick(this, value))
                            .addTo(this);
                    break;
                case STOP_PLAN:
                case ASSIGN_SIM_TO_NEW_USER:
                    // Both actions share one row setup and one click handler.
                    new BottomSheetItemModel()
                            .id(value.toString())
                            .setTitle(title)
                            .setImageRes(value.getResIcon())
                            .setIsLastItem(noDivider)
                            .setColorRes(value.getResColor())
                            .setIsLastItem(position == lastPosition)
                            .setDisabled(isDisableState(value, numberDetails))
                            .setOnClickItem(v -> onStopOrAssignSimClick(this, value))
                            .addTo(this);
                    break;
                default:
                    new BottomSheetItemModel()
                            .id(value.toString())
                            .setTitle(title)
                            .setImageRes(value.getResIcon())
                            .setColorRes(value.getResColor())
                            .setIsLastItem(noDivider)
                            .setIsLastItem(position == lastPosition)
                            .setDisabled(isDisableState(value, numberDetails))
                            .setOnClickItem(v -> onDefaultActionClick(this, value))
                            .addTo(this);
            }
        });

    }

    /**
     * The balance feeds both the wallet row's title and whether that row is enabled.
     */
    public void setBalance(Balance balance) {
        this.balance = balance;
        requestModelBuild();
    }

    public void setScheduleRecharge(ScheduleRecharge scheduleRecharge) {
        this.scheduleRecharge = scheduleRecharge;
        requestModelBuild();
    }

    /**
     * Stores nothing; it only forces a rebuild with the current state.
     */
    public void setProductFlag() {
        requestModelBuild();
    }

    public void setCurrentPlanInfo(CurrentPlansInfo currentPlanInfo) {
        this.currentPlansInfo = currentPlanInfo;
        requestModelBuild();
    }

    /**
     * The list order becomes the row order. A null or empty list makes the next build produce no
     * rows.
     */
    public void setModalItems(ArrayList<ManageSimAction> modalItems) {
        this.modalItems = modalItems;
        requestModelBuild();
    }

    /**
     * All four click handlers forward the same pair, numberDetails and the action, to
     * callbacks.onChange; they differ only in name.
     */
    private static void onDefaultActionClick(ManageSimBottomController manageSimBottomController, ManageSimAction value) {
        manageSimBottomController.callbacks.onChange(manageSimBottomController.numberDetails, value);
    }

    private static void onTopUpWalletClick(ManageSimBottomController manageSimBottomController, ManageSimAction value) {
        manageSimBottomController.callbacks.onChange(manageSimBottomController.numberDetails, value);
    }

    private static void onAutoAllowanceClick(ManageSimBottomController manageSimBottomController, ManageSimAction value) {
        manageSimBottomController.callbacks.onChange(manageSimBottomController.numberDetails, value);
    }

    private static void onStopOrAssignSimClick(ManageSimBottomController manageSimBottomController, ManageSimAction value) {
        manageSimBottomController.callbacks.onChange(manageSimBottomController.numberDetails, value);
    }

    /**
     * Blocks the actions that point to the other SIM type while a replacement is running. A
     * running SIM replacement disables ESIM_REPLACEMENT and SWITCH_TO_ESIM, and a running eSIM
     * replacement disables SIM_REPLACEMENT and SWITCH_TO_SIM. When no operation is running, or it
     * is any other kind, nothing is disabled. numberDetails must be non-null.
     */
    private boolean isDisableState(ManageSimAction value, NumberDetails numberDetails) {

        if (numberDetails.getRunningReplacementOperation() == null)
            return false;
        switch (numberDetails.getRunningReplacementOperation()) {

            case SIM:
                if (EnumUtils.containsEnum(value, ManageSimAction.ESIM_REPLACEMENT, ManageSimAction.SWITCH_TO_ESIM))
                    return true;
                break;
            case eSIM:
                if (EnumUtils.containsEnum(value, ManageSimAction.SIM_REPLACEMENT, ManageSimAction.SWITCH_TO_SIM))
                    return true;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * True only when plan info exists, the next renewal is not paused, a base plan exists, and the
     * suspension status is anything other than ACTIVE.
     */
    private boolean isUserActivePlan() {
        return currentPlansInfo != null && !currentPlansInfo.getNextRenewalInfo().isPlanPaused()
                && currentPlansInfo.isHasBasePlan() && currentPlansInfo.getPlanSuspension().getStatus() != SuspendPlanStatus.ACTIVE;
    }
}
