/*
 * Holds the text, sizes, colors, typefaces and target view that SpannableTextUtils reads to style
 * a string. The constructor is private, so instances come from the nested Builder, which fills in
 * defaults and resolves unset colors from context. The model is Parcelable: writeToParcel writes
 * the eleven plain fields in a fixed order and createFromParcel reads them back in that order.
 * textView and context are not written. Nulls take their slots, so a model read from a parcel has
 * both set to null.
 */
package sa.dalnevan.vm.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import androidx.core.content.ContextCompat
import sa.friendimobile.vm.R

/**
 * All fields are read-only. The color fields hold resolved color ints, not resource ids. The
 * typeface fields hold font resource ids, and 0 or less selects the default font in
 * SpannableTextUtils.
 */
class SpannableStringModel private constructor(val fullText: String?, val clickableText: String?, val separatorText: String?, val fullTextFontSize: Int, val fullTextFontColor: Int, val clickableTextFontSize: Int, val clickableTextFontColor: Int, val underLine: Boolean, val clickAble: Boolean, val fullTextTypeface: Int, val clickAbleTextTypeface: Int, val textView: TextView?, val context: Context?) : Parcelable {

    /**
     * The order here must match the reads in createFromParcel exactly: three strings, four ints,
     * two booleans as ints, two typeface ints, then two nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullText)
        parcel.writeString(clickableText)
        parcel.writeString(separatorText)
        parcel.writeInt(fullTextFontSize)
        parcel.writeInt(fullTextFontColor)
        parcel.writeInt(clickableTextFontSize)
        parcel.writeInt(clickableTextFontColor)
        // Booleans go out as 1 for true and 0 for false. The reader treats any nonzero value as
        // true.
        parcel.writeInt(if (underLine) 1 else 0)
        parcel.writeInt(if (clickAble) 1 else 0)
        parcel.writeInt(fullTextTypeface)
        parcel.writeInt(clickAbleTextTypeface)
        // null fills the textView and context slots so that the reader's count of values stays
        // aligned.
        parcel.writeValue(null)
        parcel.writeValue(null)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpannableStringModel> {
        override fun createFromParcel(parcel: Parcel): SpannableStringModel {
            // Kotlin evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote it. The last two reads return the nulls written there.
            return SpannableStringModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readValue(SpannableStringModel::class.java.classLoader) as TextView?, parcel.readValue(SpannableStringModel::class.java.classLoader) as Context?)
        }

        /**
         * Used when a Parcelable array is created. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<SpannableStringModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Defaults: separatorText is "" rather than null because appendClickableText takes its length.
     * Typeface 0 makes SpannableTextUtils fall back to the bundled regular or bold font. Sizes
     * default to 11. Colors left unset take the primary text color, read from context at build.
     */
    data class Builder(
        private var fullText: String? = null,
        private var clickableText: String? = null,
        private var separatorText: String? = "",
        private var fullTextFontSize: Int = 11,
        private var fullTextFontColor: Int? = null,
        private var clickableTextFontSize: Int = 11,
        private var clickableTextFontColor: Int? = null,
        private var underLine: Boolean = false,
        private var clickAble: Boolean = true,
        private var fullTextTypeface: Int = 0,
        private var clickAbleTextTypeface: Int = 0,
        private var textView: TextView? = null,
        private var context: Context? = null
    ) {

        /**
         * Each setter returns this Builder, so calls can be chained in any order, and a later call
         * overwrites an earlier one. Once a color setter has been called, its color can no longer
         * fall back to the context default.
         */
        fun setFullText(fullText: String?) = apply { this.fullText = fullText }
        fun setClickableText(clickableText: String?) = apply { this.clickableText = clickableText }
        fun setSeparatorText(separatorText: String?) = apply { this.separatorText = separatorText }
        fun setFullTextFontSize(fullTextFontSize: Int) = apply { this.fullTextFontSize = fullTextFontSize }
        fun setFullTextFontColor(fullTextFontColor: Int) = apply { this.fullTextFontColor = fullTextFontColor }
        fun setClickableTextFontSize(clickableTextFontSize: Int) = apply { this.clickableTextFontSize = clickableTextFontSize }
        fun setClickableTextFontColor(clickableTextFontColor: Int) = apply { this.clickableTextFontColor = clickableTextFontColor }
        fun setUnderLine(underLine: Boolean) = apply { this.underLine = underLine }
        fun setClickAble(clickAble: Boolean) = apply { this.clickAble = clickAble }
        fun setFullTextTypeface(fullTextTypeface: Int) = apply { this.fullTextTypeface = fullTextTypeface }
        fun setClickAbleTextTypeface(clickAbleTextTypeface: Int) = apply { this.clickAbleTextTypeface = clickAbleTextTypeface }
        fun setTextView(textView: TextView?) = apply { this.textView = textView }
        /**
         * context is read by build when either color is unset. Every SpannableTextUtils helper
         * also reads it to load fonts.
         */
        fun setContext(context: Context?) = apply { this.context = context }
        /**
         * No validation happens here. fullText, context and, for the clickable helpers,
         * clickableText are later dereferenced with !!, so they must be set before use; context is
         * read here already when a font color is left unset.
         */
        fun build() = SpannableStringModel(fullText, clickableText, separatorText, fullTextFontSize, fullTextFontColor ?: ContextCompat.getColor(context!!, R.color.color_text_primary), clickableTextFontSize, clickableTextFontColor ?: ContextCompat.getColor(context!!, R.color.color_text_primary), underLine, clickAble, fullTextTypeface, clickAbleTextTypeface, textView, context)
    }
}
