/*
 * Holds nullable feature flags and an optional listener, set once at construction, either directly
 * or from the builder's current values.
 */
package app.tordatro

import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController

class SimOptions(
    val deliveryEnabled: Boolean?,
    val scanEnabled: Boolean?,
    val activateEnabled: Boolean?,
    val pickUpEnabled: Boolean?,
    val inStoreEnabled: Boolean?,
    val shippingEnabled: Boolean?,
    val esimEnabled: Boolean?,
    val dialogEnabled: Boolean?,
    private val controller: GetSimController.SimTypeListener?
) {


    /**
     * Reads the builder's fields at call time, so later builder changes leave this instance's
     * fields unchanged.
     */
    constructor(builder: SimOptionsBuilder) : this(
        builder.deliveryEnabled,
        builder.scanEnabled,
        builder.activateEnabled,
        builder.pickUpEnabled,
        builder.inStoreEnabled,
        builder.shippingEnabled,
        builder.esimEnabled,
        builder.dialogEnabled,
        builder.controller
    )

    companion object {
        // Returns the shared builder object itself, so earlier callers' settings persist.
        @JvmStatic
        fun builder() = SimOptionsBuilder
    }


}
