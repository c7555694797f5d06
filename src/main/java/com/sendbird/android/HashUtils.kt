/*
 * Combines any number of values into one Int hash, starting at 17 and multiplying by 31 for each
 * value, with null adding 0.
 */
package com.sendbird.android

internal object HashUtils {
    @JvmStatic
    fun hash(vararg values: Any?): Int {
        // For example, hash(1, null) gives (17*31+1)*31+0 = 528*31 = 16368.
        var result = 17
        for (value in values) {
            result = result * 31 + if (null == value) 0 else hashObject(value!!)
        }
        return result
    }

    private fun hashObject(value: Any): Int {
        return when (value) {
            is Boolean -> if (value) 1231 else 1237
            is Float -> java.lang.Float.floatToRawIntBits(value)
            is Long -> hashLong(value)
            is Double -> hashDouble(value)
            is Int, is Short, is Byte -> (value as Number).toInt()
            is Char -> value.code
            else -> value.hashCode()
        }
    }

    private fun hashLong(l: Long): Int {
        // Folds the high 32 bits into the low bits, so 1L shl 32 hashes to 1.
        return (l xor (l ushr 32)).toInt()
    }

    private fun hashDouble(d: Double): Int {
        return hashLong(java.lang.Double.doubleToRawLongBits(d))
    }
}
