/*
 * Creates a new void response state flow on each call, starting as UNDEFINED with the other two
 * arguments null.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableStateFlow
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus

object VoidDefaultProvider2 : () ->  MutableStateFlow<ResponseState<Void>>{

    override fun invoke():  MutableStateFlow<ResponseState<Void>> {
        return MutableStateFlow(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }

}
