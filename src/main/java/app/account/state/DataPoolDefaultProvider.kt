/*
 * Builds the initial data pool status flow, an UNDEFINED ResponseState with the two remaining
 * arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.data_pool.DataPoolStatus
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object DataPoolDefaultProvider : () -> MutableStateFlow<ResponseState<DataPoolStatus>> {
    /**
     * Every invoke returns a separate flow, so state written to one is not seen by another.
     */
    override fun invoke(): MutableStateFlow<ResponseState<DataPoolStatus>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }


}
