/*
 * Wraps String.format so that a bad pattern or bad arguments return the pattern itself instead of
 * throwing; for example, format2("%d", "x") returns "%d".
 */
package sa.dalnevan.vm.util

import java.util.Locale

object StringFormatter {

    @JvmStatic
    fun format2(
        format: String,
        vararg args: Any,
    ): String {
        return formatWithLocale(null, format, *args)
    }

    @JvmStatic
    fun formatWithLocale(
        locale: Locale?,
        format: String,
        vararg args: Any,
    ): String {
        return try {
            // A null locale means String.format applies no localization.
            String.format(locale, format, *args)
        } catch (e: Exception) {
            format
        }
    }

}
