/*
 * Builds the expanded list of activated numbers as Epoxy rows. setActivatedNumbers and
 * setCurrentNumber store their input and request a rebuild. buildModels then adds one
 * DashboardNumberExpandedModel per number: SIM numbers with CUSTOMER access first, then OWNER
 * ones, then device numbers. Last comes an add-SIM row, when that feature was enabled in the
 * constructor. Listeners and the arrow flag come only from the constructors and are passed
 * unchanged to every row.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.ui.dashboard.account.AccountView;
import sa.dalnevan.vm.util.ListUtils;

import app.dashboard.callbacks.NumberClickListener;
import numbers.DashboardNumberExpandedModel;

public class HomeNumbersExpandedController extends EpoxyController {

    private GroupedActivatedNumbers activatedNumbers;
    /**
     * Passed to each row as its no-primary-label flag; it is set together with the numbers.
     */
    private boolean isOnlyOneNumber = false;
    private boolean isRightArrowVisible;
    private AccountView numbersListeners;
    private NumberClickListener dashboardToolbarListeners;
    private NumberDetails currentNumber;
    private boolean addSimFeatureAvailable = false;


    /**
     * This constructor leaves numbersListeners null, the arrow hidden and the add-SIM row off.
     */
    public HomeNumbersExpandedController(NumberClickListener dashboardToolbarListeners){
        this.dashboardToolbarListeners = dashboardToolbarListeners;
    }

    @Override
    protected void buildModels() {
        // An unset number group, and one whose SIM and device lists are both empty, produce no
        // rows at all, including no add-SIM row.
        if (activatedNumbers == null) {
            return;
        }
        if (ListUtils.isEmpty(activatedNumbers.getSimNumbers()) && ListUtils.isEmpty(activatedNumbers.getDeviceNumbers())) {
            return;
        }

        // SIM numbers whose access type is neither CUSTOMER nor OWNER match neither filter and get
        // no row.
        List<NumberDetails> simPrimary = Stream.of(activatedNumbers.getSimNumbers())
                .filter(t -> t.getAccessTypeName() == AccessType.CUSTOMER)
                .toList();

        List<NumberDetails> simSecondary = Stream.of(activatedNumbers.getSimNumbers())
                .filter(t -> t.getAccessTypeName() == AccessType.OWNER)
                .toList();

        Stream.of(simPrimary)
                .forEach(number -> {
                    // Rows are keyed by the number itself, which lets Epoxy match a number's row
                    // across rebuilds.
                    new DashboardNumberExpandedModel()
                            .id(number.getNumber())
                            .setNumberDetails(number)
                            .setNoPrimaryLabel(isOnlyOneNumber)
                            .setListener(dashboardToolbarListeners)
                            .setCurrentNumber(currentNumber)
                            .setRightArrow(isRightArrowVisible)
                            .addTo(this);
                });

        Stream.of(simSecondary)
                .forEach(number -> {
                    new DashboardNumberExpandedModel()
                            .id(number.getNumber())
                            .setNumberDetails(number)
                            .setCurrentNumber(currentNumber)
                            .setNoPrimaryLabel(isOnlyOneNumber)
                            .setListener(dashboardToolbarListeners)
                            .setRightArrow(isRightArrowVisible)
                            .addTo(this);
                });

        // Adding dashboard device numbers
        Stream.of(activatedNumbers.getDeviceNumbers())
                .forEach(number -> {
                    new DashboardNumberExpandedModel()
                            .id(number.getNumber())
                            .setNumberDetails(number)
                            .setNoPrimaryLabel(isOnlyOneNumber)
                            .setListener(dashboardToolbarListeners)
                            .setCurrentNumber(currentNumber)
                            .setRightArrow(isRightArrowVisible)
                            .addTo(this);
                });
        // Added last, so the add-SIM row sits below every number; its click goes to
        // numbersListeners.
        if(addSimFeatureAvailable){
            new AddNewSimModel()
                    .id("HelpRaiseComplaintModel_")
                    .onMainInteractionListener(numbersListeners)
                    .addTo(this);
        }

    }


    public void setActivatedNumbers(GroupedActivatedNumbers activatedNumbers, boolean isOnlyOneNumber) {
        this.activatedNumbers = activatedNumbers;
        this.isOnlyOneNumber = isOnlyOneNumber;
        // Both values are stored before the rebuild request, so the next build sees them together.
        requestModelBuild();
    }

    public void setCurrentNumber(NumberDetails currentNumber) {
        this.currentNumber = currentNumber;
        requestModelBuild();
    }

    /**
     * Sets every field that the first constructor leaves at its default; the numbers still arrive
     * later through setActivatedNumbers.
     */
    public HomeNumbersExpandedController(NumberClickListener dashboardToolbarListeners,AccountView numbersListeners, boolean isRightArrowVisible,boolean addSimFeatureAvailable){
        this.numbersListeners = numbersListeners;
        this.isRightArrowVisible = isRightArrowVisible;
        this.dashboardToolbarListeners = dashboardToolbarListeners;
        this.addSimFeatureAvailable = addSimFeatureAvailable;
    }
}
