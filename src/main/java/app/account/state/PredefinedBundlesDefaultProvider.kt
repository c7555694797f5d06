/*
 * Provides a fresh predefined bundle list state flow on each call, starting as UNDEFINED with the
 * other two arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object PredefinedBundlesDefaultProvider : () -> MutableStateFlow<ResponseState<PredefinedBundleList>> {

    /**
     * Nothing is cached, so separate callers get separate flows.
     */
    override fun invoke(): MutableStateFlow<ResponseState<PredefinedBundleList>> {
        return MutableStateFlow(
            ResponseState(
                ResponseStatus.UNDEFINED,
                null,
                null
            )
        )
    }

}
