/*
 * Drives the roaming and international packs screen end to end against the test API server. Each
 * test activates a line, opens the screen in a given mode, waits for the server's country list and
 * picks a country. It then buys a pack, switches on pay-as-you-go data, or runs into a short
 * balance. Results are checked on the server itself, through the remaining balance and the
 * pack/current listing, and not only on screen. The helpers build on each other: country opens the
 * screen and picks, egypt adds the wait for the pay button, and confirm presses the summary's
 * confirm once it appears.
 */
package sa.dalnevan.vm.ui.dashboard.international_roaming_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import roamingtype.RoamingMode;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.friendimobile.vm.R;

/**
 * M. Roaming and international (Services -> Roaming / International services): the search box, the server's
 * countries, one picked, its packs and rates; a pack bought from the balance, and pay-as-you-go roaming data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RoamingJobTest {

    /**
     * Shared by the helpers and the tests; set once before any test runs.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * No number is passed; each test reads the value right after activating its line and again
     * after the purchase, and compares the two.
     */
    private static double balance() throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    /** The roaming (or international) screen as the services list opens it; the search box; a country picked from the server's. */
    private static Activity country(String number, RoamingMode mode, String country) {
        // The number details are awaited from the repository first because the intent carries
        // them; the last argument is passed as null.
        Activity roaming = Robolectric.buildActivity(InternationalRoamingPlanActivity.class, InternationalRoamingPlanActivity.createRoamingIntent(
                ApplicationProvider.getApplicationContext(), mode, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), null)).setup().get();
        AppUser.idle();
        roaming.findViewById(R.id.search_container).performClick();
        View root = roaming.getWindow().getDecorView();
        // India and United Kingdom both being present is taken as the country list having loaded.
        // Only then is the requested country clicked, and a country that is not found fails the
        // assertion.
        assertTrue(AppUser.until(() -> JobSteps.withText(root, "India") != null && JobSteps.withText(root, "United Kingdom") != null));
        assertTrue(JobSteps.clickItem(root, country));
        return roaming;
    }

    private static Activity egypt(String number) {
        // Egypt in roaming mode is the starting point for three tests; the pay button appearing
        // marks its packs as loaded.
        Activity roaming = country(number, RoamingMode.ROAMING, "Egypt");
        assertTrue(AppUser.until(() -> roaming.findViewById(R.id.pay_button) != null));
        return roaming;
    }

    /** The summary's Confirm (the server's product features ask for no confirmation pop-up). */
    private static void confirm(Activity roaming) {
        // The idle after the click lets the purchase request and its result be handled before the
        // caller checks the server.
        assertTrue(AppUser.until(() -> roaming.findViewById(R.id.btn_action_confirm) != null));
        roaming.findViewById(R.id.btn_action_confirm).performClick();
        AppUser.idle();
    }

    @Test
    public void buysARoamingPackFromTheBalance() throws Exception {
        String number = AppUser.active(server, 200, "101");
        double before = balance();
        Activity roaming = egypt(number);
        View root = roaming.getWindow().getDecorView();
        assertNotNull(JobSteps.withText(root, "59")); // the first pack: 1 GB, 7 days
        roaming.findViewById(R.id.action_change).performClick(); // back to the countries, shown again
        // The search list is reused after Change, so the row must be shown, not just present,
        // before it is clicked.
        assertTrue(AppUser.until(() -> JobSteps.withText(root, "United Arab Emirates") != null && JobSteps.withText(root, "United Arab Emirates").isShown()));
        assertTrue(JobSteps.clickItem(root, "United Arab Emirates"));
        assertTrue(AppUser.until(() -> roaming.findViewById(R.id.pay_button) != null));
        roaming.findViewById(R.id.pay_button).performClick(); // the first pack: 1 GB, 7 days, 35
        confirm(roaming);
        assertTrue(AppUser.until(() -> JobSteps.inDialog(roaming, R.id.purchase_info_text) != null)); // the purchase sheet
        // Only the UAE pack's 35 is charged; the Egypt pack seen first at 59 was never bought, so
        // the balance drops by exactly 35.
        assertEquals(before - 35, balance(), 0.001);
        // RAE1 among the current packs ties the charge to the UAE pack and not to the Egypt one.
        assertTrue(AppUser.get(server, "pack/current").contains("RAE1"));
    }

    @Test
    public void buysAnInternationalPackForIndia() throws Exception {
        String number = AppUser.active(server, 200, "101");
        double before = balance();
        Activity international = country(number, RoamingMode.INTERNATIONAL, "India");
        assertTrue(AppUser.until(() -> international.findViewById(R.id.action_pay) != null));
        ((NumberPickerRuler) international.findViewById(R.id.spinner_values)).setValue(1); // the ruler moved to the first pack (100 min, 59)
        international.findViewById(R.id.action_pay).performClick();
        confirm(international);
        assertTrue(AppUser.until(international::isFinishing)); // back to the services with RESULT_OK
        assertEquals(Activity.RESULT_OK, shadowOf(international).getResultCode());
        // The 59 charge and the IIN1 pack together confirm that ruler value 1 selected the first
        // pack.
        assertEquals(before - 59, balance(), 0.001);
        assertTrue(AppUser.get(server, "pack/current").contains("IIN1"));
    }

    @Test
    public void paysForTheFirstInternationalPackAsTheRulerOpens() throws Exception {
        String number = AppUser.active(server, 200, "101");
        double before = balance();
        Activity international = country(number, RoamingMode.INTERNATIONAL, "India");
        // Waiting for the displayed values, and not just the pay button, makes sure the ruler is
        // filled before paying with its default position.
        assertTrue(AppUser.until(() -> international.findViewById(R.id.action_pay) != null
                && ((NumberPickerRuler) international.findViewById(R.id.spinner_values)).getDisplayedValues() != null)); // the prices shown
        international.findViewById(R.id.action_pay).performClick(); // the ruler untouched: the first pack (100 min, 59)
        confirm(international);
        // Same charge and pack as the previous test, so an untouched ruler must default to the
        // first pack.
        assertEquals(before - 59, balance(), 0.001);
        assertTrue(AppUser.get(server, "pack/current").contains("IIN1"));
    }

    @Test
    public void switchesPayAsYouGoRoamingDataOn() throws Exception {
        Activity roaming = egypt(AppUser.active(server, 200, "101"));
        ((TabLayout) roaming.findViewById(R.id.tab_main)).getTabAt(1).select(); // the rates
        AppUser.idle();
        View data = roaming.findViewById(R.id.lbl_dataSwitch);
        assertNotNull(JobSteps.withText(roaming.getWindow().getDecorView(), "0.5")); // data per MB in Egypt
        // A raw touch down and up at point (1,1) are dispatched instead of performClick, sharing a
        // start time, with the up 50 ms after the down.
        long t = SystemClock.uptimeMillis();
        data.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        data.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The switch must show as checked and the server must report pay-as-you-go data active, so
        // a toggle that never reached the server fails.
        assertTrue(AppUser.until(() -> ((android.widget.Checkable) data).isChecked()));
        assertTrue(new JSONObject(AppUser.get(server, "plans/get_roaming_payg_data")).getBoolean("is_payg_data_active"));
    }

    @Test
    public void packBeyondTheBalanceOffersATopUp() throws Exception {
        Activity roaming = egypt(AppUser.active(server, 50, "101")); // the plan takes the whole balance
        roaming.findViewById(R.id.pay_button).performClick();
        confirm(roaming);
        assertTrue(AppUser.until(() -> JobSteps.inDialog(roaming, R.id.view_positive_icon) != null)); // top up the shortfall
        JobSteps.inDialog(roaming, R.id.view_positive_icon).performClick();
        AppUser.idle();
        // Tapping top up must start the one-off voucher screen; getNextStartedActivity returns the
        // intent Robolectric recorded for it.
        assertEquals(OneOffVoucherActivity.class.getName(), shadowOf(roaming).getNextStartedActivity().getComponent().getClassName());
        // A balance still at 0 and no REG1 pack show that the refused purchase charged nothing.
        assertEquals(0, balance(), 0.001);
        assertFalse(AppUser.get(server, "pack/current").contains("REG1"));
    }
}
