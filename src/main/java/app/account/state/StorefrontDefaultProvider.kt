/*
 * Zero-argument factory for a storefront state flow; its initial ResponseState is UNDEFINED with
 * both remaining arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.storefront.StorefrontModel
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object StorefrontDefaultProvider : () -> MutableStateFlow<ResponseState<StorefrontModel>>{

    /**
     * Every invocation allocates a new MutableStateFlow.
     */
    override fun invoke(): MutableStateFlow<ResponseState<StorefrontModel>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }

}
