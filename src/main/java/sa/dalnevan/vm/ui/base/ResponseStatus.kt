/*
 * Lists the four states a ResponseState can report.
 */
package sa.dalnevan.vm.ui.base

enum class ResponseStatus {
    SUCCESS, ERROR, LOADING, UNDEFINED
}
