package time

/** The clock that the monitoring code reads; [SYSTEM] reads the wall clock. */
fun interface TimeProvider {
    fun currentTimeMillis(): Long

    companion object {
        @JvmField
        val SYSTEM = TimeProvider { System.currentTimeMillis() }
    }
}
