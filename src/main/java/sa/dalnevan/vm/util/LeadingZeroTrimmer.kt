/*
 * Strips one leading "0" from a VirginInputTextLayout's text through its editTextView and returns
 * true, or returns false when the text has no leading zero.
 */
package sa.dalnevan.vm.util

import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout

class LeadingZeroTrimmer : ValidationUtils2() {
    companion object {
        fun VirginInputTextLayout.removeLeadingZero(): Boolean {
            val input = text.toString()

            if (input.startsWith("0")) {
                // Only one zero goes per call, so "007" becomes "07" and a lone "0" becomes empty.
                editTextView?.setText(
                    input.takeIf { it.length > 1 }?.substring(1) ?: ""
                )
                return true
            }

            return false
        }
    }
}
