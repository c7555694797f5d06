/*
 * Enumerates the screens shown: list, summary, success, failure and summary retry.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

enum class ExtendValidityScreen {
    EVList,
    EVSummary,
    EVSuccess,
    EVFailure,
    EVSummaryRetry
}
