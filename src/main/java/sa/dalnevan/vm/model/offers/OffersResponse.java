/*
 * Gson target for a response whose Offers key holds the list of offers.
 */
package sa.dalnevan.vm.model.offers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.ListUtils;

public class OffersResponse {
    @SerializedName("Offers")
    private List<OfferItem> offersList;

    public List<OfferItem> getOffersList() {
        // When ListUtils.isEmpty is true, a new ArrayList is returned instead of the stored field,
        // so anything added to it is not kept.
        return ListUtils.isEmpty(offersList) ? new ArrayList<>() : offersList;
    }

    public void setOffersList(List<OfferItem> items) {
        this.offersList = items;
    }
}
