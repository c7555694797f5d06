/*
 * Lets fragments run API flows of ResponseState and turns each emitted status into progress-view
 * and error-dialog updates. handleApiCall starts collection in the fragment's lifecycle scope, and
 * StateCollector sends every state back to setLoading, showError or the overridable onSuccess
 * hook.
 */
package app.payment.ui

import androidx.lifecycle.lifecycleScope
import app.network.ApiException2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.util.DialogUtils
import sa.dalnevan.vm.util.ViewUtils

open class RenewPlanModelGroupHelper : VirginFragment2() {

    protected fun <T : Any> handleApiCall(
        flow: Flow<ResponseState<T>>?,
        showErrors: Boolean = true
    ) {
        // Collection ends when lifecycleScope is cancelled; a null flow launches a coroutine that
        // does nothing.
        lifecycleScope.launch {
            flow?.collect(StateCollector(this@RenewPlanModelGroupHelper, showErrors))
        }
    }

    /**
     * Holds the fragment so each state can drive that fragment's views and callbacks.
     */
    private class StateCollector<T : Any?> constructor(
        private val view: RenewPlanModelGroupHelper,
        private val showErrors: Boolean
    ) : FlowCollector<ResponseState<T>> {

        override suspend fun emit(value: ResponseState<T>) {
            handleState(value)
        }

        private suspend fun handleState(state: ResponseState<T>) {
            when (state.status) {
                // LOADING and UNDEFINED only toggle the progress view. ERROR hides the progress
                // view.
                ResponseStatus.LOADING -> view.setLoading(true)
                ResponseStatus.ERROR -> {
                    view.setLoading(false)
                    if (showErrors)
                        view.showError(state.error)
                }
                ResponseStatus.SUCCESS -> {
                    // Hides the progress view through ViewUtils.hide, then calls onSuccess.
                    ViewUtils.hide(view.progress)
                    view.onSuccess()
                }
                ResponseStatus.UNDEFINED -> view.setLoading(false)
            }
        }
    }

    protected fun showError(apiException: ApiException2?) {
        DialogUtils.showApiErrorFragment(baseActivity, apiException)
    }

    /**
     * Does nothing by default; it runs once for each SUCCESS state, so a flow that emits several
     * successes calls it several times.
     */
    protected open fun onSuccess() = Unit

    protected fun setLoading(show: Boolean) {
        ViewUtils.setVisibleOrGone(progress, show)
    }
}
