/*
 * Tests the home dashboard against the test API server. Each test first prepares a customer
 * through `AppUser` (`fresh`, `signIn` or `active`), then opens `HomeActivity` with the login
 * intent, and then compares what is shown with what the server answers. The static helpers
 * (`openDashboard`, `numbers`, `selected`, `current`, `planCard`, the balance readers) are also
 * called by the package's other tests, so they must keep working from a plain signed-in state.
 * Some tests bind Epoxy models to view holders directly, outside any list, to check that a rebound
 * card does not pile up drawn series. The screen size is fixed by the `@Config` qualifiers, so
 * layouts match across runs.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.cache.PreferenceStore;
import app.dashboard.epoxy.RoamingInternationalDashboardModel;
import app.dashboard4.DashboardStandaloneModel;
import evvedex.TestingManagerPrefs;
import roamingtype.RoamingCategory;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.friendimobile.vm.R;

/** D. Dashboard (F04): the dashboard in HomeActivity, as the login opens it, for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DashboardJobTest {

    /** The seed customer with two lines of her own in the numbers menu (and one handed to another user). */
    static final String LAYLA = "966500000004", LAYLA_PASSWORD = "Layla123!";

    /**
     * The server is started once for the class, and each test calls `TestApi.server()` again
     * instead of keeping a field.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /** The dashboard as the login opens it, once the balance is shown (no theme cached: it must not block). */
    static HomeActivity openDashboard() {
        // `setup()` drives the activity through create, start and resume, so the dashboard starts
        // loading at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // The wait needs both a non-empty balance and a selected line. Its result is ignored here,
        // so the caller's own assertions are what fail if loading never finishes.
        AppUser.until(() -> shownBalance(home).length() > 0 && selected(home).length() > 0);
        return home;
    }

    /** The balance on the dashboard's balance card that is on screen (the list may keep a recycled one). */
    static String shownBalance(HomeActivity home) {
        // The search starts at the decor view, so the balance is found wherever the dashboard's
        // list placed its card.
        TextView shown = shownBalanceView(home.getWindow().getDecorView());
        return shown == null ? "" : shown.getText().toString();
    }

    /**
     * Depth-first search that returns the first `balance_value` view that is shown. Hidden copies
     * kept by the list are skipped, and null comes back when no shown one exists.
     */
    private static TextView shownBalanceView(View v) {
        if (v.getId() == R.id.balance_value && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shownBalanceView(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Returns NaN for text that is not a plain number, such as the empty string. JUnit's delta
     * compare then fails against any real balance.
     */
    static double shownValue(HomeActivity home) {
        try {
            return Double.parseDouble(shownBalance(home));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Checked exceptions become `AssertionError`, so this can be called inside the lambdas given
     * to `AppUser.until`.
     */
    static double serverBalance(String number) {
        try {
            return new JSONObject(AppUser.get(TestApi.server(), "me/current_balance?number=" + number)).getDouble("remaining_balance_value");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dashboardShowsTheLinesBalance() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        // The balance endpoint is asked without a number here, so it answers for the fresh
        // customer's default line.
        double balance = new JSONObject(AppUser.get(TestApi.server(), "me/current_balance")).getDouble("remaining_balance_value");
        assertEquals(balance, shownValue(home), 0.001);
    }

    @Test
    public void launcherOpensTheDashboardForASignedInCustomer() throws Exception {
        AppUser.fresh(TestApi.server());
        assertTrue(StartTest.launch() instanceof HomeActivity);
    }

    @Test
    public void viewingTheOtherLineShowsItsBalance() throws Exception {
        AppUser.signIn(LAYLA, LAYLA_PASSWORD);
        HomeActivity home = openDashboard();
        // Picks whichever of the customer's two lines is not shown: 966500000004 when 966500000005
        // is selected, and the other way round.
        String shown = selected(home), other = shown.equals(LAYLA) ? "966500000005" : LAYLA;
        assertEquals(serverBalance(shown), shownValue(home), 0.001);

        // The row is found by the number past its first five characters, e.g. 0000005 for
        // 966500000005.
        assertTrue(JobSteps.clickItem(numbers(home), other.substring(5)));
        // The line's menu opens as a popup window, taken from the application's shadow as the
        // latest one.
        assertTrue(JobSteps.clickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                home.getString(R.string.popup_3902_a_action_view_account)));
        // Both the selection and the shown balance must switch to the other line before the
        // asserts. The balance may arrive later than the selection.
        AppUser.until(() -> other.equals(selected(home)) && Math.abs(shownValue(home) - serverBalance(other)) < 0.001);
        assertEquals(other, selected(home));
        assertEquals(serverBalance(other), shownValue(home), 0.001);
    }

    @Test
    public void pullToRefreshShowsTheNewBalance() throws Exception {
        String number = AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        String before = shownBalance(home);
        // Only roaming voice use is recorded, so the shown balance changes, and the refresh below
        // is what must bring the new value to the screen.
        TestApi.server().recordUsage(number, "VOICE-ROAM", 10, "MINUTE"); // no quota of that kind: taken from the balance
        ((SwipeRefreshLayout.OnRefreshListener) current(home)).onRefresh(); // what the pull gesture calls
        AppUser.until(() -> !shownBalance(home).equals(before));
        assertEquals(serverBalance(number), shownValue(home), 0.001);
    }

    /** The numbers list under the dashboard's header, opened by a tap on the header. */
    static View numbers(HomeActivity home) {
        // The header is tapped only while the list is hidden, so a second call does not close a
        // list that is already open.
        View numbers = home.findViewById(R.id.numbers_include);
        if (!numbers.isShown()) home.findViewById(R.id.dashboard_layout).performClick();
        AppUser.idle();
        return numbers;
    }

    /** The line that the dashboard shows. */
    static String selected(HomeActivity home) {
        // The selection is read from `HomeViewModel`. No selection gives the empty string, so
        // callers can compare it with `equals` safely.
        NumberDetails number = home.obtainViewModel(home, HomeViewModel.class).getSelectedNumber();
        return number == null ? "" : number.getNumber();
    }

    @Test
    public void aLineWithoutAPlanOffersToAddOne() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        // The add-plan button is found by its text anywhere in the window, then the started intent
        // is checked instead of a real launch.
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3100_e_btn_add_plan)));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ManageYourPlanActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The plan card's retry (its failed-renewal part) shows only once the line's renewal failed. */
    @Test
    public void aFailedRenewalShowsTheRetry() throws Exception {
        String number = AppUser.active(TestApi.server(), 60, "101"); // 10 SAR left, the plan costs 50
        HomeActivity home = openDashboard();
        // `group_failed` must exist before `planCard` can be used. Waiting for the price also
        // makes sure the card is bound before its retry is checked.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.group_failed) != null && planCard(home, R.id.lbl_plan_price).isShown()));
        assertFalse(planCard(home, R.id.action_retry).isShown());
        TestApi.server().endPlanPeriod(number); // its renewal fails
        ((SwipeRefreshLayout.OnRefreshListener) current(home)).onRefresh();
        // The refresh reloads the plan after the period ended, and only then does the card switch
        // to its failed-renewal state.
        assertTrue(AppUser.until(() -> planCard(home, R.id.action_retry).isShown()));
        // A failed renewal offers retry but not reactivation.
        assertFalse(planCard(home, R.id.action_reactivate).isShown());
    }

    /** With the change-plan feature off (the testing manager's override), the plan card offers no plan update, though one is eligible. */
    @Test
    public void theChangePlanFeatureOffHidesThePlanUpdate() throws Exception {
        AppUser.active(TestApi.server(), 200, "101");
        // These flags switch the testing manager's overrides on so that the mock feature flags set
        // next are the ones used. They must be set before the dashboard opens.
        PreferenceStore.putBoolean2(TestingManagerPrefs.mockErrorKey, true);
        TestingManagerPrefs.setFeatureOverride(true);
        TestingManagerPrefs.setMockFlag(FeatureFlag.CHANGE_PLAN.name(), false);
        TestingManagerPrefs.setMockFlag(FeatureFlag.EXTENDED_VALIDITY.name(), false); // else extend validity hides the button anyway
        HomeActivity home = openDashboard();
        TextView update = home.findViewById(R.id.action_plan);
        // Waiting for the button's update-next-plan text proves the card was bound with an
        // eligible update, so the hidden check below is not passing merely because nothing was
        // bound yet.
        assertTrue(AppUser.until(() -> update.getText().toString().equals(home.getString(R.string.scr_3100_O_btn_update_next_plan))));
        AppUser.idle();
        assertFalse(update.isShown());
    }

    /** A usage card bound again (a refresh, a recycled view) draws its two rings afresh. */
    @Test
    public void aReboundUsageCardDrawsTwoRings() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        // One DATA plan of 10 GB with 4 GB left, built from JSON so no server data is involved.
        CurrentPlanDetails data = new Gson().fromJson("{\"ServiceType\":\"DATA\",\"CurrentPlans\":[{\"Type\":\"DATA\","
                + "\"ChargingType\":\"OneTime\",\"Unit\":\"GB\",\"Value\":10,\"Remaining\":4}]}", CurrentPlanDetails.class);
        DashboardStandaloneModel model = new DashboardStandaloneModel().currentPlanDetails(data);
        FrameLayout parent = new FrameLayout(home);
        // The holder wraps a view built straight from the model, with no RecyclerView, so bind and
        // unbind can be repeated by hand.
        EpoxyViewHolder holder = new EpoxyViewHolder(parent, model.buildView(parent), false);
        // Two bind-unbind rounds on the same view stand in for a refresh or a recycled view.
        for (int bind = 0; bind < 2; bind++) {
            holder.bind(model, null, Collections.emptyList(), 0);
            AppUser.idle();
            holder.unbind();
        }
        // After two binds the ring view still holds two series, not four, so each bind replaces
        // what the previous one drew.
        assertEquals(2, ((DecoView) holder.itemView.findViewById(R.id.circle_view)).getSeriesCount());
    }

    /** A roaming pack's card bound again (a refresh, a recycled view) draws its usage bar's ring once. */
    @Test
    public void aReboundRoamingCardDrawsOneRing() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        // A 1 GB roaming data service with half used, inside a 7-day pack.
        RoamingInternationalPack pack = new Gson().fromJson("{\"Code\":\"RAE1\",\"ValidityInDays\":7,\"Services\":[{\"ID\":401,"
                + "\"Name\":\"1 GB roaming\",\"Type\":\"DATA-ROM\",\"Unit\":\"GB\",\"Value\":1,\"Remaining\":0.5,\"Used\":0.5}]}", RoamingInternationalPack.class);
        RoamingInternationalDashboardModel model = new RoamingInternationalDashboardModel()
                .roamingInternationalType(RoamingCategory.ROAMING).roamingInternationalPack(pack);
        FrameLayout parent = new FrameLayout(home);
        EpoxyViewHolder holder = new EpoxyViewHolder(parent, model.buildView(parent), false);
        for (int bind = 0; bind < 2; bind++) {
            holder.bind(model, null, Collections.emptyList(), 0);
            AppUser.idle();
            holder.unbind();
        }
        View bar = holder.itemView.findViewById(R.id.first_progress_bar);
        // The usage bar's ring view holds one series after two binds, not two.
        assertEquals(1, ((DecoView) bar.findViewById(R.id.deco_view)).getSeriesCount());
    }

    /** A usage card bound to a second view (a recycled one) lists its plan labels there too. */
    @Test
    public void aUsageCardOnAnotherViewListsItsLabels() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = openDashboard();
        CurrentPlanDetails data = new Gson().fromJson("{\"ServiceType\":\"DATA\",\"CurrentPlans\":[{\"Type\":\"DATA\","
                + "\"ChargingType\":\"OneTime\",\"Unit\":\"GB\",\"Value\":10,\"Remaining\":4}]}", CurrentPlanDetails.class);
        DashboardStandaloneModel model = new DashboardStandaloneModel().currentPlanDetails(data);
        FrameLayout parent = new FrameLayout(home);
        EpoxyViewHolder first = new EpoxyViewHolder(parent, model.buildView(parent), false);
        first.bind(model, null, Collections.emptyList(), 0);
        AppUser.idle();
        first.unbind();
        // A second holder on a newly built view stands in for a recycled view that the model had
        // never been bound to.
        EpoxyViewHolder second = new EpoxyViewHolder(parent, model.buildView(parent), false);
        second.bind(model, null, Collections.emptyList(), 0);
        AppUser.idle();
        RecyclerView labels = second.itemView.findViewById(R.id.list_plan_labels);
        // One label is expected because the plan data has a single entry in CurrentPlans.
        assertTrue(labels.getAdapter() != null && labels.getAdapter().getItemCount() == 1);
    }

    static View planCard(HomeActivity home, int id) {
        // The plan card is reached as the parent of `group_failed`, so this throws a
        // NullPointerException until that view exists; callers wait for it first.
        return ((View) home.findViewById(R.id.group_failed).getParent()).findViewById(id);
    }

    static Fragment current(HomeActivity home) {
        // The fragment in `container_fragment` is the screen of the selected tab; the tests cast
        // it to `OnRefreshListener` to trigger a refresh.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
