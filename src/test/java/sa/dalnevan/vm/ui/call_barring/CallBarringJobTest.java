/*
 * Drives call barring in NorviTroActivity against the test API server for a fresh user credited
 * 20. The activity swaps fragments in container_fragment, and current() reads which one is shown,
 * so each step waits for the expected fragment before acting. Server state is checked through
 * call_barring/current, whose Services, Numbers and Countries arrays hold the subscription,
 * blocked numbers and blocked countries, and through me/current_balance. block() and saudi() are
 * the shared steps for entering a Saudi number and confirming its block. A second NorviTroActivity
 * built from the same NumberDetails lists the blocked numbers afresh.
 */
package sa.dalnevan.vm.ui.call_barring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import apiserver.ApiServer;
import app.blocknumbers.BlockNumbersFragment;
import app.norvitro.NorviTroFragment;
import app.repository.BalanceRepository2;
import app.repository.NumberRepository;
import app.zentalin.NorviTroListFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.CountryUtils;
import sa.friendimobile.vm.R;

/** O. Call barring, as the services tab opens it: subscribe to the service, block two numbers, unblock one, block a country. */
@RunWith(RobolectricTestRunner.class)
public class CallBarringJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * The fragment now in container_fragment, or null when none is attached.
     */
    private static Fragment current(NorviTroActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /**
     * The server's remaining balance, so the subscription's charge is checked where it is kept.
     */
    private static double balance() throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    @Test
    public void subscribesBlocksTwoNumbersUnblocksOneAndBlocksACountry() throws Exception {
        String number = AppUser.fresh(server);
        // The 20 credit covers the 5 that subscribing costs.
        server.credit(number, 20);
        // the dashboard's refresh reads the topped-up balance into the app's cache
        AppUser.await(BalanceRepository2.getInstance().getBalance(DataSource.API, number, ActionCardType.DEFAULT));
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        NorviTroActivity activity = Robolectric.buildActivity(NorviTroActivity.class,
                NorviTroActivity.newIntent(RuntimeEnvironment.getApplication(), line)).setup().get();
        // A fresh user first sees BlockNumbersFragment, whose subscribe action is clicked next.
        assertTrue(AppUser.until(() -> current(activity) instanceof BlockNumbersFragment));

        double before = balance();
        activity.findViewById(R.id.action_subscribe).performClick();
        assertTrue(AppUser.until(() -> current(activity) instanceof NorviTroFragment));
        JSONObject barring = new JSONObject(AppUser.get(server, "call_barring/current?number=" + number));
        assertEquals(1, barring.getJSONArray("Services").length());
        // Subscribing costs 5, so a balance of 20 must become 15.
        assertEquals(before - 5, balance(), 0.001);

        activity.findViewById(R.id.lbl_add_number).performClick();
        assertTrue(AppUser.until(() -> current(activity) instanceof NorviTroListFragment));
        EditText phone = activity.findViewById(R.id.et_phone_number);
        ((NorviTroListFragment) current(activity)).onCountryPicked(saudi(activity));
        phone.setText("05000");
        // 05000 is too short, so Block must turn disabled before a full number is typed.
        assertTrue("a short number is refused", AppUser.until(() -> !activity.findViewById(R.id.btn_block).isEnabled()));
        block(activity, "0500000003");
        // 0500000003 is stored as 966500000003: the leading 0 dropped and 966 put in front.
        assertTrue(AppUser.until(() -> blocked(number).contains("966500000003")));

        // a second number from the success screen's "Block more"
        assertTrue(AppUser.until(() -> activity.findViewById(R.id.btn_block_more) != null));
        // Robolectric's system clock moves 2 s ahead, past the 1.5 s in which SignInSteps notes
        // the app drops a repeated tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_block_more).performClick();
        assertTrue(AppUser.until(() -> current(activity) instanceof NorviTroListFragment));
        ((NorviTroListFragment) current(activity)).onCountryPicked(saudi(activity));
        block(activity, "0500000002");
        assertTrue(AppUser.until(() -> blocked(number).contains("966500000002")));
        // the success screen's Continue goes back to the blocked numbers, not to the subscribe page
        assertTrue(AppUser.until(() -> activity.findViewById(R.id.btn_continue) != null));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_continue).performClick();
        assertTrue(AppUser.until(() -> current(activity) instanceof NorviTroFragment));

        // call barring opened again lists both; the first one's delete, confirmed, unblocks it alone
        NorviTroActivity again = Robolectric.buildActivity(NorviTroActivity.class,
                NorviTroActivity.newIntent(RuntimeEnvironment.getApplication(), line)).setup().get();
        // The first delete icon belongs to the first blocked number, 966500000003, as the checks
        // below confirm.
        assertTrue(AppUser.until(() -> again.findViewById(R.id.img_delete) != null));
        again.findViewById(R.id.img_delete).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(again, R.id.btn_positive) != null));
        JobSteps.inDialog(again, R.id.btn_positive).performClick();
        assertTrue(AppUser.until(() -> !blocked(number).contains("966500000003")));
        // Only that number is unblocked; the second stays.
        assertTrue(blocked(number).contains("966500000002"));

        // a country: the countries tab, add, the list's block button (the app's country list), confirm
        ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the countries tab; the numbers' delete icons must be gone so the add label
        // clicked is the countries tab's.
        assertTrue(AppUser.until(() -> again.findViewById(R.id.lbl_add_number) != null && again.findViewById(R.id.img_delete) == null));
        again.findViewById(R.id.lbl_add_number).performClick();
        assertTrue(AppUser.until(() -> again.findViewById(R.id.block_button) != null));
        SignInSteps.pause(1600); // the country list settles (its diff, done off the main thread, scrolls a list that Block closes)
        again.findViewById(R.id.block_button).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(again, R.id.btn_confirm) != null));
        JobSteps.inDialog(again, R.id.btn_confirm).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                // Saudi Arabia is stored by its three-letter code, SAU.
                return new JSONObject(AppUser.get(server, "call_barring/current?number=" + number)).getJSONArray("Countries").toString().contains("SAU");
            } catch (Exception e) {
                // Rethrown unchecked, since the condition lambda cannot throw checked exceptions.
                throw new AssertionError(e);
            }
        }));
    }

    private static Country saudi(NorviTroActivity activity) {
        // The first country whose code is SA in any case; get() throws NoSuchElementException if
        // the app's list has none.
        return CountryUtils.getAllCountries(activity).stream().filter(c -> "SA".equalsIgnoreCase(c.getCode())).findFirst().get();
    }

    /** Types the number, waits out the field's 500 ms watcher, blocks it and confirms. */
    private static void block(NorviTroActivity activity, String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(number);
        // 600 ms outlasts the field's 500 ms watcher; the main looper is not run here, only in the
        // wait that follows.
        Thread.sleep(600);
        assertTrue(AppUser.until(() -> activity.findViewById(R.id.btn_block).isEnabled()));
        activity.findViewById(R.id.btn_block).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(activity, R.id.btn_confirm) != null));
        JobSteps.inDialog(activity, R.id.btn_confirm).performClick();
    }

    /**
     * The Numbers array as JSON text, so callers test it with contains on the stored 966 form.
     */
    private static String blocked(String number) {
        try {
            return new JSONObject(AppUser.get(server, "call_barring/current?number=" + number)).getJSONArray("Numbers").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
