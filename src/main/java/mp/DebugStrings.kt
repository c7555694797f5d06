package mp

/** How objects are named in debug text: simple class name and identity hash in hex. */
object DebugStrings {
    @JvmStatic
    fun className(value: Any): String = value::class.java.simpleName

    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
