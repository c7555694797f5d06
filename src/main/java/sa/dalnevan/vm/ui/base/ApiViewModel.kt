/*
 * Gives view models one shared loading, success and error state, responseAPI, along with helpers
 * that await deferred flows and copy each emitted ResponseState into a caller's MutableStateFlow.
 * Loading is set by requestLoading(true) or viewModelScopeWithLoader, and it is cleared by
 * returnSuccess, hideLoader, resetState or throwError. Errors reach throwError either through
 * handleErrors on a flow or through errorHandler in a coroutine context. throwError then either
 * broadcasts a session expiry or publishes the status to error and responseAPI.
 */
package sa.dalnevan.vm.ui.base

import app.analytics.AnalyticsEvents2
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.network.ApiException2
import io.reactivex.Observable

open class ApiViewModel : BaseViewModel2() {

    /**
     * Default for requestLoading's argument, read at each call; returnSuccess(true) sets it back
     * to false, and nothing in this class sets it to true.
     */
    var requestLoader = false
    /**
     * Created on first access with the UNDEFINED state, which happens during construction when the
     * job initializer below requests loading.
     */
    val responseAPI: MutableStateFlow<ResponseState<*>> by lazy {
        MutableStateFlow(ResponseState<Any?>(ResponseStatus.UNDEFINED, null, null))
    }


    /**
     * Registered under CoroutineExceptionHandler's key so that a coroutine context finds it; the
     * constructor parameter named context is the view model, not a coroutine context.
     */
    class ErrorHandlerElement(key: CoroutineExceptionHandler.Key, private val context: ApiViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the message is passed on, wrapped in a new Throwable, so
            // ApiException2.fromThrowable never sees the original exception type or cause.
            this.context.throwError(Throwable(exception.localizedMessage))
        }
    }

    /**
     * Takes effect only when added to a context such as viewModelScope.launch(errorHandler); by
     * coroutine rules it handles uncaught failures of launch, while async failures stay in the
     * Deferred and surface on await.
     */
    val errorHandler: CoroutineExceptionHandler = ErrorHandlerElement(CoroutineExceptionHandler, this)

    // Empty job started through the loader scope, which shows the loader.
    val job: Job = viewModelScopeWithLoader().launch { }

    fun requestLoading(isLoading: Boolean = requestLoader) {
        responseAPI.value =
            if (isLoading) ResponseState.loading<Any?>() else
                ResponseState.idle()
    }

    /**
     * true publishes success with no data and clears requestLoader; false only returns to idle and
     * leaves requestLoader as it was.
     */
    fun returnSuccess(isSuccess: Boolean = true) {
        if (isSuccess) {
            responseAPI.value = ResponseState.success<Any?>(null)
            requestLoader = false
        } else {
            responseAPI.value = ResponseState.idle()
        }
    }

    override fun throwError(throwable: Throwable) {
        val status = ApiException2.fromThrowable(throwable)
        // These posts reach observers later on the main thread, while responseAPI, assigned
        // directly below, changes at once.
        progressDialog.postValue(null)
        simpleProgressLoading.postValue(false)
        // This logging runs in addition to the handling below, not instead of it.
        if (status.isErrorCodeMinus10001()) {
            AnalyticsEvents2.logError(
                "payment_error",
                "${status.getCode()}",
                status.getError(),
                "Backend"
            )
        }
        // A status in the set stops here after broadcasting the session expiry: error is not
        // posted and responseAPI keeps its current value, which may still be loading.
        if (status.isErrorCodeInSet()) {
            broadcastSessionExpired(status.getError())
            return
        } else {
            error.postValue(status)
            // responseAPI passes through idle and is then set to ERROR carrying the status; a
            // StateFlow collector may see only the final ERROR.
            requestLoading(false)
            responseAPI.value = ResponseState<Any?>(ResponseStatus.ERROR, null, status)

        }
    }


    open fun resetState() {
        responseAPI.value = ResponseState.idle()
    }

    /**
     * Returns the view model scope after showing the loader.
     */

    fun viewModelScopeWithLoader(): CoroutineScope {
        val coroutinecope: CoroutineScope = viewModelScope
        // The loader is on before the caller launches anything, and it stays on until a clearing
        // method runs.
        requestLoading(true)
        return coroutinecope
    }

    suspend fun <T> awaitResponse(
        deferred: Deferred<Flow<ResponseState<T>>>,
        mutableState: MutableStateFlow<ResponseState<T>>,
        removeLoader: Boolean = false
    ): Deferred<Flow<ResponseState<T>>> {
        // Waits for the deferred's flow, then collects it to completion into mutableState; the
        // deferred returned is the same one, already completed.
        val run = deferred.await()
        wrapResponse(run, mutableState, removeLoader)
        return deferred
    }


    suspend fun <T> awaitWithErrorOnly(deferred: Deferred<Flow<ResponseState<T>>>):
            Flow<ResponseState<T>> {
        // The flow is only wrapped here, not collected; its errors reach throwError once the
        // caller collects it.
        val run = deferred.await()
        return run.handleErrors()
    }

    suspend fun <T> awaitErrorAndResponse(
        deferred: Deferred<Flow<ResponseState<T>>>,
        mutableState: MutableStateFlow<ResponseState<T>>,
        removeLoader: Boolean = false
    ) {
        val run = deferred.await()
        // Upstream exceptions go to throwError instead of being rethrown to this caller.
        wrapErrorWithResponse(run, mutableState, removeLoader)
    }


    /**
     * Runs [block] asynchronously and collects its result into [mutableState].
     */

    suspend fun <T> callAPI(
        mutableState: MutableStateFlow<ResponseState<T>>,
        removeLoader: Boolean = false,
        block: () -> Flow<ResponseState<T>>
    ) {
        // coroutineScope returns only after the async child finishes. block only builds the flow,
        // which awaitResponse then collects, and a throw from block is rethrown to the caller.
        coroutineScope {
            val deferred = async { block() }
            awaitResponse(deferred, mutableState, removeLoader)
        }
    }


    suspend fun <T> wrapResponse(
        flow: Flow<ResponseState<T>>,
        mutableState: MutableStateFlow<ResponseState<T>>,
        removeLoader: Boolean = false
    ): Flow<ResponseState<T>> {
        // Suspends until the flow completes, so the returned flow has already been run once.
        flow.collectResponse(mutableState, removeLoader)
        return flow
    }

    suspend fun <T> Flow<ResponseState<T>>.wrapResponse(
        mutableState: MutableStateFlow<ResponseState<T>>
    ): Flow<ResponseState<T>> = wrapResponse(this, mutableState, false)

    /**
     * The rename is needed because this extension and the member wrapResponseAndFinish(flow,
     * mutableState) would compile to the same JVM signature, with the receiver becoming the first
     * parameter. The wrapResponse extension above does not clash, because its member takes a third
     * parameter.
     */
    @JvmName("wrapResponseAndFinishFlow")
    suspend fun <T> Flow<ResponseState<T>>.wrapResponseAndFinish(
        mutableState: MutableStateFlow<ResponseState<T>>
    ): Flow<ResponseState<T>> = wrapResponseAndFinish(this, mutableState)

    /**
     * Subscribes through addDisposableSilentDefault, running [onNext] on each value.
     */
    fun <T : Any> Observable<T>.addDisposableSilentDefault(onNext: T.() -> Unit) {
        addDisposableSilentDefault(this) { it.onNext() }
    }

    suspend fun <T> wrapResponseAndFinish(
        flow: Flow<ResponseState<T>>,
        mutableState: MutableStateFlow<ResponseState<T>>
    ): Flow<ResponseState<T>> {
        wrapResponse(flow, mutableState, false)
        // Ends in idle, not success, unlike removeLoader = true, which publishes success.
        hideLoader()
        return flow
    }

    suspend fun <T> finishTask(
        taskList: List<Deferred<Flow<ResponseState<T>>>>,
        _finish: Boolean = true
    ): List<Deferred<Flow<ResponseState<T>>>> {
        // The tasks are neither awaited nor inspected; only responseAPI changes, and the same list
        // is returned.
        returnSuccess(_finish)
        return taskList
    }

    private suspend fun <T> Flow<ResponseState<T>>.collectResponse(
        _mstate: MutableStateFlow<ResponseState<T>>,
        _finish: Boolean = false
    ): Flow<ResponseState<T>> {
        // Each emitted state replaces the value in _mstate. With _finish true, every emission
        // publishes success, not only the last; for example, a loading-then-data sequence already
        // shows success after the loading value.
        collect {
            _mstate.value = it
            if (_finish) {
                returnSuccess()
            }
        }
        return this@collectResponse
    }


    fun hideLoader() {
        responseAPI.value = ResponseState.idle()
    }


    fun <T> Flow<ResponseState<T>>.handleErrors(): Flow<ResponseState<T>> {
        // catch sees only exceptions from upstream of this point. It hands throwError a Throwable
        // carrying only the message and ends the flow without further values, so mutableState
        // never receives an error state.
        return catch { cause ->
            throwError(Throwable(cause.localizedMessage))
        }
    }


    suspend fun <T> wrapErrorWithResponse(
        flow: Flow<ResponseState<T>>,
        mutableState: MutableStateFlow<ResponseState<T>>,
        removeLoader: Boolean = false
    ) {
        val handledFlow = flow.handleErrors()
        handledFlow.collectResponse(mutableState, removeLoader)
    }


}
