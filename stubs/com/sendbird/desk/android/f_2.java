// Stand-in for Sendbird Desk (not served by Maven Central): only the members the app's code calls, under the
// obfuscated names the app calls (Ticket: n = channel, l = agent, q = custom fields, v = title, s = id,
// u = status; j = create, m = getByChannelUrl, t = getOpenedList, p = getClosedList, E = setCustomFields,
// h = close, A = refresh, B = reopen, f = cancel / update, i = confirmEndOfChat; e_2.i = SendBirdDesk.init).
package com.sendbird.desk.android;

/** f_2: the obfuscated name of Ticket that the app's listeners take; Ticket extends it. */
public abstract class f_2 {
}
