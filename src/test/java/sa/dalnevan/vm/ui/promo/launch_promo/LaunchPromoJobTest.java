package sa.dalnevan.vm.ui.promo.launch_promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;

import android.app.Activity;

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
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.repository.BusinessConfigRepository;
import app.repository.ConfigRepository;
import app.repository.ProductRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * Launch promotions and CVM offers, while the server offers them (its hook, turned off again at the end): the pop-up
 * list that the dashboard opens at start (claim the welcome gift, redeem the CVM offer 7), and the dashboard's offer
 * card, whose details sheet redeems the offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchPromoJobTest {

    private ApiServer server;

    @Before
    public void promotionsOn() throws Exception {
        server = TestApi.server();
        server.setLaunchPromos(true);
    }

    @After
    public void promotionsOff() {
        server.setLaunchPromos(false);
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
    }

    /** A fresh customer's dashboard as the login opens it, after the config, products and theme that the splash loads. */
    private HomeActivity dashboard() throws Exception {
        AppUser.fresh(server);
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.API));
        return Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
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
        Activity popUp = JobSteps.next(dashboard());
        assertTrue(String.valueOf(popUp), popUp instanceof PopUpListActivity);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the first promotion shows 50 ms after the screen
        assertTrue(texts(popUp), texts(popUp).contains("Welcome to the family"));

        click(popUp.findViewById(R.id.action_claim)); // "Claim"
        assertTrue(texts(popUp), texts(popUp).contains("Your welcome gift is claimed"));
        assertTrue(events(), !events().contains("WELCOME") && events().contains("CVM7"));

        click(popUp.findViewById(R.id.action_done)); // back to the list: the offer is left
        assertTrue(texts(popUp), texts(popUp).contains("1 GB free for a week"));
        SignInSteps.pause(1600); // the button's clicks are throttled
        click(popUp.findViewById(R.id.action_claim)); // "Redeem": the dashboard redeems the offer
        Activity next = JobSteps.next(popUp);
        assertTrue(String.valueOf(next) + texts(popUp), next instanceof HomeActivity);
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
        Activity popUp = JobSteps.next(dashboard());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(popUp.findViewById(R.id.action_skip)); // "Skip" on the welcome gift
        assertTrue(texts(popUp), texts(popUp).contains("1 GB free for a week"));
        SignInSteps.pause(1600);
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
}
