/*
 * Exercises the support inbox with the server's chat flag on. Each test sets the flag, lets the
 * business config be fetched from the API so the app sees it, drives the screens, and in a finally
 * block turns the flag off and fetches the config again, since the repositories are shared
 * singletons. signedInHome and openInbox give the first two tests a signed-in dashboard and the
 * inbox it opens; the guest test instead starts from the signed-out launch screen. The screens'
 * texts are checked through one joined string.
 */
package sa.dalnevan.vm.ui.chat.chat_inbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.sendbird.desk.android.Agent;
import com.sendbird.desk.android.Ticket;

import apiserver.ApiServer;
import app.repository.BusinessConfigRepository;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/**
 * The support inbox (Sendbird chat and Desk tickets, their stand-ins in memory), which the chat action opens
 * where the operator's business config turns it on: a ticket opened with a message, listed in the inbox and opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static String texts(Activity screen) {
        // Joins what StartTest.describe reports for the window's view tree with newlines, so a
        // test can look for a message with a single contains.
        return String.join("\n", StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** A fresh customer's dashboard, with the business config that turns the chat on. */
    private static HomeActivity signedInHome() throws Exception {
        AppUser.fresh(server);
        // Awaited before HomeActivity is built, so the dashboard is drawn with the config that
        // already reflects the server's chat flag.
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // Lets posted work finish so the chat action is in place before a caller clicks it.
        AppUser.idle();
        return home;
    }

    private static Activity openInbox(HomeActivity home) {
        // JobSteps.next then returns the activity this click started, which the caller checks is
        // the inbox.
        home.findViewById(R.id.action_chat).performClick();
        return JobSteps.next(home);
    }

    @Test
    public void aTicketIsOpenedWithAMessageAndListedInTheInbox() throws Exception {
        // Set before signedInHome, which fetches the config that reads this flag.
        server.setSendbirdChat(true);
        try {
            HomeActivity home = signedInHome();
            Activity inbox = openInbox(home);
            assertTrue(inbox instanceof ChatInboxActivity);
            // no ticket yet: the help centre's popular and suggested articles (one and two)
            RecyclerView articles = inbox.findViewById(R.id.rv_faq);
            // A new customer has no ticket, so the list holds the help centre's one popular and
            // two suggested articles: 1 + 2 = 3 items.
            assertTrue(AppUser.until(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 3));

            inbox.findViewById(R.id.leave_message_button).performClick();
            Activity chat = JobSteps.next(inbox);
            assertTrue(chat instanceof SendBirdChatActivity);
            ((EditText) chat.findViewById(R.id.edit_chat_message)).setText("My SIM shows no service");
            chat.findViewById(R.id.btn_chat_send).performClick();
            // Polls until the sent message appears in the chat's view tree, since sending answers
            // asynchronously.
            assertTrue(AppUser.until(() -> texts(chat).contains("My SIM shows no service")));

            // the inbox opened again lists the open ticket; its chat holds the message
            Activity again = openInbox(home);
            RecyclerView tickets = again.findViewById(R.id.rv_tickets);
            // Exactly one ticket: the one this test opened with its message.
            assertTrue(AppUser.until(() -> tickets.isShown() && tickets.getAdapter().getItemCount() == 1));
            // Measured and laid out by hand to 1080 by 1600, so the adapter's first item is bound
            // as a child and getChildAt(0) finds it.
            tickets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            tickets.layout(0, 0, 1080, 1600);
            tickets.getChildAt(0).findViewById(R.id.ticket_container).performClick();
            Activity ticket = JobSteps.next(again);
            // The reopened ticket's chat must show the message sent earlier.
            assertTrue(AppUser.until(() -> texts(ticket).contains("My SIM shows no service")));
        } finally {
            server.setSendbirdChat(false);
            AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        }
    }

    /** More open tickets than one page (ten): scrolled to its end, the open list brings the next page, whose last ticket Noura took, below the first. */
    @Test
    public void theNextOpenTicketsShowAtTheEndOfTheOpenList() throws Exception {
        server.setSendbirdChat(true);
        List<Ticket> mine = new ArrayList<>();
        try {
            // Eleven tickets, one more than a page of ten, so the eleventh can only arrive with
            // the second page; the callback adds each ticket it is handed to mine, which
            // mine.get(10) below and the finally block rely on.
            for (int i = 1; i <= 11; i++) Ticket.j("Ticket " + i, "Sara", null, null, (t, e) -> mine.add(t));
            // Index 10 is the eleventh ticket; its agent's name is the marker that the second page
            // has been shown.
            mine.get(10).setAgent(new Agent("Noura"));
            HomeActivity home = signedInHome();
            Activity inbox = openInbox(home);
            RecyclerView tickets = inbox.findViewById(R.id.rv_tickets);
            assertTrue(AppUser.until(() -> tickets.isShown() && tickets.getAdapter().getItemCount() > 0));
            // The count after the first page loads, compared below once more has come in.
            int firstPage = tickets.getAdapter().getItemCount();
            assertTrue(AppUser.until(() -> {
                // Each poll lays the list out again and scrolls it a full height down, reaching
                // its end so the next page is asked for; it stops once the agent's name is on
                // screen.
                tickets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                tickets.layout(0, 0, 1080, 1600);
                tickets.scrollBy(0, 1600);
                return texts(inbox).contains("Noura");
            }));
            // A larger count shows the next page was added to the list rather than replacing the
            // first.
            assertTrue("the first page stays above the next", tickets.getAdapter().getItemCount() > firstPage);
        } finally {
            for (Ticket t : mine) t.h(null, (closed, e) -> { });
            // Runs even after a failed assertion, so the next test starts with the chat off and
            // the config fetched again.
            server.setSendbirdChat(false);
            AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        }
    }

    /** A guest leaving a message names themselves first: start chat takes the name and email as typed, not as they were a key before. */
    @Test
    public void aGuestCanStartTheChatOnceNameAndEmailAreValid() throws Exception {
        server.setSendbirdChat(true);
        try {
            // The guest path needs no session, so the app is signed out and relaunched from its
            // first screen.
            SignInSteps.signOut();
            Activity intro = StartTest.launch();
            AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
            ((BaseActivity3) intro).startChat();
            Activity inbox = JobSteps.next(intro);
            assertTrue(String.valueOf(inbox), inbox instanceof ChatInboxActivity);
            inbox.findViewById(R.id.leave_message_button).performClick();
            // The guest's details dialog is shown asynchronously after the tap, so the test waits
            // for its start button.
            assertTrue(AppUser.until(() -> JobSteps.inDialog(inbox, R.id.btn_start_chat) != null));

            ((VirginInputTextLayout) JobSteps.inDialog(inbox, R.id.edit_email)).getEditTextView().setText("sara@example.com");
            ((VirginInputTextLayout) JobSteps.inDialog(inbox, R.id.edit_name)).getEditTextView().setText("Sara Ahmed");
            // With a well-formed email and a full name the button turns on.
            assertTrue(JobSteps.inDialog(inbox, R.id.btn_start_chat).isEnabled());
            ((VirginInputTextLayout) JobSteps.inDialog(inbox, R.id.edit_name)).getEditTextView().setText("Sa");
            // A two-letter name turns it off again, so the check runs on the text as currently
            // typed.
            assertFalse(JobSteps.inDialog(inbox, R.id.btn_start_chat).isEnabled());
        } finally {
            server.setSendbirdChat(false);
            AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        }
    }
}
