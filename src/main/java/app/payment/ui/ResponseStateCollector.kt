package app.payment.ui

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * Hands each state of an API call to the screen until the owner (a fragment's view) is destroyed.
 */
object ResponseStateCollector {
    @JvmStatic
    fun collect(owner: LifecycleOwner, state: StateFlow<ResponseState<*>>, onState: Consumer<ResponseState<*>>) {
        owner.lifecycleScope.launch {
            state.collect { onState.accept(it) }
        }
    }
}
