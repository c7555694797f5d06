package metrics

/** Hands back a value each time it is asked, so the value is read at call time. */
fun interface Supplier<T> {
    fun get(): T
}
