package http2

class Settings2 {
  /** Bit set of the ids that have a value. */
  private var presentFlags: Int = 0

  private val values = IntArray(COUNT)

  operator fun get(id: Int): Int = values[id]

  /** Returns -1 if unset. */
  fun headerTableSize(): Int = if (presentFlags and 2 != 0) values[1] else -1

  fun maxConcurrentStreams(): Int =
    if (presentFlags and 16 != 0) values[4] else Int.MAX_VALUE

  /** Returns 65535 if unset. */
  fun getMaxFrameSize() =
    if (presentFlags and 128 != 0) values[7] else 65535

  /** Returns [defaultValue] if unset. */
  fun getInitialWindowSize(defaultValue: Int): Int =
    if (presentFlags and 32 != 0) values[5] else defaultValue

  /**
   * Bit n of presentFlags marks id n as set, so 2 is id 1, 16 is id 4, 32 is id 5 and 128 is id 7.
   */
  fun isSet(id: Int) = presentFlags and (1 shl id) != 0

  fun size(): Int = Integer.bitCount(presentFlags)

  operator fun set(id: Int, value: Int): Settings2 {
    // Ids outside 0 until 10 are ignored without error; returns this for chaining.
    if (id >= 0 && id < values.size) {
      presentFlags = presentFlags or (1 shl id)
      values[id] = value
    }
    return this
  }

  /**
   * Only ids set in other overwrite; ids unset there keep their current value.
   */
  fun merge(other: Settings2) {
    for (i in 0 until COUNT) {
      if (!other.isSet(i)) continue
      set(i, other[i])
    }
  }

  companion object {
    /** Number of setting slots. */
    private const val COUNT = 10
  }
}
