/*
 * Shows a pending-SIM bundle as an Epoxy list. setSimPendingBundle stores the bundle and asks for
 * a rebuild. buildModels then adds one ActivationGroupModel if the bundle has at least one
 * ready-to-activate or ready-to-scan SIM. The callbacks and process type given at construction are
 * passed to that group unchanged.
 */
package sa.dalnevan.vm.ui.family.activation.controller;

import com.airbnb.epoxy.EpoxyController;

import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.util.ListUtils;

import app.model.family.PendingSimBundle;

public class ActivationFamilyController extends EpoxyController {

    private PendingSimBundle simPendingBundle;
    private CategoryType processType;
    private ActivationFamilyController.Callbacks callbacks;

    public ActivationFamilyController(Callbacks callbacks, CategoryType processType) {
        super();
        this.callbacks = callbacks;
        this.processType = processType;
    }

    @Override
    protected void buildModels() {
        // Until a non-null bundle is set, the list stays empty.
        if (simPendingBundle != null) {
            // If both lists are null or empty, no group is added, so the activation block
            // disappears entirely.
            if (!ListUtils.isEmpty(simPendingBundle.getReadyToActivate())
                    || !ListUtils.isEmpty(simPendingBundle.getReadyToScan())) {
                new ActivationGroupModel(callbacks, simPendingBundle, processType).addTo(this);
            }
        }
    }

    public void setSimPendingBundle(PendingSimBundle simPendingBundle) {
        this.simPendingBundle = simPendingBundle;
        requestModelBuild();
    }

    /**
     * all callbacks of this screen are here
     */
    public interface Callbacks {

        /**
         * deliver button clicked event
         */
        void onDeliverClicked();

        void onActivateClicked();

        void onPendingSimSelected(PendingSIM pendingSIM);

        void onPendingSimChanged(PendingSIM pendingSIM);

        void onPendingSimRemoved(PendingSIM pendingSIM);

        void onPendingSimEdited(PendingSIM pendingSIM);
    }
}
