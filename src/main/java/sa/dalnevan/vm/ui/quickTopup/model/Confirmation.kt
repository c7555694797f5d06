/*
 * Holds a top-up's balance, number, and recharge amount before and after VAT.
 */
package sa.dalnevan.vm.ui.quickTopup.model

data class Confirmation(
    val Balance : Double,
    val Number : String,
    val RechargeAmount : Double,
    val RechargeAmountWithVat : Double,

)
