// Stand-in for Sendbird Desk (not served by Maven Central): only the members the app's code calls, under the
// obfuscated names the app calls (Ticket: n = channel, l = agent, q = custom fields, v = title, s = id,
// u = status; j = create, m = getByChannelUrl, t = getOpenedList, p = getClosedList, E = setCustomFields,
// h = close, A = refresh, B = reopen, f = cancel / update, i = confirmEndOfChat; e_2.i = SendBirdDesk.init).
package com.sendbird.desk.android;

/** e_2: SendBirdDesk (i = init). */
public class e_2 {
    static boolean initialized;

    public static void i() {
        initialized = true;
    }
}
