/*
 * Drives the inbox and the dashboard notification cards of a HomeActivity and checks each effect
 * through the server's messages_center summary. Each test starts from homeWithTwoMessages, a fresh
 * account given "Bill ready" and then "New offer". The helper inbox opens More and its Inbox item,
 * current returns the fragment in the container, and messages reads the server's list. The tests
 * open a message, delete a selected one from the action bar, or dismiss one card and clear the
 * rest, then compare what remains.
 */
package evtalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.evtalia.details.EvtaLiaDetailsActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;

/** The message centre (More -> Inbox) and the dashboard's notification cards, over the line's messages on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MessageCentreJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // No field keeps the server; the helpers call TestApi.server() again each time they need
        // it.
        TestApi.server();
    }

    /** A fresh customer with two messages, on the dashboard as the login opens it. */
    static HomeActivity homeWithTwoMessages() throws Exception {
        String number = AppUser.fresh(TestApi.server());
        TestApi.server().message(number, "Bill ready", "Your bill is ready");
        TestApi.server().message(number, "New offer", "Double data this week");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        return home;
    }

    static Fragment inbox(HomeActivity home) {
        // Same ordinal-as-id lookup of the bottom-bar item as the dashboard uses.
        home.findViewById(NavigationItem.MORE.ordinal()).performClick();
        AppUser.idle();
        assertTrue(JobSteps.clickItem(current(home).requireView(), "Inbox"));
        AppUser.until(() -> current(home) instanceof MessageCentreFragment);
        return current(home);
    }

    static Fragment current(HomeActivity home) {
        // Returns null when nothing fills the container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    static JSONArray messages() throws Exception {
        // Fetched anew on each call, so it reflects the server after the last action.
        return new JSONObject(AppUser.get(TestApi.server(), "messages_center/summary")).getJSONArray("Messages");
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        HomeActivity home = homeWithTwoMessages();
        Fragment inbox = inbox(home);
        RecyclerView list = inbox.requireView().findViewById(R.id.recycler_message_centre);
        // The adapter fills once the messages load, so the count is polled until both rows are
        // there.
        assertTrue(AppUser.until(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(JobSteps.clickItem(inbox.requireView(), "Bill ready"));
        Activity details = JobSteps.next(home);
        assertTrue(details instanceof EvtaLiaDetailsActivity);

        JSONArray messages = messages();
        // The test expects index 1 to be "Bill ready", the message added first; only that one is
        // marked read after opening it.
        assertEquals("Bill ready", messages.getJSONObject(1).getString("Title"));
        assertEquals("true", messages.getJSONObject(1).getString("isRead"));
        assertEquals("false", messages.getJSONObject(0).getString("isRead"));
    }

    @Test
    public void deletingASelectedMessage() throws Exception {
        HomeActivity home = homeWithTwoMessages();
        Fragment inbox = inbox(home);
        assertTrue(JobSteps.withText(home.getWindow().getDecorView(), home.getString(R.string.menu_action_delete)).isShown()); // on the bar, over More
        // The same menu item is used twice: this tap enters selection, the later one deletes what
        // is checked.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_delete)); // select messages
        AppUser.idle();
        // The text view is climbed up to the RecyclerView's direct child, its row, so the checkbox
        // ticked is that row's own.
        View row = JobSteps.withText(inbox.requireView(), "New offer");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ((CompoundButton) row.findViewById(R.id.cb_select_item)).setChecked(true);
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_delete)); // delete the selected
        AppUser.idle();

        JSONArray messages = messages();
        assertEquals(1, messages.length());
        assertEquals("Bill ready", messages.getJSONObject(0).getString("Title"));
    }

    @Test
    public void dashboardNotificationsDismissOneThenClearAll() throws Exception {
        HomeActivity home = homeWithTwoMessages();
        ((SwipeRefreshLayout.OnRefreshListener) current(home)).onRefresh(); // pull to refresh: the cards load again
        // The refresh reloads the cards, so the delete button is polled for before it is tapped.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.btn_delete) != null));
        // findViewById returns the first match in the tree, which here is the first card's button.
        click(home.findViewById(R.id.btn_delete)); // the first card's
        // One of the two messages must remain on the server.
        assertEquals(1, messages().length());

        View clearAll = home.findViewById(R.id.btn_clear_all);
        // The label is found among the button's siblings through its parent, not on the button
        // itself.
        assertEquals("Clear all", ((TextView) JobSteps.withText((View) clearAll.getParent(), "Clear all")).getText().toString()); // the icon's words
        click(clearAll);
        // Clear all asks first; only the tap on lbl_clear must empty the list.
        click(home.findViewById(R.id.lbl_clear)); // confirm
        assertEquals(0, messages().length());
    }
}
