package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.e_2

/**
 * One e_2 instance is created on first access and shared by every caller.
 */
internal object GsonHolder {
    val gson: e_2 = e_2()
}
