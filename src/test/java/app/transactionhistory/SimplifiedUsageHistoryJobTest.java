/*
 * One test gives a fresh line two local-voice usages of 12 and 7 minutes and the
 * simplified_usage_history feature. It loads the product from the API so the home screen's usage
 * tab opens UsageHistoryFragment. The sum shown is checked against the server's summary. Opening
 * the local-calls type shows the details, whose download is tried twice: first with storage
 * unmounted, then mounted, after which Show opens the saved PDF. The finally block puts a
 * featureless fresh customer and product back, because test classes share the sandbox's
 * repositories.
 */
package app.transactionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.ConfigRepository;
import app.repository.ProductRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * N. The simplified usage history (a line whose product carries simplified_usage_history): the usage tab lists the
 * server's sums by type, a type opens its details, and their download saves the server's statement of the line.
 */
@RunWith(RobolectricTestRunner.class)
public class SimplifiedUsageHistoryJobTest {

    /**
     * Shared by the class; the finally block uses it again to reset the customer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * The fragment currently in the home screen's main container, used to tell the list from the
     * details.
     */
    private static Fragment top(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    @Test
    public void usageTabListsTheSumsAndTheDetailsDownloadTheStatement() throws Exception {
        String number = AppUser.fresh(server);
        // Two records of the same type are added so the summary must add them, 12 + 7 = 19.
        server.recordUsage(number, "VOICE-LCL", 12, "MINUTE");
        server.recordUsage(number, "VOICE-LCL", 7, "MINUTE");
        server.allowFeature(number, "simplified_usage_history");
        try {
            AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
            // The product is fetched from the API so the cached one carries the feature before the
            // home screen reads it.
            AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                    HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
            AppUser.until(() -> home.findViewById(NavigationItem.USAGE.ordinal()) != null);
            home.findViewById(NavigationItem.USAGE.ordinal()).performClick();
            assertTrue(AppUser.until(() -> top(home) instanceof UsageHistoryFragment));

            JSONArray sums = new JSONObject(AppUser.get(server, "history/usage_summary?number=" + number)).getJSONArray("ServicesSummary");
            long sum = 0;
            for (int i = 0; i < sums.length(); i++)
                if ("VOICE-LCL".equals(sums.getJSONObject(i).getString("ServiceType"))) sum = Math.round(sums.getJSONObject(i).getDouble("Value"));
            // A final copy is needed because the lambda below cannot use sum, which is assigned in
            // the loop.
            long calls = sum;
            assertTrue(calls >= 19);
            View root = home.getWindow().getDecorView();
            // The trailing space keeps "19 " from matching a longer number that merely starts with
            // those digits.
            assertTrue(AppUser.until(() -> JobSteps.withText(root, calls + " ") != null && JobSteps.withText(root, "30 Days") != null));
            assertTrue(((TextView) JobSteps.withText(root, "30 Days")).getText().toString().endsWith("30 Days"));

            assertTrue(JobSteps.clickItem(root, home.getString(R.string.scr_4450_lbl_type_local_calls)));
            assertTrue(AppUser.until(() -> top(home) instanceof UsageHistoryDetailsFragment));

            // no storage to save to: the code's own failure message
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            // With storage unmounted, the download has nowhere to save, so the failure message
            // must show.
            shadowOf(home).clickMenuItem(R.id.action_download);
            assertTrue(AppUser.until(() -> JobSteps.withText(root, home.getString(R.string.scr_4411_a_lbl_failed_download)) != null));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the message's time on screen
            // Storage is mounted again only after the failure message has had its time, so the
            // success message is not hidden behind it.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(home).clickMenuItem(R.id.action_download);
            assertTrue(AppUser.until(() -> JobSteps.withText(root, home.getString(R.string.scr_4411_a_lbl_downloaded)) != null));
            // the message's Show opens the saved file as a PDF
            JobSteps.withText(root, home.getString(R.string.scr_4411_a_action_show)).performClick();
            // The started intent is a chooser wrapping the view intent in EXTRA_INTENT; the
            // class-typed getParcelableExtra needs API 33 or later.
            Intent view = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals("application/pdf", view.getType());
            // read as the viewer would (left open: closing a descriptor needs java.io opened to Robolectric)
            InputStream in = home.getContentResolver().openInputStream(view.getData());
            // ISO-8859-1 maps each byte to one character, so the PDF's binary parts cannot break
            // the text checks.
            String statement = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            // The line for the 7-minute record proves the statement holds the server's usage rows
            // and not only a header.
            assertTrue(statement.startsWith("%PDF-") && statement.contains("Usage of " + number) && statement.contains("VOICE-LCL  7.0  MINUTE"));
        } finally {
            // the app's cached product goes back to one without the feature (test classes share the sandbox)
            AppUser.fresh(server);
            // Awaited so that the next class starts with a cached product that lacks the feature.
            AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API));
        }
    }
}
