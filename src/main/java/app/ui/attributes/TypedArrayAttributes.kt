/*
 * Implements StyleableAttributes over an Android TypedArray. Reference getters first compare the
 * attribute's referenced id with the special ids and return null or 0 on a match. The other
 * getters read the value directly and fall back to fixed defaults.
 */
package app.ui.attributes

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import fonts.FontResourceLoader

class TypedArrayAttributes(
        private val context: Context,
        private val typedArray: TypedArray
) : StyleableAttributes() {

    /**
     * A non-reference attribute yields 0 here, so only references can match a special id.
     */
    private fun isSpecialAttr(index: Int) = isSpecialResourceId(typedArray.getResourceId(index, 0))

    override fun getBoolean(index: Int): Boolean = typedArray.getBoolean(index, false)

    override fun getColorStateList(index: Int): ColorStateList? {
        return if (isSpecialAttr(index)) null else typedArray.getColorStateList(index)
    }

    /**
     * Returns -1 when the attribute is absent.
     */
    override fun getDimensionPixelSize(index: Int): Int = typedArray.getDimensionPixelSize(index, -1)

    override fun getDrawable(index: Int): Drawable? {
        return if (isSpecialAttr(index)) null else typedArray.getDrawable(index)
    }

    override fun getFloat(index: Int): Float = typedArray.getFloat(index, -1f)

    override fun getFont(index: Int): Typeface? {
        return if (isSpecialAttr(index)) {
            null
        } else {
            // A font resource reference is loaded by id. Otherwise the value is taken as a family
            // name string and created with the normal style.
            typedArray.getResourceId(index, 0).let { if (it != 0) FontResourceLoader.load(context, it) else Typeface.create(typedArray.getString(index),Typeface.NORMAL) }
        }
    }

    override fun getInt(index: Int): Int = typedArray.getInt(index, -1)

    /**
     * A missing value gives -1, which is the same number as MATCH_PARENT, so use hasValue to tell
     * the two apart.
     */
    override fun getLayoutDimension(index: Int): Int = typedArray.getLayoutDimension(index, -1)

    override fun getResourceId(index: Int): Int {
        // Special and missing references both give 0.
        return if (!isSpecialAttr(index)) typedArray.getResourceId(index, 0) else 0
    }

    override fun getText(index: Int): CharSequence? {
        return if (isSpecialAttr(index)) null else typedArray.getText(index)
    }

    /**
     * Skips the special-id check, so it can return true where the reference getters return null.
     */
    override fun hasValue(index: Int): Boolean = typedArray.hasValue(index)

    override fun recycle() {
        // After this call the TypedArray must not be read, so call it last.
        typedArray.recycle()
    }
}
