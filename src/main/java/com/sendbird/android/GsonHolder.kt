/*
 * Keeps one shared Gson instance for JSON conversion within this module.
 */
package com.sendbird.android

import com.google.gson.Gson

internal object GsonHolder {
    val gson: Gson = Gson()
}
