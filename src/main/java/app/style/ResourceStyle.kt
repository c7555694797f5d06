/*
 * Style source backed by an Android style resource, always reported as enabled.
 */
package app.style

import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.StyleRes
import app.ui.attributes.StyleableAttributes
import app.ui.attributes.TypedArrayAttributes

internal data class ResourceStyle(
    @IntRange(from = 0) @StyleRes val styleRes: Int,
    var name: String? = null
) : StyleSource {
    override val isEnabled: Boolean = true
    private val validated: Boolean = true

    override fun obtainAttributes(context: Context, attrs: IntArray): StyleableAttributes {
        // Reads the values the styleRes style defines for the requested attributes and wraps the
        // resulting TypedArray.
        return TypedArrayAttributes(context, context.obtainStyledAttributes(styleRes, attrs))
    }
}
