/*
 * Shows a dropdown popup under an anchor view, over a dimmed spotlight overlay, that lists
 * management actions for one phone number. The constructor opens the popup first, which creates
 * the sheet controller, and only then fills the menu, because both menu builders write into that
 * controller. Which actions appear depends on the number's access type and on its product
 * category, compared case-insensitively with categories from the cached business config. Each add
 * helper then appends at most one action when its feature flag, owner check or number state allows
 * it. Balance, schedule and product updates arrive later through the public methods, which push
 * into the same controller.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.repository.BusinessConfigRepository;

import overlay.Spotlight;
import overlay.Target;

import java.util.ArrayList;

import app.feature.FeatureGate;

import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlanStatus;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimAction;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimBottomController;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimCallbacks;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimViewModel;
import sa.dalnevan.vm.util.UserSessionHelper;
import ui.reveal.RoundRectRevealEffect;

public class NumberPopupMenu {

    private final BaseActivity activity;
    private final NumberDetails numberDetails;
    /**
     * Compared with numberDetails in isSameDetails to decide whether VIEW_THIS_ACCOUNT is offered.
     */
    private final NumberDetails otherDetails;
    private final View anchorView;
    private PopupWindow popupWindow;
    /**
     * Null until showPopup runs; every menu and update method dereferences it.
     */
    private ManageSimBottomController sheetController;
    private Spotlight dimOverlay;
    /**
     * View model asked to load balance, product or number details when the menu is first filled;
     * refreshMenu never asks it.
     */
    private final ManageSimViewModel callback;
    private final ManageSimCallbacks host;
    private final CurrentPlanInfoBundle planInfo;

    public NumberPopupMenu(
            @NonNull BaseActivity activity,
            ManageSimCallbacks host,
            NumberDetails numberDetails,
            NumberDetails selectedNumberDetails,
            View anchorView,
            CurrentPlanInfoBundle planInfo,
            ManageSimViewModel callback
    ) {
        this.activity = activity;
        this.numberDetails = numberDetails;
        this.otherDetails = selectedNumberDetails;
        this.anchorView = anchorView;
        this.callback = callback;
        this.host = host;
        this.planInfo = planInfo;
        // Order matters: showPopup creates sheetController, so calling populateMenu first would
        // throw a NullPointerException.
        showPopup();
        isSameDetails();
        populateMenu(numberDetails);
    }


    /**
     * A null item returns before any items are set. Primary, non-stoppable and alternate-primary
     * categories share one action list. A category matching none of the configured ones still
     * reaches setModalItems, with an empty list.
     */
    private void populateMenu(NumberDetails item) {
        if (item == null) return;

        ArrayList<ManageSimAction> modalItems = new ArrayList<>();


        switch (item.getAccessTypeName()) {
            case CUSTOMER:
                if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getPrimaryCategory()) ||
                        item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getNonStoppableCategory()) ||
                        item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getAlternatePrimaryCategory())) {
                    modalItems.addAll(buildPrimaryActions(item));
                    callback.loadBalanceAndProduct(item.getNumber(), item.getProductCategory());
                } else if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getSecondaryCategory())) {
                    modalItems.addAll(buildSecondaryActions(item));
                    callback.loadBalanceAndProduct(item.getNumber(), item.getProductCategory());
                } else if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getChildCategory())) {
                    // Child numbers get their actions without any load request to the view model.
                    modalItems.addAll(buildChildActions(item));
                }
                break;
            case OWNER:
                // Owner access replaces the list outright instead of appending, and loads the full
                // number details rather than balance and product.
                modalItems = buildOwnerActions(item);
                callback.loadNumberDetails(item);
                break;
        }

        // Plan info is passed only when its local part exists; otherwise the controller keeps
        // whatever plan info it already had.
        sheetController.setModalItems(modalItems);
        if (planInfo != null && planInfo.getLocal() != null) {
            sheetController.setCurrentPlanInfo(planInfo.getLocal());
        }
    }

    private void showPopup() {
        // Finishes any overlay and popup from an earlier call before new ones are built; on the
        // first call both fields are null, so nothing happens.
        dismiss();
        Target target = new Target.Builder()
                .setAnchor(anchorView)
                .setOverlay(new FrameLayout(activity))
                .setEffect(new RoundRectRevealEffect(anchorView))
                .build();

        dimOverlay = new Spotlight.Builder(activity)
                .setTarget(target)
                .setBackgroundColor(R.color.color_dim)
                .setDuration(100L)
                .build();

        dimOverlay.start();


        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent, so the layout's own root size is not applied; the PopupWindow
        // constructor below fixes the width to match parent and the height to wrap content.
        View layout = inflater.inflate(R.layout.item_popup_menu_numbers, null);


        EpoxyRecyclerView list = layout.findViewById(R.id.bottom_sheet_manage_list);
        View root = layout.findViewById(R.id.root);
        // Tapping the popup's root area closes the menu, through the traced click wrapper.
        root.setOnClickListener(v -> handleRootClick(this, v));

        if (popupWindow != null) popupWindow.dismiss();
        // Focusable is true, so touches outside the popup and the back key dismiss it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Creating the ManageSimBottomController
        sheetController = new ManageSimBottomController(numberDetails, host, layout.getContext());
        list.setController(sheetController);

        // However the popup closes, the dimming overlay is finished too. The second
        // popupWindow.dismiss inside dismiss does nothing, because the window is no longer
        // showing.
        popupWindow.setOnDismissListener(this::dismiss);

        // Shifts the popup left by the anchor's measured height, with no vertical offset. For
        // example, a 48 px tall anchor places the popup 48 px left of the anchor's left edge,
        // directly below it. An unmeasured anchor gives an offset of 0.
        popupWindow.showAsDropDown(anchorView, -anchorView.getMeasuredHeight(), 0);
    }


    /**
     * Chooses actions exactly as populateMenu does, but sends no load requests, so a product
     * change can rebuild the menu without starting another load.
     */
    private void refreshMenu(NumberDetails item) {
        if (item == null) return;

        ArrayList<ManageSimAction> modalItems = new ArrayList<>();


        switch (item.getAccessTypeName()) {
            case CUSTOMER:
                if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getPrimaryCategory()) ||
                        item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getNonStoppableCategory()) ||
                        item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getAlternatePrimaryCategory())) {
                    modalItems.addAll(buildPrimaryActions(item));
                } else if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getSecondaryCategory())) {
                    modalItems.addAll(buildSecondaryActions(item));
                } else if (item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getChildCategory())) {
                    modalItems.addAll(buildChildActions(item));
                }
                break;
            case OWNER:
                modalItems = buildOwnerActions(item);
                break;
        }


        sheetController.setModalItems(modalItems);
        if (planInfo != null && planInfo.getLocal() != null) {
            sheetController.setCurrentPlanInfo(planInfo.getLocal());
        }
    }

    private void addSwitchSim(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        // && binds tighter than ||, so the rule reads: owner and ((unique primary and REPLACE_SIM)
        // or (not unique primary and REPLACE_SIM_CHILD)). An eSIM number is offered a switch to a
        // physical SIM, and a physical SIM a switch to eSIM.
        if (!UserSessionHelper.isNotOwner() &&
                (item.isUniqePrimaryNumber() &&
                        FeatureGate.resolveEnabled(FeatureFlag.REPLACE_SIM, false) ||
                        !item.isUniqePrimaryNumber() &&
                                FeatureGate.resolveEnabled(FeatureFlag.REPLACE_SIM_CHILD, false))) {
            modalItems.add(item.iseSim() ? ManageSimAction.SWITCH_TO_SIM : ManageSimAction.SWITCH_TO_ESIM);
        }
    }

    private void addTopUpWallet(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        if (!UserSessionHelper.isNotOwner() && FeatureGate.isEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS)) {
            modalItems.add(ManageSimAction.TOP_UP_WALLET);
        }
    }

    private void addAutoAllowance(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        if (FeatureGate.resolveEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS, false)) {
            modalItems.add(ManageSimAction.AUTO_ALLOWANCE);
        }
    }

    private void addCopyPuk(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        // A number with an empty PUK code gets no copy action.
        if (!item.getPukCode().isEmpty()) {
            modalItems.add(ManageSimAction.COPY_PUK);
        }
    }

    private void addEditName(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        modalItems.add(ManageSimAction.EDIT_NAME);
    }

    private void addViewAccount(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        // Hidden when this menu's number equals the selected one by NumberDetails.equals; a null
        // numberDetails counts as different, so the action is then shown.
        if (!isSameDetails()) {
            modalItems.add(ManageSimAction.VIEW_THIS_ACCOUNT);
        }
    }

    private void addReplaceSim(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        // Uses the same owner and flag gate as addSwitchSim; it picks the replacement type from
        // whether the number is an eSIM.
        if (!UserSessionHelper.isNotOwner() && (item.isUniqePrimaryNumber() && FeatureGate.resolveEnabled(FeatureFlag.REPLACE_SIM, false)
                || !item.isUniqePrimaryNumber() && FeatureGate.resolveEnabled(FeatureFlag.REPLACE_SIM_CHILD, false))) {
            modalItems.add(item.iseSim() ? ManageSimAction.ESIM_REPLACEMENT : ManageSimAction.SIM_REPLACEMENT);
        }

    }

    private void addMakePrimary(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        if (!item.isPrimary() && FeatureGate.resolveEnabled(FeatureFlag.MAKE_SIM_PRIMARY, false)) {
            modalItems.add(ManageSimAction.MAKE_IT_PRIMARY);
        }
    }

    private void addStopPlan(NumberDetails item, ArrayList<ManageSimAction> modalItems) {

        // Needs all three conditions: the stop-plan feature enabled in the business config, a
        // category other than non-stoppable, and canStopPlan true.
        if (businessConfig().isFeatureStopPlan()
                && !(item.getProductCategory().equalsIgnoreCase(businessConfig().getProductCategories().getNonStoppableCategory()))) {
            if (canStopPlan())
                modalItems.add(ManageSimAction.STOP_PLAN);
        }

    }

    private void addShareData(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        if (FeatureGate.resolveEnabled(FeatureFlag.DATA_SHARE_POOL, false)) {
            modalItems.add(ManageSimAction.SHARE_DATA);
        }
    }

    private void addAssignSim(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        // Both addMakePrimary and this helper skip numbers that are already primary.
        if (!item.isPrimary() && FeatureGate.resolveEnabled(FeatureFlag.ASSIGN_SIM_TO_NEW_USER, false)) {
            modalItems.add(ManageSimAction.ASSIGN_SIM_TO_NEW_USER);
        }
    }

    private void addManageDevice(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        modalItems.add(ManageSimAction.MANAGE_DEVICE);
    }

    private void addTakeSimBack(NumberDetails item, ArrayList<ManageSimAction> modalItems) {
        if (FeatureGate.resolveEnabled(FeatureFlag.ASSIGN_SIM_TO_NEW_USER, false)) {
            modalItems.add(ManageSimAction.TAKE_SIM_BACK);
        }
    }

    private BusinessConfig businessConfig() {
        // Blocks the calling thread until the cached config emits once. It runs again for every
        // category comparison, so one menu build reads the cache several times.
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    // *****************  Secondary Actions  *********************
    private ArrayList<ManageSimAction> buildSecondaryActions(NumberDetails item) {
        ArrayList<ManageSimAction> modalItems = new ArrayList<>();

        addTopUpWallet(item, modalItems);
        addEditName(item, modalItems);
        addCopyPuk(item, modalItems);
        addSwitchSim(item, modalItems);
        addReplaceSim(item, modalItems);
        addStopPlan(item, modalItems);

        return modalItems;
    }

    private ArrayList<ManageSimAction> buildPrimaryActions(NumberDetails item) {
        ArrayList<ManageSimAction> modalItems = new ArrayList<>();


        addViewAccount(item, modalItems);
        addTopUpWallet(item, modalItems);
        addShareData(item, modalItems);
        addEditName(item, modalItems);
        addMakePrimary(item, modalItems);
        addCopyPuk(item, modalItems);
        addSwitchSim(item, modalItems);
        addReplaceSim(item, modalItems);
        addAssignSim(item, modalItems);
        addStopPlan(item, modalItems);

        return modalItems;
    }

    // *****************  Owner Actions  *********************
    private ArrayList<ManageSimAction> buildOwnerActions(NumberDetails item) {
        ArrayList<ManageSimAction> modalItems = new ArrayList<>();


        addTopUpWallet(item, modalItems);
        addAutoAllowance(item, modalItems);
        addEditName(item, modalItems);
        addCopyPuk(item, modalItems);
        addSwitchSim(item, modalItems);
        addReplaceSim(item, modalItems);
        addTakeSimBack(item, modalItems);

        return modalItems;
    }

    // ***************** Child Action   *************************
    private ArrayList<ManageSimAction> buildChildActions(NumberDetails item) {
        ArrayList<ManageSimAction> modalItems = new ArrayList<>();

        addManageDevice(item, modalItems);
        addEditName(item, modalItems);
        addCopyPuk(item, modalItems);
        addReplaceSim(item, modalItems);


        return modalItems;
    }


    // Wraps the root click in a trace section
    private static void handleRootClick(NumberPopupMenu receiver, View v) {
        Trace.beginSection(v);
        try {
            receiver.onViewClick(v);
        } finally {
            Trace.endSection();
        }
    }


    /// Conditional Property Helper


    private boolean canStopPlan() {
        // Stopping requires local plan info, a plan that is not paused, a base plan, and a
        // suspension status other than ACTIVE.
        return planInfo.getLocal() != null &&
                !planInfo.getLocal().getNextRenewalInfo().isPlanPaused() &&
                planInfo.getLocal().isHasBasePlan() &&
                planInfo.getLocal().getPlanSuspension().getStatus() != SuspendPlanStatus.ACTIVE;
    }


    private void onViewClick(View v) {
        dismiss();
    }

    private boolean isSameDetails() {
        return numberDetails != null && numberDetails.equals(otherDetails);
    }


    /**
     * Every branch passes the same schedule to the controller, so neither the amount nor the eSIM
     * URL changes the result. rechargeSchedule must not be null, because getAmount is read first.
     */
    void showScheduleRecharge(NumberDetails item, ScheduleRecharge rechargeSchedule) {

        if (rechargeSchedule.getAmount() > 0) {

            if (!TextUtils.isEmpty(item.geteSIMUrl())) {
                sheetController.setScheduleRecharge(rechargeSchedule);
            } else {
                sheetController.setScheduleRecharge(rechargeSchedule);
            }

        } else {

            if (!TextUtils.isEmpty(item.geteSIMUrl())) {
                sheetController.setScheduleRecharge(rechargeSchedule);
            } else {
                sheetController.setScheduleRecharge(rechargeSchedule);
            }
        }

    }


    public void setBalance(Balance balance) {
        sheetController.setBalance(balance);
    }

    /**
     * The null checks let this run before showPopup has set the fields. The popup's dismiss
     * listener also calls it, so it runs again after any close.
     */
    public void dismiss() {
        if (dimOverlay != null) dimOverlay.finish();
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Ignores the product argument: it rebuilds the actions from this menu's own number, then
     * marks the product as loaded in the controller.
     */
    public void onProductChanged(ListProduct product) {
        refreshMenu(numberDetails);
        sheetController.setProductFlag();
    }


}
