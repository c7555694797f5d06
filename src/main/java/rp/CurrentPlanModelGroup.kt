package rp

/** Checks of dispatcher settings. */
object CurrentPlanModelGroup {
    /** A dispatcher's parallelism must be at least 1. */
    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
