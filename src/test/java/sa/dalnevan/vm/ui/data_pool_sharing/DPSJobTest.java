/*
 * Exercises data-pool sharing against the test API server on a fixed phone-sized screen. Each test
 * sets up an active line and then either walks the sharing flow in DPSActivity or seeds a sharing
 * straight through the server's friend request and confirm calls. It finally reads the pool
 * summary back from the server to check the result. Shared steps live in the helpers: tap paces
 * clicks, addFriend and sharingPageOfOmar bring the screen to a known point, invitationOfTheFriend
 * switches to the receiving side, and dialogRoot finds the shown dialog. Activity results are
 * handed back by hand, using an intent peeked before the next screen is taken.
 */
package sa.dalnevan.vm.ui.data_pool_sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import datapool.DataPoolConfigureFragment;
import dialogs.ConfirmBottomSheet;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/**
 * Job: share a line's data with a friend (the number menu's "share data": welcome, main number, add friend, the
 * friend's SMS code); the overview lists the friend and the pie of the sharing page shows the server's pool. A wrong
 * code adds no one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DPSJobTest {

    /**
     * The pool summary and the server's OTP lookup are keyed by this form, while addFriend types
     * the number in local form.
     */
    private static final String FRIEND = "966500000002";

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Every click in these tests goes through here. The main looper's clock is first advanced two
     * seconds so that a click right after the previous one is not ignored, and the method returns
     * only after AppUser.idle, so the caller sees the click's effect.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
        view.performClick();
        AppUser.idle();
    }

    /**
     * Dumps the window's view tree as text through StartTest.describe; used both to wait for a
     * name on screen and as a failure message.
     */
    private static String text(Activity screen) {
        return StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    /** Opens data sharing for a new customer's active line, takes it as the main number and asks to add the friend. */
    private static Activity addFriend(String number) throws InterruptedException {
        DPSActivity screen = Robolectric.buildActivity(DPSActivity.class, DPSActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        AppUser.idle();
        // Past the welcome step, then the main-number step, taking the line as the main number.
        tap(screen.findViewById(R.id.btn_next));
        tap(screen.findViewById(R.id.layout_dps_select_main_number).findViewById(R.id.action_continue));
        // Polled until the add-friend item can be clicked, which shows the overview has loaded.
        assertTrue("overview", AppUser.until(() -> JobSteps.clickItem(screen.getWindow().getDecorView(), screen.getString(R.string.scr_3751_e_action_add_friend))));
        ((VirginInputTextLayout) JobSteps.inDialog(screen, R.id.edit_number)).getEditTextView().setText("0500000002");
        ((VirginInputTextLayout) JobSteps.inDialog(screen, R.id.edit_name)).getEditTextView().setText("Omar");
        Thread.sleep(600); // the sheet checks its fields after half a second
        // Continues the add-friend sheet; the friend's SMS code screen is then expected as the
        // next started activity.
        tap(JobSteps.inDialog(screen, R.id.action_continue));
        return screen;
    }

    @Test
    public void aFriendWithTheCodeJoinsThePool() throws Exception {
        String number = AppUser.active(server, 100, "101");
        Activity screen = addFriend(number);
        // Peeked, not taken, so JobSteps.next can still build the code screen from it, while the
        // intent stays available for receiveResult below, which matches the result to this
        // request.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity code = JobSteps.next(screen);
        // Waits for both the server to have issued a code for the friend and the code field to
        // exist.
        assertTrue("code sent", AppUser.until(() -> server.otp(FRIEND) != null && code.findViewById(R.id.edit_otp) != null));
        ((EditText) code.findViewById(R.id.edit_otp)).setText(server.otp(FRIEND));
        tap(code.findViewById(R.id.btn_confirm_otp));
        // The code screen is finished and its OK result is delivered to the sharing screen by
        // hand, since Robolectric does not pass results between built activities.
        code.finish();
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(text(screen), AppUser.until(() -> text(screen).contains("Omar")));

        // The summary's first active sharing must be the friend; Used and TotalPlan feed the pie
        // check below.
        JSONObject pool = new JSONObject(AppUser.get(server, "plan_pool/summary?number=" + number));
        assertEquals(FRIEND, pool.getJSONArray("ActiveSharings").getJSONObject(0).getString("MSISDN"));
        double shared = pool.getDouble("Used"), total = pool.getDouble("TotalPlan");
        assertTrue(JobSteps.clickItem(screen.getWindow().getDecorView(), screen.getString(R.string.scr_3751_lbl_action_manage)));
        PieChart chart = screen.findViewById(R.id.chart);
        List<Float> slices = new ArrayList<>();
        // Collects each entry's value from the chart's first data set, in order.
        for (Object entry : ((m4.h<?>) chart.getData().getDataSets().get(0)).getValues()) slices.add(((PieEntry) entry).getValue());
        // Expects the free part first and then the used part, both cast to float as the chart
        // stores them: with TotalPlan 10 and Used 1 the list must be [9.0, 1.0].
        assertEquals(List.of((float) (total - shared), (float) shared), slices);
    }

    @Test
    public void aWrongCodeAddsNoOne() throws Exception {
        String number = AppUser.active(server, 100, "101");
        Activity code = JobSteps.next(addFriend(number));
        assertTrue(AppUser.until(() -> server.otp(FRIEND) != null && code.findViewById(R.id.edit_otp) != null));
        ((EditText) code.findViewById(R.id.edit_otp)).setText(server.otp(FRIEND).equals("000000") ? "111111" : "000000");
        tap(code.findViewById(R.id.btn_confirm_otp));
        assertTrue(JobSteps.dialogTexts(code).toString(), AppUser.until(() -> JobSteps.dialogTexts(code).contains("The verification code is wrong or expired")));
        assertTrue(code.findViewById(R.id.edit_otp).isShown());
        assertFalse(AppUser.get(server, "plan_pool/summary?number=" + number).contains(FRIEND));
    }

    @Test
    public void stopSharingEndsThePool() throws Exception {
        String number = AppUser.active(server, 100, "101");
        String session = sa.dalnevan.vm.util.UserSessionHelper.getSessionId();
        // The sharing is seeded on the server with the current session: a friend request, then a
        // confirm with the code the server issued for the friend.
        AppUser.http(server, "POST", "friend/request", "number=" + number + "&friend_number=" + FRIEND, session);
        AppUser.http(server, "POST", "friend/confirm_with_data_share", "number=" + number + "&friend_number=" + FRIEND + "&friend_name=Omar&otp=" + server.otp(FRIEND), session);
        DPSActivity screen = Robolectric.buildActivity(DPSActivity.class, DPSActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        AppUser.idle();
        tap(screen.findViewById(R.id.btn_next));
        tap(screen.findViewById(R.id.layout_dps_select_main_number).findViewById(R.id.action_continue));
        assertTrue(AppUser.until(() -> text(screen).contains("Omar")));

        // The stop-sharing action must be visible on the action bar itself, not only in the
        // overflow menu.
        assertTrue(JobSteps.withText(screen.getWindow().getDecorView(), screen.getString(R.string.menu_action_stop_sharing)).isShown()); // on the bar
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_stop_sharing));
        // Same peek-then-next pattern as above, so the stop screen's own result code can be
        // delivered back once it finishes.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity stop = JobSteps.next(screen);
        tap(stop.findViewById(R.id.continue_button));
        assertTrue(AppUser.until(stop::isFinishing));
        shadowOf(screen).receiveResult(started, shadowOf(stop).getResultCode(), null);
        // Ending the sharing closes the sharing screen; the server then lists the friend under
        // RemovedSharings instead of ActiveSharings.
        assertTrue(screen.isFinishing());
        JSONObject pool = new JSONObject(AppUser.get(server, "plan_pool/summary?number=" + number));
        assertEquals(0, pool.getJSONArray("ActiveSharings").length());
        assertEquals(FRIEND, pool.getJSONArray("RemovedSharings").getJSONObject(0).getString("MSISDN"));
    }

    /** The sharing page ("Manage"): the friend's row opened, its ruler moved from 1 GB to 2 GB, saved. */
    @Test
    public void settingAFriendsLimitSavesIt() throws Exception {
        String number = AppUser.active(server, 100, "101");
        DPSActivity screen = sharingPageOfOmar(number);
        View row = JobSteps.withText(screen.findViewById(R.id.list_numbers), "Omar");
        while (row.findViewById(R.id.root) == null) row = (View) row.getParent(); // the friend's row card holds the name
        tap(row.findViewById(R.id.root));
        View ruler = row.findViewById(R.id.spinner_data_values);
        assertTrue(ruler.isShown());
        // Saving stays disabled until the ruler moves, so the button's state shows that the change
        // was noticed.
        assertFalse(screen.findViewById(R.id.action_save).isEnabled());
        // Moves the ruler to the tick at index 1, the 2 GB step.
        JobSteps.tapTick(ruler, 1);
        assertTrue(screen.findViewById(R.id.action_save).isEnabled());
        tap(screen.findViewById(R.id.action_save));
        assertTrue(JobSteps.dialogTexts(screen).toString(), AppUser.until(() -> JobSteps.dialogTexts(screen).contains(screen.getString(R.string.scr_3753_d_lbl_successfully_saved))));
        JSONObject friend = new JSONObject(AppUser.get(server, "plan_pool/summary?number=" + number)).getJSONArray("ActiveSharings").getJSONObject(0);
        // 2L << 30 is 2 × 2^30 = 2,147,483,648 bytes; shifting a long keeps the value from
        // overflowing int.
        assertEquals(2L << 30, friend.getLong("Limit")); // bytes
    }

    /** The sharing page ("Manage"): the friend's row asks for its removal; the sheet's "Remove" button removes the sharing. */
    @Test
    public void removingAFriendOnTheManagePageRemovesTheSharing() throws Exception {
        String number = AppUser.active(server, 100, "101");
        DPSActivity screen = sharingPageOfOmar(number);
        View row = JobSteps.withText(screen.findViewById(R.id.list_numbers), "Omar");
        while (row.findViewById(R.id.action_remove) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.action_remove));
        // The confirm sheet's root view, searched next for its Remove button by text.
        View sheet = JobSteps.inDialog(screen, R.id.action_confirm).getRootView();
        tap(JobSteps.withText(sheet, screen.getString(R.string.popup_9042_b_action_remove)));
        assertTrue(AppUser.until(() -> !text(screen).contains("Omar"))); // the removal closes the page
        assertEquals(0, new JSONObject(AppUser.get(server, "plan_pool/summary?number=" + number)).getJSONArray("ActiveSharings").length());
    }

    /** The removal sheet as the system rebuilds it after a rotation (from its class and arguments): it asks with the same words. */
    @Test
    public void aRebuiltRemovalSheetKeepsItsWords() throws Exception {
        String number = AppUser.active(server, 100, "101");
        DPSActivity screen = sharingPageOfOmar(number);
        View row = JobSteps.withText(screen.findViewById(R.id.list_numbers), "Omar");
        while (row.findViewById(R.id.action_remove) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.action_remove));
        List<String> asked = JobSteps.dialogTexts(screen);
        // Dialog texts list buttons with a [button] prefix, so the Remove button is matched with
        // it.
        assertTrue(asked.toString(), asked.contains("[button] " + screen.getString(R.string.popup_9042_b_action_remove)));
        // The sheet lives in the configure fragment's child fragment manager, not in the
        // activity's.
        FragmentManager fm = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DataPoolConfigureFragment).findFirst().get().getChildFragmentManager();
        DialogFragment shown = (DialogFragment) fm.findFragmentByTag(ConfirmBottomSheet.class.getSimpleName());
        // Builds the sheet the way the system restores it: through the fragment factory by class
        // name with no constructor arguments, then given only the shown sheet's arguments.
        DialogFragment rebuilt = (DialogFragment) fm.getFragmentFactory().instantiate(ConfirmBottomSheet.class.getClassLoader(), ConfirmBottomSheet.class.getName());
        rebuilt.setArguments(shown.getArguments());
        // The old sheet is dismissed synchronously before the rebuilt one is shown under the same
        // tag, so only one sheet is present.
        shown.dismissNow();
        rebuilt.show(fm, ConfirmBottomSheet.class.getSimpleName());
        AppUser.idle();
        // Every text, buttons included, must match what was asked before the rebuild, so the
        // sheet's words must come from its arguments alone.
        assertEquals(asked, JobSteps.dialogTexts(screen));
    }

    /** A line that shares with Omar, its data sharing opened at the sharing page ("Manage"). */
    private static DPSActivity sharingPageOfOmar(String number) throws Exception {
        // The sharing is seeded on the server before the screen opens, so the flow lands on an
        // overview already listing the friend.
        String session = sa.dalnevan.vm.util.UserSessionHelper.getSessionId();
        AppUser.http(server, "POST", "friend/request", "number=" + number + "&friend_number=" + FRIEND, session);
        AppUser.http(server, "POST", "friend/confirm_with_data_share", "number=" + number + "&friend_number=" + FRIEND + "&friend_name=Omar&otp=" + server.otp(FRIEND), session);
        DPSActivity screen = Robolectric.buildActivity(DPSActivity.class, DPSActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        AppUser.idle();
        tap(screen.findViewById(R.id.btn_next));
        tap(screen.findViewById(R.id.layout_dps_select_main_number).findViewById(R.id.action_continue));
        assertTrue(AppUser.until(() -> text(screen).contains("Omar")));
        assertTrue(JobSteps.clickItem(screen.getWindow().getDecorView(), screen.getString(R.string.scr_3751_lbl_action_manage)));
        AppUser.idle();
        return screen;
    }

    /** The friend's side: a new customer shares a plan with Layla's second line; Layla opens data sharing there (the invitation page). */
    private static Activity invitationOfTheFriend(String number, String session) throws Exception {
        // Two numbers: the friend's account to sign in with, and its second line, which receives
        // the sharing.
        String layla = "966500000004", laylaLine = "966500000005";
        AppUser.http(server, "POST", "friend/request", "number=" + number + "&friend_number=" + laylaLine, session);
        AppUser.http(server, "POST", "friend/confirm_with_data_share", "number=" + number + "&friend_number=" + laylaLine + "&friend_name=Layla&otp=" + server.otp(laylaLine), session);

        // Switches the session to the friend's account before data sharing is opened on the
        // receiving line.
        AppUser.signIn(layla, "Layla123!");
        DPSActivity screen = Robolectric.buildActivity(DPSActivity.class, DPSActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(laylaLine)))).setup().get();
        // On a line that receives a sharing, the sharing screen starts the invitation page and
        // finishes itself.
        Activity invitation = JobSteps.next(screen);
        assertTrue(screen.isFinishing());
        assertEquals(number, ((android.widget.TextView) invitation.findViewById(R.id.lbl_number)).getText().toString());
        return invitation;
    }

    @Test
    public void theFriendAsksForMore() throws Exception {
        String number = AppUser.active(server, 100, "101");
        String session = sa.dalnevan.vm.util.UserSessionHelper.getSessionId();
        Activity invitation = invitationOfTheFriend(number, session);
        tap(invitation.findViewById(R.id.action_request_more)); // shown: 1 GB shared of the 10 GB plan
        // The ask button sits in the dialog opened by request-more and is found by its text under
        // dialogRoot.
        tap(JobSteps.withText(dialogRoot(invitation), invitation.getString(R.string.popup_9050_action_ask)));
        JSONObject pool = new JSONObject(AppUser.http(server, "GET", "plan_pool/summary?number=" + number, null, session));
        assertTrue(pool.toString(), pool.getJSONArray("ActiveSharings").getJSONObject(0).has("MoreDataRequested"));
    }

    /** The friend leaves the plan shared with it. */
    @Test
    public void theFriendLeavesTheSharedPlan() throws Exception {
        String number = AppUser.active(server, 100, "101");
        String session = sa.dalnevan.vm.util.UserSessionHelper.getSessionId();
        Activity invitation = invitationOfTheFriend(number, session);
        tap(invitation.findViewById(R.id.action_leave));
        // Leave is confirmed in one dialog, then an OK dialog acknowledges it, after which the
        // invitation screen finishes.
        tap(JobSteps.withText(dialogRoot(invitation), invitation.getString(R.string.popup_3772_action_leave)));
        tap(JobSteps.withText(dialogRoot(invitation), invitation.getString(R.string.popup_3772_left_action_ok)));
        assertTrue(invitation.isFinishing());
        JSONObject pool = new JSONObject(AppUser.http(server, "GET", "plan_pool/summary?number=" + number, null, session));
        assertEquals(0, pool.getJSONArray("ActiveSharings").length());
    }

    /**
     * Idles first so a just-shown dialog is attached. It then returns the decor view of the first
     * DialogFragment in the activity's own fragment manager whose dialog is showing. Sheets in
     * child fragment managers are not searched, and when none is showing it throws AssertionError.
     */
    private static View dialogRoot(Activity activity) {
        AppUser.idle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing())
                return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no dialog");
    }
}
