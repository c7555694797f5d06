// Stand-in for Sendbird Desk (not served by Maven Central): only the members the app's code calls, under the
// obfuscated names the app calls (Ticket: n = channel, l = agent, q = custom fields, v = title, s = id,
// u = status; j = create, m = getByChannelUrl, t = getOpenedList, p = getClosedList, E = setCustomFields,
// h = close, A = refresh, B = reopen, f = cancel / update, i = confirmEndOfChat; e_2.i = SendBirdDesk.init).
package com.sendbird.desk.android;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A support ticket, kept in memory with its own channel; open until closed. */
public class Ticket extends f_2 {
    private static final List<Ticket> TICKETS = new ArrayList<>();
    private static final int PAGE = 10;
    private static long lastId;

    private final long id;
    private final String title;
    private final GroupChannel channel;
    private final Map<String, Object> customFields = new HashMap<>();
    private Agent agent;
    private String status = "OPEN";

    /** create / load / refresh callbacks */
    public interface q_2 {
        void a(Ticket ticket, SendBirdException e);
    }

    public interface r_2 {
        void a(Ticket ticket, SendBirdException e);
    }

    public interface v_2 {
        void a(Ticket ticket, SendBirdException e);
    }

    /** a page of tickets and whether more follow */
    public interface ListHandler {
        void a(List<Ticket> tickets, boolean hasNext, SendBirdException e);
    }

    private Ticket(long id, String title) {
        this.id = id;
        this.title = title;
        this.channel = GroupChannel.getOrCreate("desk_ticket_" + id);
    }

    public GroupChannel n() { return channel; }

    public Agent l() { return agent; }

    /** For tests: the agent that took the ticket. */
    public void setAgent(Agent agent) { this.agent = agent; }

    public Map<String, Object> q() { return customFields; }

    public String v() { return title; }

    public long s() { return id; }

    public String u() { return status; }

    public static void j(String title, String userName, String groupKey, Map<String, String> customFields, q_2 handler) {
        Ticket t;
        synchronized (TICKETS) {
            t = new Ticket(++lastId, title);
            if (customFields != null) t.customFields.putAll(customFields);
            TICKETS.add(t);
        }
        handler.a(t, null);
    }

    public static void m(String channelUrl, r_2 handler) {
        Ticket found = null;
        synchronized (TICKETS) {
            for (Ticket t : TICKETS) if (t.channel.getUrl().equals(channelUrl)) found = t;
        }
        handler.a(found, found == null ? new SendBirdException("Ticket not found", 400201) : null);
    }

    public static void t(int offset, ListHandler handler) {
        page("OPEN", offset, handler);
    }

    public static void p(int offset, ListHandler handler) {
        page("CLOSED", offset, handler);
    }

    private static void page(String status, int offset, ListHandler handler) {
        List<Ticket> all = new ArrayList<>();
        synchronized (TICKETS) {
            for (Ticket t : TICKETS) if (t.status.equals(status)) all.add(t);
        }
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(from + PAGE, all.size());
        handler.a(new ArrayList<>(all.subList(from, to)), to < all.size(), null);
    }

    public void E(Map<String, ?> fields, v_2 handler) {
        if (fields != null) customFields.putAll(fields);
        handler.a(this, null);
    }

    public void h(String comment, v_2 handler) {
        status = "CLOSED";
        handler.a(this, null);
    }

    public void A(v_2 handler) {
        handler.a(this, null);
    }

    public void B(v_2 handler) {
        status = "OPEN";
        handler.a(this, null);
    }

    public void f(Map<String, ?> fields, v_2 handler) {
        if (fields != null) customFields.putAll(fields);
        handler.a(this, null);
    }

    public void i(UserMessage message, boolean confirm, v_2 handler) {
        if (confirm) status = "CLOSED";
        handler.a(this, null);
    }
}
