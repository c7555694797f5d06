/*
 * Creates a new MutableSharedFlow of void response states on each call, using default settings, so
 * nothing is replayed to late collectors.
 */
package app.account.state

import kotlinx.coroutines.flow.MutableSharedFlow
import sa.dalnevan.vm.ui.base.ResponseState

object BundlePagerFactory : () -> MutableSharedFlow<ResponseState<Void>> {

    override fun invoke(): MutableSharedFlow<ResponseState<Void>> {
        return MutableSharedFlow()
    }

}
