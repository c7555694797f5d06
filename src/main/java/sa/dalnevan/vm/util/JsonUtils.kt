/*
 * Turns any value into Gson JSON, allowing NaN and infinite numbers.
 */
package sa.dalnevan.vm.util

import com.google.gson.GsonBuilder

object JsonUtils {
    @JvmStatic
    fun toJson2(o: Any?): String = GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .create()
        .toJson(o)
}
