/*
 * Opens the dashboard for an active line and checks two dialogs against server data. Tapping the
 * wallet label must show the balance formatted as currency. Tapping the line status badge must
 * show the active-in-use status text. Both tests reuse the dashboard opener and current-screen
 * lookup from DashboardJobTest, and the click and balance helpers from ManagePlanJobTest.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.friendimobile.vm.R;

import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.balance;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;

/** The dashboard's wallet breakdown (the wallet card's label) and line status dialog (the plan card's status badge). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WalletAndLineStatusJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept; each test asks TestApi.server() again wherever it needs
        // one.
        TestApi.server();
    }

    @Test
    public void walletLabelShowsTheBalanceBreakdown() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        HomeActivity home = DashboardJobTest.openDashboard();
        click(home.findViewById(R.id.lbl_wallet_balance));

        // The expected text is built the way the screen formats money: the server balance goes
        // through formatPrice, then into the currency format string, so a change to either format
        // breaks the match.
        String shown = home.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(balance(number)));
        assertTrue(JobSteps.dialogTexts(home).contains(shown));
    }

    @Test
    public void lineStatusBadgeShowsTheServersStatus() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        HomeActivity home = DashboardJobTest.openDashboard();
        ((SwipeRefreshLayout.OnRefreshListener) DashboardJobTest.current(home)).onRefresh(); // the refresh checks the line's validity
        // The badge is looked up twice because it must both exist and be visible before the click;
        // it appears only after the refresh above has run.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.view_line_status) != null && home.findViewById(R.id.view_line_status).isShown()));
        click(home.findViewById(R.id.view_line_status));

        String status = new JSONObject(AppUser.get(TestApi.server(), "me/line_validity_status?number=" + number)).getString("status");
        assertTrue(JobSteps.dialogTexts(home).contains(home.getString(R.string.line_status_activeInUse)));
        // The dialog's label check holds only while the server reports activeInUse, which this
        // last assertion confirms.
        assertTrue(status.equals("activeInUse"));
    }
}
