/*
 * Callback contract for receiving a LineStatus value through checkStatus.
 */
package app.dashboard.callbacks

import sa.dalnevan.vm.ui.dashboard.enums.LineStatus

interface LineStatusCallback {
    fun checkStatus(status : LineStatus)
}
