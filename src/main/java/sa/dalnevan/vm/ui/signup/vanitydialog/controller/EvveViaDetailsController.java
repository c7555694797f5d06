/*
 * Builds the Epoxy rows for a list of vanity number details. Setting the list stores it and
 * requests a rebuild. Each build sorts the entries by ascending price and adds one model per
 * entry, keyed by the entry's id.
 */
package sa.dalnevan.vm.ui.signup.vanitydialog.controller;

import com.annimon.stream.Stream;

import vanity.epoxy.EvveViaDetailsModel;

import java.util.List;

import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.ui.base.controllers.EpoxyRxController;
import sa.dalnevan.vm.util.ListUtils;

public class EvveViaDetailsController extends EpoxyRxController {
    private List<EvveViaDetails> listVanityDetails;

    public void setListVanityDetails(List<EvveViaDetails> listVanityDetails) {
        this.listVanityDetails = listVanityDetails;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // A null or empty list adds no models, so the rebuilt list is empty.
        if (ListUtils.isNullOrEmpty(listVanityDetails)) {
            return;
        }
        // The sort runs on a stream over the stored list, so the field keeps its original order.
        // For example, prices 30, 10 and 20 become rows 10, 20, 30.
        Stream.of(listVanityDetails).sorted((o1, o2) -> Double.compare(o1.getPrice(), o2.getPrice())).forEachIndexed((index, evveViaDetails) -> new EvveViaDetailsModel().id(evveViaDetails.getId()).setEvveViaDetails(evveViaDetails).addTo(EvveViaDetailsController.this));
    }
}
