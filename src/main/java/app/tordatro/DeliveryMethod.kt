/*
 * Pairs each constant with a string; ScanSim and ActivateEsim share theirs.
 */
package app.tordatro

enum class DeliveryMethod(@JvmField val value: String) {
    DeliverSim("AskForDelivery"),
    ScanSim("SelfActivation"),
    ActivateEsim("SelfActivation"),
    PickUpSim("PayInStore"),
    NONE("");

    companion object
}
