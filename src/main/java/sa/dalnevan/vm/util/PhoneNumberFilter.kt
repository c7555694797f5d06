package sa.dalnevan.vm.util

import android.text.InputFilter
import android.text.Spanned
import app.repository.BusinessConfigRepository
import sa.dalnevan.vm.type.DataSource
import java.util.regex.Pattern

class PhoneNumberFilter : InputFilter {

    /**
     * Read once, when the filter is created. The cached business config regex is used if set,
     * otherwise the built-in default.
     */
    private val srcRegexVMPattern = Pattern.compile(
        if (BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle().numberRegex != null)
            BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle().numberRegex
        else "(?:\\+?0*?966)?0?5[0-9]{8}"
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Null accepts the edit unchanged. The check looks at the text before the edit, so the
        // keystroke that completes a number still goes through; an edit that replaces a selection
        // (dstart < dend) is not further input and goes through too.
        return if (dstart == dend && srcRegexVMPattern.matcher(dest.toString()).matches()) "" else null // once the current text is a full number, block further input
    }
}
