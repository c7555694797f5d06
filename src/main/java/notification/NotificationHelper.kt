package notification

import android.content.Context
import com.chuckerteam.chucker.api.Chucker

/** Dismisses the network-call notifications of the context it was given. */
object NotificationHelper {
    @Volatile
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun dismiss() {
        appContext?.let { Chucker.dismissNotifications(it) }
    }
}
