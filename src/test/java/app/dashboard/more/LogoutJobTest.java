/*
 * Signs in a fresh user, opens the home screen's More tab and taps the last row of its list. It
 * then checks that the app reports being logged out, that the server refuses the old session, and
 * that a new launch opens the introduction screen.
 */
package app.dashboard.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** A. Logout from the More tab: the session ends on the server and in the app, and the next start is signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LogoutJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        AppUser.fresh(server);
        // Taken before logout so the same session id can be sent to the server afterwards.
        String session = UserSessionHelper.getSessionId();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        pause(1000);
        // The bottom navigation item's view id is the MORE enum constant's ordinal.
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        RecyclerView more = home.findViewById(R.id.list_more);
        // Scrolling and then pausing lets the last row be laid out; findViewByPosition returns
        // null for a position with no view.
        int last = more.getAdapter().getItemCount() - 1;
        more.scrollToPosition(last);
        pause(300);
        View logout = more.getLayoutManager().findViewByPosition(last);
        tap(logout.findViewById(R.id.content));

        assertFalse(UserSessionHelper.isLoggedIn());
        // AppUser.http is expected to report a refused request as an AssertionError carrying the
        // status. The AssertionError from fail is caught here too, but its message lacks "401", so
        // the assertion below fails and reports it.
        try {
            AppUser.http(server, "GET", "securitymanagement/me", null, session);
            fail("the server session is still open");
        } catch (AssertionError ended) {
            assertTrue(ended.getMessage(), ended.getMessage().contains("401"));
        }
        assertEquals(IntroductionActivity.class, StartTest.launch().getClass());
    }
}
