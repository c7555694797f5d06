/*
 * Opens the family flow's router for a fresh account that has a family member reserved without a
 * plan, so the flow sits at its plan step, and applies and then removes an offer through the
 * offers bottom sheet. openOffers taps a plan card's promotions link and returns the sheet once
 * its offers are listed. applied reads the server's family/offers answer. The sheet is opened
 * twice: once to apply DOUBLE, and again, where that offer shows as applied and Apply removes it.
 */
package app.offers.dialog;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import app.repository.NumberRepository;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.family_new.router.FamilyNewRouterActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * The offers sheet, as the plan step of the family flow opens it (a plan card's promotions link): the
 * server's offers listed, one applied, then removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OffersJobTest {

    /**
     * Set once in startServer and read by both the static helper and the test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static boolean applied(String offer) {
        try {
            // Matches an object whose PromotionId is the given id and whose IsApplied is true.
            // [^}]* keeps both keys inside the same JSON object, so another offer's IsApplied
            // cannot count for this one.
            return AppUser.get(server, "family/offers").matches(".*\"PromotionId\":\"" + offer + "\"[^}]*\"IsApplied\":true.*");
        } catch (Exception e) {
            // Rethrown unchecked so the helper can be called from the polling lambdas.
            throw new AssertionError(e);
        }
    }

    /** Opens the offers sheet from the first plan card's promotions link; returns its view once the offers are listed. */
    private static View openOffers(FragmentActivity plans) {
        View screen = plans.getWindow().getDecorView();
        assertTrue(AppUser.until(() -> {
            // Measures with EXACTLY at the window's current width and height, so each poll lays
            // the whole tree out at screen size before searching for the link text.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight()); // the plan list reloaded: its cards laid out again
            return JobSteps.withText(screen, "Here") != null;
        }));
        JobSteps.withText(screen, "Here").performClick();
        View[] sheet = new View[1];
        assertTrue(AppUser.until(() -> {
            // The sheet is a child fragment of one of the activity's fragments, so the children of
            // each top-level fragment are searched. Its dialog is null until the sheet is shown.
            for (Fragment f : plans.getSupportFragmentManager().getFragments())
                for (Fragment g : f.getChildFragmentManager().getFragments())
                    if (g instanceof OffersBottomSheet && ((DialogFragment) g).getDialog() != null) sheet[0] = ((DialogFragment) g).getDialog().getWindow().getDecorView();
            // Waiting for the RENEW10 row means the server's offers have been listed, not only
            // that the sheet has opened.
            return sheet[0] != null && JobSteps.withText(sheet[0], "Promo code RENEW10") != null;
        }));
        // The dialog window's decor view is returned, so later lookups search the sheet and not
        // the screen behind it.
        return sheet[0];
    }

    @Test
    public void anOfferIsAppliedAndRemoved() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        // a family member reserved without a plan: the family flow resumes at its plan step
        String member = new JSONObject(AppUser.get(server, "family/numbers")).getJSONArray("numbers").getJSONObject(0).getString("MSISDN");
        AppUser.http(server, "POST", "family/add_member", "number=" + member, UserSessionHelper.getSessionId());
        // Built with the account's number details and CategoryType.FAMILY.
        FragmentActivity plans = Robolectric.buildActivity(FamilyNewRouterActivity.class, FamilyNewRouterActivity.createIntentWithDetails(RuntimeEnvironment.getApplication(),
                CategoryType.FAMILY, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), "", false)).setup().get();

        View sheet = openOffers(plans);
        assertTrue(JobSteps.clickItem(sheet, "Promo code DOUBLE"));
        sheet.findViewById(R.id.apply_button).performClick();
        // Applying with DOUBLE selected must mark OF1 as applied on the server.
        assertTrue(AppUser.until(() -> applied("OF1")));

        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // one tap in 1.5 s
        // Opened afresh so the list is rebuilt from the server and shows the applied label.
        View again = openOffers(plans);
        assertTrue(AppUser.until(() -> JobSteps.withText(again, plans.getString(R.string.src_3810_lbl_applied)) != null));
        assertTrue(JobSteps.clickItem(again, "Promo code DOUBLE")); // the applied offer, tapped again
        again.findViewById(R.id.apply_button).performClick();
        // Apply on an offer that is already applied removes it, so OF1 is no longer applied.
        assertTrue(AppUser.until(() -> !applied("OF1")));
    }
}
