package sa.dalnevan.vm.ui.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * H. Payment history of the last six months, as the payment tab's spending summary opens it: one group a month, each
 * month's payments under it, and the statement of the range mailed on request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PaymentHistoryJobTest {

    private static final String OMAR = "966500000003"; // the seed line with payments in each of the last two months

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static View shown(View root, String text) {
        View v = JobSteps.withText(root, text);
        return v != null && v.isShown() ? v : null;
    }

    @Test
    public void monthsGroupTheirPaymentsAndTheStatementIsMailed() throws Exception {
        AppUser.signIn("omar@example.com", "Secret123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        home.showFragment(PaymentHistoryFragment.newInstance(AppUser.await(NumberRepository.getInstance().getNumberDetails(OMAR))), true);
        View root = home.getWindow().getDecorView();
        String lastMonth = new DateTime().minusMonths(1).toString("MMMM yyyy"), monthBefore = new DateTime().minusMonths(2).toString("MMMM yyyy");
        assertTrue(AppUser.until(() -> shown(root, lastMonth) != null && shown(root, monthBefore) != null));

        RecyclerView list = home.findViewById(R.id.epoxy);
        for (int i = 0; i < list.getChildCount(); i++) // a tap on the month opens it
            if (JobSteps.withText(list.getChildAt(i), lastMonth) != null) list.getChildAt(i).findViewById(R.id.content_layout).performClick();
        AppUser.idle();
        assertEquals(2 + 2, list.getAdapter().getItemCount()); // two months and the two payments of the open one
        assertNotNull(shown(root, "30"));

        list.findViewById(R.id.export_pdf_button).performClick(); // the open month's export

        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_positive) != null));
        JobSteps.inDialog(home, R.id.btn_positive).performClick();
        assertTrue(AppUser.until(() -> server.mail("omar@example.com") != null));
        String statement = server.mail("omar@example.com");
        assertTrue(statement, statement.contains("Paid Voucher 30.0") && statement.contains("Paid Voucher 60.0"));
    }
}
