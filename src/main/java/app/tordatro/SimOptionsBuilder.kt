/*
 * Collects flag values and a listener in one shared object, then build copies them into a new
 * SimOptions. Each setter returns the object itself so calls can be chained. Because this state is
 * shared and nothing resets it, a value set for one build carries into the next unless it is
 * overwritten.
 */
package app.tordatro

import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController

object SimOptionsBuilder {

    /**
     * Every flag starts as false, but the setters accept null, so a built SimOptions can hold null
     * flags.
     */
    var deliveryEnabled: Boolean? = false
        private set
    var scanEnabled: Boolean? = false
        private set
    var activateEnabled: Boolean? = false
        private set
    var pickUpEnabled: Boolean? = false
        private set
    var inStoreEnabled: Boolean? = false
        private set
    var shippingEnabled: Boolean? = false
        private set
    var esimEnabled: Boolean? = false
        private set
    var dialogEnabled: Boolean? = false
        private set
    var controller: GetSimController.SimTypeListener? = null
        private set

    fun scanEnabled(scanEnabled: Boolean?) = apply { this.scanEnabled = scanEnabled }

    fun deliveryEnabled(deliveryEnabled: Boolean?) =
        apply { this.deliveryEnabled = deliveryEnabled }

    fun esimEnabled(esimEnabled: Boolean?) = apply { this.esimEnabled = esimEnabled }

    fun dialogEnabled(dialogEnabled: Boolean?) = apply { this.dialogEnabled = dialogEnabled }

    fun activateEnabled(activateEnabled: Boolean?) = apply { this.activateEnabled = activateEnabled }

    fun inStoreEnabled(inStoreEnabled: Boolean?) = apply { this.inStoreEnabled = inStoreEnabled }

    fun shippingEnabled(shippingEnabled: Boolean?) = apply { this.shippingEnabled = shippingEnabled }

    fun pickUpEnabled(pickUpEnabled: Boolean?) = apply { this.pickUpEnabled = pickUpEnabled }

    fun controller(controller: GetSimController.SimTypeListener?) =
        apply { this.controller = controller }

    /**
     * Snapshots the current values; the builder keeps them afterward.
     */
    fun build() = SimOptions(this)

}
