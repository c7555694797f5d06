package sa.dalnevan.vm.ui.dashboard.content_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.garvito.GarviToFragment2;
import app.repository.BalanceRepository2;
import app.repository.ConfigRepository;
import contentservice.ContentServiceViewModel;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * F. Content services: the dashboard's streaming section, the services the server offers the line with their prices;
 * a first service bought from the balance (Explore, its card, Buy, the summary, its button); one stopped (Manage);
 * the plan's included service switched for another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ContentServicesJobTest {

    /** HomeActivity as the login opens it; the dashboard's streaming section, its button (Explore, or Manage); the services screen. */
    private static Activity services(String button) {
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        assertTrue(AppUser.until(() -> home.findViewById(R.id.action_boost) != null)); // the dashboard is drawn
        assertTrue(AppUser.until(() -> JobSteps.clickItem(home.getWindow().getDecorView(), button))); // once the section shows it
        return Robolectric.buildActivity(GarviToActivity.class, JobSteps.started(home, GarviToActivity.class)).setup().get();
    }

    /** The tappable card (R.id.layout) of the service whose item shows the text. */
    private static View card(View v, String text) {
        if (v.getId() == R.id.layout && v.hasOnClickListeners() && JobSteps.withText((View) v.getParent(), text) != null) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = card(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listsTheServersContentServices() throws Exception {
        AppUser.active(TestApi.server(), 200, "101");
        Activity services = services("Explore");
        View root = services.getWindow().getDecorView();
        String currency = services.getString(R.string.general_currency_short);
        // Anghami 20, Starzplay 35: both, once the list is drawn
        assertTrue(AppUser.until(() -> JobSteps.withText(root, currency + " 20") != null && JobSteps.withText(root, currency + " 35") != null));
    }

    /** Explore (no service yet), the Starzplay card, Buy, the summary's button. */
    private static Activity buyStarzplay() {
        Activity services = services("Explore");
        View root = services.getWindow().getDecorView();
        String currency = services.getString(R.string.general_currency_short);
        assertTrue(AppUser.until(() -> JobSteps.withText(root, currency + " 35") != null));
        card(root, currency + " 35").performClick(); // the Starzplay card
        assertTrue(AppUser.until(() -> services.findViewById(R.id.btn_action) != null));
        services.findViewById(R.id.btn_action).performClick(); // Buy
        assertTrue(AppUser.until(() -> JobSteps.withText(root, "Terms and conditions") != null // the summary, in place of
                && JobSteps.withText(root, services.getString(R.string.scr_3100_action_buy)) == null)); // the screen with Buy
        // the summary's button does nothing until the service's status has come from the server
        assertTrue(AppUser.until(() -> ((FragmentActivity) services).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GarviToFragment2
                        && new ViewModelProvider(f, ServiceProvider.getInstance()).get(ContentServiceViewModel.class).getContentServiceStatus() != null)));
        try {
            Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        services.findViewById(R.id.btn_action).performClick();
        return services;
    }

    @Test
    public void subscribesToAFirstServiceFromTheBalance() throws Exception {
        ApiServer server = TestApi.server();
        AppUser.active(server, 200, "101");
        buyStarzplay();
        assertTrue(AppUser.until(() -> { // the purchase answered
            try {
                return AppUser.get(server, "plans").contains("\"ServiceType\":\"STARZPLAY\"");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(150 - 35, new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value"), 0.001);
    }

    @Test
    public void aServiceBeyondTheBalanceOffersATopUp() throws Exception {
        ApiServer server = TestApi.server();
        String number = AppUser.active(server, 50, "101"); // the plan takes the whole balance
        AppUser.await(BalanceRepository2.getInstance().getBalance(DataSource.API, number, ActionCardType.DEFAULT)); // no earlier balance cached
        Activity services = buyStarzplay();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(services, R.id.view_positive_icon) != null)); // top up first
        JobSteps.inDialog(services, R.id.view_positive_icon).performClick();
        AppUser.idle();
        assertEquals(OneOffVoucherActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppUser.get(server, "plans").contains("\"ServiceType\":\"STARZPLAY\""));
        assertEquals(0, new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value"), 0.001);
    }

    @Test
    public void stopsAService() throws Exception {
        ApiServer server = TestApi.server();
        AppUser.active(server, 200, "101");
        AppUser.http(server, "POST", "plans/activate_service_bundle", "service_id=18", UserSessionHelper.getSessionId()); // Anghami
        Activity services = services("Manage");
        assertTrue(AppUser.until(() -> services.findViewById(R.id.action_renew) != null));
        services.findViewById(R.id.action_renew).performClick(); // the active card's cancel
        assertTrue(AppUser.until(() -> JobSteps.inDialog(services, R.id.view_positive_icon) != null));
        JobSteps.inDialog(services, R.id.view_positive_icon).performClick();
        assertTrue(AppUser.until(services::isFinishing)); // back to the dashboard
        assertFalse(AppUser.get(server, "plans").contains("\"ServiceType\":\"ANGHAMI\""));
    }

    @Test
    public void switchesThePlansIncludedService() throws Exception {
        ApiServer server = TestApi.server();
        AppUser.active(server, 200, "103"); // Max 30 includes Anghami (a promotion that may be switched)
        Activity services = services("Manage");
        assertTrue(AppUser.until(() -> services.findViewById(R.id.lbl_switch) != null));
        AppUser.idle(); // the screen's other list (add-on services) is built in the background: as a user, let it show first
        services.findViewById(R.id.lbl_switch).performClick(); // the included card's Switch
        assertTrue(AppUser.until(() -> services.findViewById(R.id.epoxy_Bottom) != null
                && ((RecyclerView) services.findViewById(R.id.epoxy_Bottom)).getChildCount() == 1)); // the others: Starzplay
        ((RecyclerView) services.findViewById(R.id.epoxy_Bottom)).getChildAt(0).performClick();
        assertTrue(AppUser.until(() -> services.findViewById(R.id.btn_action) != null));
        services.findViewById(R.id.btn_action).performClick(); // Switch
        assertTrue(AppUser.until(() -> JobSteps.inDialog(services, R.id.view_positive_icon) != null));
        JobSteps.inDialog(services, R.id.view_positive_icon).performClick(); // Yes, switch
        assertTrue(AppUser.until(services::isFinishing));
        String plans = AppUser.get(server, "plans");
        assertTrue(plans.contains("\"ServiceType\":\"STARZPLAY\""));
        assertFalse(plans.contains("\"ServiceType\":\"ANGHAMI\""));
        assertEquals(200 - 150, new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value"), 0.001);
    }
}
