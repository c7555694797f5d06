/*
 * Renders a single validity row for the selected service pack, with the build requested from the
 * constructor. With no setters, the shown pack stays fixed for the controller's lifetime.
 */
package sa.dalnevan.vm.ui.pack_details.controller;

import com.airbnb.epoxy.EpoxyController;

import app.pack.callback.PackListener;

import app.pack.ui.PackDetailsModel;
import app.pack.ui.PackDetailsType;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class SpecialPackDetailsController extends EpoxyController {

    private ServicePack selectedServicePack;
    private StandalonePack standalonePack;
    private PackListener listener;

    public SpecialPackDetailsController(StandalonePack standalonePack,
                                        ServicePack selectedServicePack,
                                        PackListener listener) {
        this.selectedServicePack = selectedServicePack;
        this.standalonePack = standalonePack;
        this.listener = listener;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // Only the service pack is checked, and the standalone pack is passed to the row as given.
        if (this.selectedServicePack == null) {
            return;
        }

            // The id depends on the pack's value rather than its code or id, so two packs with
            // equal values share an id.
            new PackDetailsModel().id("validity" + selectedServicePack.getValue())
                    .setType(PackDetailsType.VALIDITY)
                    .setStandalonePack(standalonePack)
                    .setServicePack(selectedServicePack)
                    .addTo(this);
    }
}
