/*
 * Wraps the international roaming packs that Gson reads from "InternationalPackages". The getter
 * returns that list itself, which is null when the key is absent.
 */
package sa.dalnevan.vm.model.roaming;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class RoamingInternationalBundle extends ObjectDataModel {
    @SerializedName("InternationalPackages")
    private List<RoamingInternationalPack> roamingInternationalPackList;

    public List<RoamingInternationalPack> getRoamingInternationalPackList() {
        return roamingInternationalPackList;
    }
}
