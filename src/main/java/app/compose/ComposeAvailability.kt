package app.compose

import androidx.compose.ui.Modifier

object ComposeAvailability {

    /**
     * Any Throwable while resolving Modifier, such as a missing class, yields false.
     */
    fun isComposeAvailable(): Boolean {
        return try {
            Modifier.Companion // Try to resolve a Compose symbol
            return true
        } catch (e: Throwable) {
            return false
        }
    }
}
