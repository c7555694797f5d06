/*
 * Holds five SIM-selection flags that Gson maps from the sim_selection_* JSON keys, such as eSIM,
 * in-store pickup, scanning and delivery; each flag starts as false.
 */
package sa.dalnevan.vm.model

import com.google.gson.annotations.SerializedName

class TordaTroModel : ObjectDataModel() {
      @SerializedName("sim_selection_esim")
      val isTordaTroEsim = false

      @SerializedName("sim_selection_pick_in_store")
      val isTordaTroPickInStore = false

      @SerializedName("sim_selection_pick_in_store_family")
      val isFamilyTordaTroPickInStore = false

      @SerializedName("sim_selection_scan_sim")
      val isTordaTroScanSim = false

      @SerializedName("sim_selection_delivery")
      val isTordaTroDelivery = false
}
