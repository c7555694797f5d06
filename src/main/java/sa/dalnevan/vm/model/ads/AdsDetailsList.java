/*
 * Wraps the ListOfAds array of a response, and the getter returns null when Gson found no such
 * key.
 */
package sa.dalnevan.vm.model.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class AdsDetailsList extends ObjectDataModel {

    @SerializedName("ListOfAds")
    private List<AdsDetails> adsDetailsList;

    public List<AdsDetails> getAdsDetailsList() {
        return adsDetailsList;
    }
}
