package changelogs

import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBirdException

/** Told of each page of channel change logs, or of the failure that ended them. */
interface ResultHandler {
    fun onResult(updatedChannels: List<GroupChannel>, deletedChannelUrls: List<String>, token: String?, hasMore: Boolean)

    fun onError(e: SendBirdException)
}
