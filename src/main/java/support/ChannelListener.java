/*
 * Notified when the chat channel changes. The parameter carries the desk Ticket itself, not a URL
 * string.
 */
package support;

import com.sendbird.desk.android.Ticket;

public interface ChannelListener {
    void onChannelChanged(Ticket channelUrl);
}
