/*
 * Drives the call-me-back job end to end under Robolectric against the shared test API server. It
 * loads the number details of a line from AppUser.fresh, opens the services list in its own screen
 * and taps the call-me-back row. It then types a number on the next screen and confirms it. The
 * test passes only when the request fragment appears and the server's call-me-back history holds
 * the typed number, so it checks both the screen flow and what reached the server.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.renmelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import app.services.OptionalNavigation;
import renmelix.CallMeBackRequestFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.friendimobile.vm.R;

/** Job: call me back (ask another subscriber to call back), from the services of the More menu. */
@RunWith(RobolectricTestRunner.class)
public class RenmeLixJobTest {

    /**
     * Set once before the test runs, then used to create the line and to query its call-me-back
     * history.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void sendsACallMeBackRequestToTheNumber() throws Exception {
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        // More -> Services: the services list in its own screen, which loads the line's balance itself
        MoreFragmentLoaderActivity services = Robolectric.buildActivity(MoreFragmentLoaderActivity.class,
                MoreFragmentLoaderActivity.newIntent(RuntimeEnvironment.getApplication(), line, OptionalNavigation.Services)).setup().get();
        // Asks the activity's own ViewModelProvider for HomeViewModel, so it gets the instance
        // held in that activity's ViewModelStore, the one the screen fills with the balance,
        // rather than a new one.
        HomeViewModel model = new ViewModelProvider(services, ServiceProvider.getInstance()).get(HomeViewModel.class);
        // The row is tapped only once a balance exists and has stopped loading; a null balance
        // counts as not ready.
        assertTrue(AppUser.until(() -> model.getBalance() != null && !model.getBalance().isLoading()));
        assertTrue(JobSteps.clickItem(services.getWindow().getDecorView(), services.getString(R.string.src_3790_a_lbl_title)));
        // The tap starts the call-me-back screen by intent, and Robolectric does not launch it, so
        // the intent is taken from the queue and the activity is built from it below.
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(RenmeLixActivity.class.getName(), next.getComponent().getClassName());
        RenmeLixActivity activity = Robolectric.buildActivity(RenmeLixActivity.class, next).setup().get();
        AppUser.idle();

        ((EditText) activity.findViewById(R.id.edit_number)).setText("0500000003");
        activity.findViewById(R.id.btn_confirm).performClick();

        AppUser.idle();
        assertTrue("request screen shown", AppUser.until(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CallMeBackRequestFragment)));
        assertTrue(AppUser.get(server, "call_me_back/check_history").contains("0500000003"));
    }
}
