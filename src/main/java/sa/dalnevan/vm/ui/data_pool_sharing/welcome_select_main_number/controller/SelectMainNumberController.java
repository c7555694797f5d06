/*
 * Builds an Epoxy list of the numbers that can be picked as the main number for data pool sharing.
 * A number gets one NumberItemModel when its product category matches, ignoring case, the data
 * pool category from the cached business config. A model is marked selected when its number equals
 * the current selection. setNumbers supplies the data and defaults the selection to the primary
 * number. updateSelectedNumber moves the highlight, and both methods request a rebuild, which
 * AsyncEpoxyController runs off the main thread. Item clicks go to the listener given to the
 * constructor.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.welcome_select_main_number.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.number.NumberSelectionListener;

import app.repository.BusinessConfigRepository;

import com.annimon.stream.Stream;

import numberselect.NumberItemModel;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.ListUtils;

public class SelectMainNumberController extends AsyncEpoxyController {
    private GroupedActivatedNumbers activatedNumbers;
    private NumberDetails selectedNumber;
    private NumberSelectionListener selectMainNumberController;

    public SelectMainNumberController(NumberSelectionListener selectMainNumberController) {
        this.selectMainNumberController = selectMainNumberController;
    }

    private void addNumberModel(NumberDetails number) {
        new NumberItemModel()
                .setListener(selectMainNumberController)
                .setSelected(isSelectedNumber(number))
                .id(number.getNumber())
                .setNumberDetails(number)
                .addTo(this);
    }

    private static BusinessConfig getBusinessConfig() {
        // blockingFirst holds the build thread until the cache emits. It is called once for the
        // primary number and once for each SIM number tested by the filter.
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    private boolean isSelectedNumber(NumberDetails number) {
        // With no selection nothing is highlighted. Otherwise numbers are compared as strings,
        // ignoring case.
        if (selectedNumber == null) {
            return false;
        } else {
            return selectedNumber.getNumber().equalsIgnoreCase(number.getNumber());
        }
    }

    private void setup() {
        if (activatedNumbers == null) {
            return;
        }
        // An empty or null SIM list yields no models at all, not even the primary number.
        if (ListUtils.isNotEmpty(activatedNumbers.getSimNumbers())) {
            if (activatedNumbers.getPrimaryNumber().getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getDataPoolCategory())) {
                addNumberModel(activatedNumbers.getPrimaryNumber());
            }
            // Uses the same category test as for the primary number, and also leaves out any
            // number for which isUniqePrimaryNumber is true.
            Stream.of(activatedNumbers.getSimNumbers())
                    .filter(number -> number.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getDataPoolCategory()) &&
                            !number.isUniqePrimaryNumber())
                    .forEach(number -> addNumberModel(number));
        }
    }

    @Override
    protected void buildModels() {
        setup();
    }

    public void setNumbers(GroupedActivatedNumbers activatedNumbers) {
        this.activatedNumbers = activatedNumbers;
        // Every new data set resets the highlight to the primary number, discarding an earlier
        // updateSelectedNumber choice.
        selectedNumber = activatedNumbers.getPrimaryNumber();
        requestModelBuild();
    }

    public void updateSelectedNumber(NumberDetails number) {
        selectedNumber = number;
        requestModelBuild();
    }
}
