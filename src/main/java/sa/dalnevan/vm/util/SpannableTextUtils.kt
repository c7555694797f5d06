/*
 * Turns a SpannableStringModel into styled text in one of three ways. buildSpannable styles the
 * parts of fullText marked with <b>…</b>. applyClickableText styles the first occurrence of
 * clickableText inside fullText. appendClickableText appends the separator and clickableText after
 * fullText and styles that tail. Each first lays size, color and typeface spans over the whole
 * base text, then adds the clickable-style spans over the highlighted range. The spans set here
 * change only size, color and font, and the two clickable helpers also push the result into the
 * model's TextView.
 */
package sa.dalnevan.vm.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import spans.CustomTypefaceSpan
import sa.friendimobile.vm.R

object SpannableTextUtils {
    @JvmStatic
    fun buildSpannable(spannableStringModel: SpannableStringModel): SpannableStringBuilder {
        val context = spannableStringModel.context
        // <br> becomes a newline and <r> and </r> are dropped before any span is set. <b> tags
        // stay in for the loop below, so the base spans at first include them.
        val fulText = spannableStringModel.fullText!!
            .replace("<br>", "\n")
            .replace("<r>", "")
            .replace("</r>", "")
        val ssBuilder = SpannableStringBuilder(fulText);
        // AbsoluteSizeSpan built from a bare int takes pixels, so the default size of 11 means 11
        // px.
        ssBuilder.setSpan(
            AbsoluteSizeSpan(spannableStringModel.fullTextFontSize),
            0, ssBuilder.length,
            0
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(spannableStringModel.fullTextFontColor),
            0, ssBuilder.length,
            0
        )
        // A typeface of 0 or less falls back to the bundled regular font.
        ssBuilder.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context!!,
                    if (spannableStringModel.fullTextTypeface > 0) spannableStringModel.fullTextTypeface else R.font.virgin_font_regular
                )
            ),
            0,
            ssBuilder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        // Only checks that both tags occur somewhere. The loop pairs each <b> with the next </b>
        // after it, and an unmatched <b> ends the loop and stays in the text.
        if (ssBuilder.contains("<b>") && ssBuilder.contains("</b>")) {
            var startIndex = 0
            while (startIndex < ssBuilder.length) {
                // The search can restart at the old startIndex instead of 0 because the tags
                // handled so far have already been deleted. endIndex is searched from startIndex,
                // so a </b> before the opening tag is ignored.
                startIndex = ssBuilder.toString().indexOf("<b>", startIndex)
                val endIndex = ssBuilder.toString().indexOf("</b>", startIndex)
                if (startIndex == -1 || endIndex == -1) {
                    break
                }
                // The range starts at the <b> tag itself and ends just before </b>. The deletions
                // below then shrink it to the inner text. Example: "a<b>xy</b>" gives range 1..6.
                // Deleting </b> leaves it at 1..6, and deleting <b> turns the text into "axy" with
                // range 1..3, which is "xy".
                ssBuilder.setSpan(
                    AbsoluteSizeSpan(spannableStringModel.clickableTextFontSize),
                    startIndex,
                    endIndex,
                    0
                )
                ssBuilder.setSpan(
                    ForegroundColorSpan(spannableStringModel.clickableTextFontColor),
                    startIndex, endIndex, 0
                )
                ssBuilder.setSpan(
                    CustomTypefaceSpan(
                        ResourcesCompat.getFont(
                            context!!,
                            if (spannableStringModel.clickAbleTextTypeface > 0) spannableStringModel.clickAbleTextTypeface else R.font.virgin_font_bold
                        )
                    ),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // The closing tag goes first so that startIndex is still valid. Deleting <b> first
                // would move the closing tag 3 places left of endIndex.
                ssBuilder.delete(endIndex, endIndex + 4)
                ssBuilder.delete(startIndex, startIndex + 3)
            }
        }
        return ssBuilder;
    }

    /**
     * With no textView the safe call skips the whole call, and no spannable is built.
     */
    @JvmStatic
    fun setSpannableText(spannableStringModel: SpannableStringModel) {
        spannableStringModel.textView?.setText(
            buildSpannable(spannableStringModel),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Example: fullText "Read terms here" with clickableText "terms" styles the range 5..10. No
     * tag replacement happens here, so any markup stays literal.
     */
    @JvmStatic
    fun applyClickableText(spannableStringModel: SpannableStringModel) {
        val context = spannableStringModel.context
        val textToShow: String =
            spannableStringModel.fullText!!
        val textToClick: String =
            spannableStringModel.clickableText!!

        // clickableText must occur in fullText. Otherwise indexOf returns -1, and a span with a
        // negative start is rejected by setSpan.
        val startOfTextToClick: Int = textToShow.indexOf(textToClick)
        val endOfTextToClick: Int = startOfTextToClick + textToClick.length
        val ssBuilder = SpannableStringBuilder(textToShow);
        ssBuilder.setSpan(
            AbsoluteSizeSpan(spannableStringModel.fullTextFontSize),
            0, textToShow.length,
            0
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(spannableStringModel.fullTextFontColor),
            0, textToShow.length,
            0
        )
        ssBuilder.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context!!,
                    if (spannableStringModel.fullTextTypeface > 0) spannableStringModel.fullTextTypeface else R.font.virgin_font_regular
                )
            ),
            0,
            textToShow.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        ssBuilder.setSpan(
            AbsoluteSizeSpan(spannableStringModel.clickableTextFontSize),
            startOfTextToClick,
            endOfTextToClick,
            0
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(spannableStringModel.clickableTextFontColor),
            startOfTextToClick, endOfTextToClick, 0
        )
        ssBuilder.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context!!,
                    if (spannableStringModel.clickAbleTextTypeface > 0) spannableStringModel.clickAbleTextTypeface else R.font.virgin_font_bold
                )
            ),
            startOfTextToClick,
            endOfTextToClick,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Unlike appendClickableText, this method sets no movement method.
        spannableStringModel.textView?.setText(
            ssBuilder,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Example: fullText "Agree to", separator " " and clickableText "terms" show "Agree to terms".
     * Clickable styling covers 8..14, which includes the separator.
     */
    @JvmStatic
    fun appendClickableText(spannableStringModel: SpannableStringModel) {
        // LinkMovementMethod acts only on ClickableSpan ranges. The spans below are size, color
        // and font only.
        if (spannableStringModel.clickAble) {
            spannableStringModel.textView?.movementMethod =
                LinkMovementMethod.getInstance()
        }
        val context = spannableStringModel.context
        val textToShow: String =
            spannableStringModel.fullText!!
        val textToClick: String =
            spannableStringModel.clickableText!!

        val ssBuilder = SpannableStringBuilder(textToShow);
        val foregroundColorSpan =
            AbsoluteSizeSpan(spannableStringModel.fullTextFontSize)
        ssBuilder.setSpan(
            foregroundColorSpan,
            0, textToShow.length,
            0
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(spannableStringModel.fullTextFontColor),
            0, textToShow.length,
            0
        )
        // Because of SPAN_EXCLUSIVE_INCLUSIVE, the appends below stretch this regular-font span
        // over the separator and clickableText, so that tail carries both font spans.
        ssBuilder.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context!!,
                    if (spannableStringModel.fullTextTypeface > 0) spannableStringModel.fullTextTypeface else R.font.virgin_font_regular
                )
            ),
            0,
            textToShow.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        // separatorText is dereferenced with !! on the next line, so it must be non-null.
        ssBuilder.append(spannableStringModel.separatorText)

        val startOfTextToClick: Int = textToShow.length+spannableStringModel.separatorText!!.length
        val endOfTextToClick: Int = startOfTextToClick + textToClick.length
        ssBuilder.append(textToClick)
        // The spans start at textToShow.length, not at startOfTextToClick, so the separator takes
        // the clickable style too. startOfTextToClick is only used to compute the end.
        ssBuilder.setSpan(
            AbsoluteSizeSpan(spannableStringModel.clickableTextFontSize),
            textToShow.length,
            endOfTextToClick,
            0
        )
        ssBuilder.setSpan(
            ForegroundColorSpan(spannableStringModel.clickableTextFontColor),
            textToShow.length, endOfTextToClick, 0
        )
        ssBuilder.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context!!,
                    if (spannableStringModel.clickAbleTextTypeface > 0) spannableStringModel.clickAbleTextTypeface else R.font.virgin_font_bold
                )
            ),
            textToShow.length,
            endOfTextToClick,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        spannableStringModel.textView?.setText(
            ssBuilder,
            TextView.BufferType.SPANNABLE
        )
    }
}
