/*
 * Supplies a new state flow for API errors that begins as UNDEFINED with both other fields null.
 */
package app.account.state

import app.network.ApiException2
import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object ErrorDefaultProvider : () ->  MutableStateFlow<ResponseState<ApiException2>>{

    /**
     * No instance is cached; each call allocates its own flow.
     */
    override fun invoke(): MutableStateFlow<ResponseState<ApiException2>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }

}
