package sa.dalnevan.vm.ui.promo.launch_promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import actions.ActionType;
import apiserver.ApiServer;
import app.analytics.UserPreferences;
import app.repository.BusinessConfigRepository;
import app.repository.ConfigRepository;
import app.repository.ProductRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.friendimobile.vm.R;

/**
 * Launch promotions and CVM offers, while the server offers them (its hook, turned off again at the end): the pop-up
 * list that the dashboard opens at start (claim the welcome gift, redeem the CVM offer 7), and the dashboard's offer
 * card, whose details sheet redeems the offer, and whose close dismisses it; a CVM link's promotion. Each test starts
 * from a fresh customer and the config and products loaded with the hook on; at its end its screens' view models are
 * cleared (their loads end with them) and the config and products are loaded again with the hook off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchPromoJobTest {

    private ApiServer server;
    private String number;
    private final List<ComponentActivity> screens = new ArrayList<>();

    @Before
    public void promotionsOn() throws Exception {
        server = TestApi.server();
        server.setLaunchPromos(true);
    }

    @After
    public void promotionsOff() {
        // the screens' loads end with their view models; what still answers does so with the hook off
        for (ComponentActivity screen : screens) screen.getViewModelStore().clear();
        server.setLaunchPromos(false);
        AppUser.idle();
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
    }

    /** A fresh customer's dashboard as the login opens it, after the config, products and theme that the splash loads. */
    private HomeActivity dashboard() throws Exception {
        number = AppUser.fresh(server);
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.API));
        return start(HomeActivity.class, HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true));
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " not started", intent);
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        screens.add((ComponentActivity) started);
        return started;
    }

    private static String texts(Activity screen) {
        return String.join("\n", StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    private String events() throws Exception {
        return AppUser.get(server, "promo/events_promo?event_name=OpenDashboard");
    }

    private String offers() throws Exception {
        return AppUser.get(server, "promo/available_events");
    }

    @Test
    public void thePopUpListClaimsTheGiftAndRedeemsTheOffer() throws Exception {
        Activity popUp = start(PopUpListActivity.class, JobSteps.started(dashboard(), PopUpListActivity.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the first promotion shows 50 ms after the screen
        assertTrue(texts(popUp), texts(popUp).contains("Welcome to the family"));

        click(popUp.findViewById(R.id.action_claim)); // "Claim"
        assertTrue(texts(popUp), texts(popUp).contains("Your welcome gift is claimed"));
        assertTrue(events(), !events().contains("WELCOME") && events().contains("CVM7"));

        click(popUp.findViewById(R.id.action_done)); // back to the list: the offer is left
        assertTrue(texts(popUp), texts(popUp).contains("1 GB free for a week"));
        SignInSteps.pause(SignInSteps.NEXT_TAP_WAIT); // the button's clicks are throttled
        click(popUp.findViewById(R.id.action_claim)); // "Redeem": the dashboard redeems the offer
        start(HomeActivity.class, JobSteps.started(popUp, HomeActivity.class));
        assertTrue(AppUser.until(() -> {
            try {
                return offers().equals("[]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals("[]", events());
    }

    @Test
    public void skippingLeavesEachPromotionAndTheLastSkipCloses() throws Exception {
        Activity popUp = start(PopUpListActivity.class, JobSteps.started(dashboard(), PopUpListActivity.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(popUp.findViewById(R.id.action_skip)); // "Skip" on the welcome gift
        assertTrue(texts(popUp), texts(popUp).contains("1 GB free for a week"));
        SignInSteps.pause(SignInSteps.NEXT_TAP_WAIT);
        click(popUp.findViewById(R.id.action_skip));
        assertTrue(popUp.isFinishing());
        assertTrue(events(), events().contains("WELCOME") && events().contains("CVM7"));
        assertTrue(offers(), offers().contains("CVM7"));
    }

    @Test
    public void theOfferCardsSheetRedeemsTheOffer() throws Exception {
        HomeActivity home = dashboard();
        AppUser.idle();
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), "1 GB free for a week"));
        assertTrue(JobSteps.dialogTexts(home).toString(), JobSteps.dialogTexts(home).contains("Redeem the offer to add 1 GB to your line for 7 days"));
        click(JobSteps.inDialog(home, R.id.btn_action)); // "Redeem"
        assertTrue(AppUser.until(() -> {
            try {
                return offers().equals("[]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(JobSteps.dialogTexts(home).isEmpty());
    }

    @Test
    public void aDismissedOfferCardIsNoLongerShown() throws Exception {
        HomeActivity home = dashboard();
        AppUser.idle();
        View title = JobSteps.withText(home.getWindow().getDecorView(), "1 GB free for a week");
        while (title.findViewById(R.id.action_close) == null) title = (View) title.getParent();
        click(title.findViewById(R.id.action_close));
        click(JobSteps.inDialog(home, R.id.btn_positive)); // "Yes"
        String ads = AppUser.get(server, "ads?tag=" + number);
        assertTrue(ads, !ads.contains("\"UID\":\"7\"") && ads.contains("AD1"));
        assertTrue(offers(), offers().contains("CVM7")); // dismissed, not redeemed
    }

    /** A CVM link (the gateway navigates with the link's event name and the selected number): the dashboard shows its offer. */
    @Test
    public void aCvmLinkShowsItsOfferWhichLeadsToThePlans() throws Exception {
        HomeActivity before = dashboard(); // the customer's dashboard was open before: its number is the selected one
        while (shadowOf(before).getNextStartedActivity() != null) ; // (screens started earlier)
        new NavigationRouter().navigate(before, new NavigationDetails(ActionType.CVMPromotionPlan, UserPreferences.getHomeSelectedNumber(), "cvmpromotion_50off380plan"));
        HomeActivity home = start(HomeActivity.class, JobSteps.started(before, HomeActivity.class));
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_select_offer) != null));
        assertTrue(JobSteps.dialogTexts(home).toString(), JobSteps.dialogTexts(home).toString().contains("75 SAR"));
        click(JobSteps.inDialog(home, R.id.btn_select_offer));
        assertNotNull(JobSteps.started(home, ManageYourPlanActivity.class));
    }
}
