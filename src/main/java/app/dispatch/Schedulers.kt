package app.dispatch

/** The shared worker pools. */
internal object Schedulers {
    /** The pool behind [DefaultDispatcher]: one worker per processor. */
    @JvmField
    val Default = ThreadPoolDispatcher(
        RechargeRepository.MAX_PARALLELISM,
        RechargeRepository.MAX_PARALLELISM,
        60_000_000_000L,
        "DefaultDispatcher"
    )
}
