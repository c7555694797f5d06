/*
 * Supplies styleable attributes for a context and reports whether it is enabled.
 */
package app.style

import android.content.Context
import app.ui.attributes.StyleableAttributes

internal interface StyleSource {
    val isEnabled: Boolean
    fun obtainAttributes(context: Context, attrs: IntArray): StyleableAttributes
}
