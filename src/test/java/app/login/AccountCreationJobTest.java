package app.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.elvelix.SessionNavigator;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's account step. A new device keeps the random number offered; the account is made for that
 * number (its generated e-mail) with the password typed, signs in, and the sign-up goes on to the plan step.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCreationJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void keepsTheRandomNumberAndMakesTheAccount() throws Exception {
        SignInSteps.signOut(); // a new device before sign-up
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        // the graph walked from its root once a plan type and plan are chosen and the customer found eligible
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible"}) flags.put(done, true);
        flags.put("NumberSelected", false); // none yet on this device (the cached flags may hold an earlier sign-up's)
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity offer = JobSteps.next(intro);
        assertTrue("random number offered", AppUser.until(() -> ((TextView) offer.findViewById(R.id.lbl_number)).getText().length() > 0));
        String number = ((TextView) offer.findViewById(R.id.lbl_number)).getText().toString().replaceAll("\\D", "");
        SignInSteps.pause(1600);
        SignInSteps.tap(offer, R.id.btn_love_it);

        Activity account = JobSteps.next(offer);
        assertTrue("account step", AppUser.until(() -> shown(account, SignInFragment.class)));
        ((VirginPasswordEditTextUpdated) account.findViewById(R.id.edit_password)).getEditTextView().setText("Newpass123!");
        SignInSteps.pause(1600);
        SignInSteps.tap(account, R.id.btn_create_account);

        Activity planStep = JobSteps.next(account);
        assertTrue("plan step", AppUser.until(() -> shown(planStep, PlanSelectionFragment.class)));
        // the account of the number kept, with the password typed
        String email = number.substring(number.length() - 9) + "%40numbers.local";
        assertTrue(AppUser.http(TestApi.server(), "POST", "securitymanagement/login_with_email_or_number",
                "email_or_number=" + email + "&password=Newpass123!", null).contains("\"isPasswordSet\":true"));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
