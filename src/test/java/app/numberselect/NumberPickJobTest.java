package app.numberselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.elvelix.SessionNavigator;
import app.login.SignInFragment;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/**
 * Job: a new customer's number step. The server offers a random number; choosing one's own opens the number
 * search, where digits no free number holds show the empty state, other digits list numbers, and the number
 * picked and confirmed is held on the server for the device while the sign-up goes on to the account step.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberPickJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void searchesPicksAndHoldsANumber() throws Exception {
        SignInSteps.signOut(); // a new device before sign-up
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        // the graph walked from its root once a plan type and plan are chosen and the customer found eligible
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        flags.put("plan_type_selected", true);
        flags.put("PlanSelected", true);
        flags.put("is_eligible", true);
        flags.put("NumberSelected", false); // none yet on this device (the cached flags may hold an earlier sign-up's)
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity offer = JobSteps.next(intro);
        assertTrue("random number offered", AppUser.until(() -> shown(offer, NumberSelectFragment.class)
                && ((TextView) offer.findViewById(R.id.lbl_number)).getText().length() > 0));

        SignInSteps.tap(offer, R.id.btn_choose_your_own);
        Activity search = JobSteps.next(offer);
        assertNotNull("number search", search);
        SignInSteps.tap(search, R.id.btn_got_it); // the vanity levels explained once
        assertTrue(AppUser.until(() -> shown(search, NumberOnboardingFragment.class)));
        // the first page of free numbers is in before a search: its late answer would take the search's place
        assertTrue("free numbers", AppUser.until(() -> JobSteps.withText(search.getWindow().getDecorView(), " 658 ") != null));
        EditText digits = search.findViewById(R.id.edit_number_search);
        digits.setText("999999");
        assertTrue("empty state", AppUser.until(() -> JobSteps.withText(search.getWindow().getDecorView(), "No number holds 999999") != null));

        digits.setText("77");
        assertTrue("numbers with 77", AppUser.until(() -> JobSteps.withText(search.getWindow().getDecorView(), " 658 ") != null
                && ((TextView) JobSteps.withText(search.getWindow().getDecorView(), " 658 ")).getText().toString().replace(" ", "").contains("77")));
        String number = ((TextView) JobSteps.withText(search.getWindow().getDecorView(), " 658 ")).getText().toString();
        assertTrue(JobSteps.clickItem(search.getWindow().getDecorView(), number));
        assertTrue("confirm", AppUser.until(() -> JobSteps.inDialog(search, R.id.btn_get_it) != null));
        SignInSteps.pause(1600);
        SignInSteps.tap(JobSteps.inDialog(search, R.id.btn_get_it));

        Activity account = JobSteps.next(search);
        assertTrue("account step", AppUser.until(() -> shown(account, SignInFragment.class)));
        String held = AppUser.await(NumberRepository.getInstance().getMyNumbersByType(DataSource.API)).getNumbers().get(0).getNumber();
        assertEquals(number.replaceAll("\\D", ""), held.substring(held.length() - number.replaceAll("\\D", "").length()));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
