/*
 * Gson-bound holder for the is_activate flag, exposed read-only through isActivate().
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class ActivatedStatus extends ObjectDataModel {

    @SerializedName("is_activate")
    private boolean isActivate;

    public boolean isActivate() {
        return isActivate;
    }
}
