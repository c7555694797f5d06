/*
 * Defines a typed reader for styleable view attributes, indexed by StyleableRes positions, which
 * subclasses back with a concrete attribute source. A subclass passes an attribute's referenced id
 * to isSpecialResourceId to decide whether to treat that attribute as unset. The check runs
 * against the shared companion set. The recycle method releases the underlying source, so it comes
 * after the last read.
 */
package app.ui.attributes

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.AnyRes
import androidx.annotation.Px
import androidx.annotation.StyleableRes
import app.resids.AttrResIds
import app.resids.ColorResIds
import app.resids.DrawableResIds
import resids.ExtraResIds
import app.resids.LayoutResIds
import app.resids.StringResIds

abstract class StyleableAttributes {

    // An attribute pointing at one of these ids is treated as having no value
    protected fun isSpecialResourceId(@AnyRes
                                      resourceId: Int) = resourceId in specialResourceIds

    abstract fun getBoolean(
            @StyleableRes index: Int
    ): Boolean

    abstract fun getColorStateList(
            @StyleableRes
            index: Int
    ): ColorStateList?

    @Px
    abstract fun getDimensionPixelSize(
            @StyleableRes
            index: Int
    ): Int

    abstract fun getDrawable(
            @StyleableRes
            index: Int
    ): Drawable?

    abstract fun getFloat(
            @StyleableRes
            index: Int
    ): Float

    abstract fun getFont(
            @StyleableRes
            index: Int
    ): Typeface?

    abstract fun getInt(
            @StyleableRes index: Int
    ): Int

    abstract fun getLayoutDimension(
            @StyleableRes index: Int
    ): Int

    /**
     * Returns an id usable for resource lookups. The TypedArray subclass returns 0 both for
     * special ids and for missing ones.
     */
    abstract fun getResourceId(
            @StyleableRes
            index: Int
    ): Int

    abstract fun getText(
            @StyleableRes
            index: Int
    ): CharSequence?

    abstract fun hasValue(index: Int): Boolean

    abstract fun recycle()

    companion object {
        // Built once with the companion object. Membership is a set lookup on the ID constant from
        // each resids holder.
        private val specialResourceIds = setOf(
                AttrResIds.ID,
                LayoutResIds.ID,
                ColorResIds.ID,
                DrawableResIds.ID,
                ExtraResIds.ID,
                StringResIds.ID
        )
    }
}
