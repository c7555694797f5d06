/*
 * Gson-mapped pair of an optional display order and a breakdown type. Equality and hashing cover
 * both fields, so two items with the same order and type compare equal.
 */
package app.wallet

import com.google.gson.annotations.SerializedName
import sa.dalnevan.vm.ui.dashboard.wallet_brakedown.model.BreakDownType

class WalletBreakdownItem(
    @field:SerializedName("order") val order: Int? = null,
    @field:SerializedName("type") val type: BreakDownType? = null,
) {

    // <editor-fold defaultstate="collapsed" desc="equals">
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletBreakdownItem) return false

        if (order != other.order) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0; for example, order 2 with a null type gives 31 * 2 + 0 = 62.
        var result = order?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
    // </editor-fold>

    override fun toString(): String {
        return "WalletBreakDownSequence(order=$order, type=$type)"
    }
}
