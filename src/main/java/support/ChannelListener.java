package support;

import com.sendbird.desk.android.f_2;

/**
 * Notified when the active support desk channel changes.
 */
public interface ChannelListener {
    void onChannelChanged(f_2 channelUrl);
}
