/*
 * Names foreground and background process importance, each with a key string.
 */
package app.startup

enum class ProcessImportance(val keyValue:String) {

    FOREGROUND("foreground"),
    BACKGROUND("background")
}
