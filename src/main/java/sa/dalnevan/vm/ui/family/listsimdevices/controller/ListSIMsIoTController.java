/*
 * Lists pending SIMs as Epoxy rows: SIM rows for FAMILY, device rows for IOT. An add-SIM tile
 * follows when the eligibility status says the user is eligible. setList and setEligibleStatus
 * each store their value and request a rebuild, so the two can arrive in either order. areAllPaid
 * reports whether every listed SIM is paid.
 */
package sa.dalnevan.vm.ui.family.listsimdevices.controller;

import com.airbnb.epoxy.EpoxyController;

import app.family.simlist.AddSimModel;
import app.family.simlist.DeviceModel;
import app.family.simlist.SimModel;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.util.ListUtils;

public class ListSIMsIoTController extends EpoxyController {

    private CategoryType type;
    private EligibleStatus eligibleStatus;
    private List<PendingSIM> list;
    private Listener listener;

    AddSimModel addSimModel;

    public ListSIMsIoTController(CategoryType type, Listener listener) {
        super();
        this.type = type;
        this.listener = listener;
    }

    /**
     * A null or empty list gives false, not true. For example, two SIMs with one unpaid also give
     * false; both must be paid to get true.
     */
    public boolean areAllPaid() {
        if (ListUtils.isNotEmpty(list)) {

            // all items are paid
            return Stream.of(list)
                    .allMatch(PendingSIM::isPaid);
        }

        return false;
    }

    @Override
    protected void buildModels() {

        // Row ids come from list positions ("sim_model0", "device_model1"), so reordering the list
        // changes which SIM holds which id.
        if (ListUtils.isNotEmpty(list)) {

            // Any category other than FAMILY or IOT adds no rows.
            switch (type) {

                case FAMILY:
                    Stream.of(list)
                            .forEachIndexed((i, pSim) ->

                                    new SimModel()
                                            .setListener(listener)
                                            .setPendingSim(pSim)
                                            .id("sim_model" + i).addTo(this));
                    break;

                case IOT:
                    Stream.of(list)
                            .forEachIndexed((i, pSim) ->

                                    new DeviceModel()
                                            .setListener(listener)
                                            .setPendingSim(pSim)
                                            .id("device_model" + i).addTo(this));
                    break;
            }
        }

        // The add tile always comes last and appears only when a status has been set and reports
        // eligible. A null status hides it.
        if (eligibleStatus != null && eligibleStatus.isEligible()) {
            addSimModel = new AddSimModel();
            addSimModel.id("add_sim_model");
            addSimModel
                    .setListener(listener)
                    .addTo(this);
        }

    }

    public void setEligibleStatus(EligibleStatus eligibleStatus) {
        this.eligibleStatus = eligibleStatus;
        requestModelBuild();
    }

    public void setList(List<PendingSIM> list) {
        this.list = list;
        requestModelBuild();
    }

    /**
     * This listener list is used for callbacks related with listing the devices
     */
    public interface Listener {

        void onAddSimClicked();

        void onSimClicked(PendingSIM pendingSim);

        void onDeviceClicked(PendingSIM pendingSim);
    }
}
