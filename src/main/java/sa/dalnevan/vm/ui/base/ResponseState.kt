/*
 * Wraps one request's outcome as a status plus optional data and error. The factories fill in the
 * field combination for each status: only SUCCESS carries data, only ERROR carries an error, and
 * LOADING and UNDEFINED carry neither.
 */
package sa.dalnevan.vm.ui.base

import app.network.ApiException2

data class ResponseState<T>(
    val status: ResponseStatus,
    val data: T?,
    val error: ApiException2?,
) {
    companion object {
        fun <T> loading(): ResponseState<T> = ResponseState(
            ResponseStatus.LOADING,
            null,
            null,
        )

        /**
         * Data may be null even on success, so a null data field does not by itself mean failure.
         */
        fun <T> success(data: T?): ResponseState<T> = ResponseState(
            ResponseStatus.SUCCESS,
            data,
            null,
        )

        fun <T> error(error: ApiException2): ResponseState<T> = ResponseState(
            ResponseStatus.ERROR,
            null,
            error,
        )

        fun <T> undefined(): ResponseState<T> = ResponseState(
            ResponseStatus.UNDEFINED,
            null,
            null,
        )

        /**
         * Nothing requested or pending: the same state as undefined().
         */
        fun idle(): ResponseState<Nothing> = undefined()
    }
}
