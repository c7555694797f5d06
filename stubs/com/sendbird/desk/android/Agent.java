// Stand-in for Sendbird Desk (not served by Maven Central): only the members the app's code calls, under the
// obfuscated names the app calls (Ticket: n = channel, l = agent, q = custom fields, v = title, s = id,
// u = status; j = create, m = getByChannelUrl, t = getOpenedList, p = getClosedList, E = setCustomFields,
// h = close, A = refresh, B = reopen, f = cancel / update, i = confirmEndOfChat; e_2.i = SendBirdDesk.init).
package com.sendbird.desk.android;

/** The agent of a ticket (a = name). */
public class Agent {
    private final String name;

    public Agent(String name) {
        this.name = name == null ? "" : name;
    }

    public String a() { return name; }
}
