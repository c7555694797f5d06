/*
 * Base contract for views: each view reports a ViewState, and detaching does nothing by default.
 */
package app.view

interface BaseView {
    fun getState(): ViewState

    fun onDetach2() {}
}
