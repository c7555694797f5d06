/*
 * Checks the play-and-win entry of the More tab on a fixed phone-sized screen. With a fresh user
 * and the server's business config loaded, it opens the home screen's More tab and taps the row.
 * The started screen must be the game page, loading the server's play-and-win address. Its close
 * image must be visible and must finish the screen.
 */
package sa.dalnevan.vm.ui.dashboard.play_win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.BusinessConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** Play & win, the More tab's row: the game's page at the business config's address, closed by its close image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PlayAndWinJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theMoreRowOpensTheGamePageAndItsCloseImageGoesBack() throws Exception {
        AppUser.fresh(server);
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API)); // the server's config, which names the game's page
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        // The bottom bar's More item is looked up by the enum's ordinal used as its view id.
        home.findViewById(NavigationItem.MORE.ordinal()).performClick();
        // Retried until clickItem reports a hit, so the row may appear some time after the tab
        // switch.
        assertTrue(AppUser.until(() -> JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3600_AA_item_play_and_win))));
        Activity game = JobSteps.next(home);
        assertTrue(String.valueOf(game), game instanceof PlayAndWinActivity);
        WebView page = game.findViewById(R.id.web_view);
        // The page must come from the test server's base URL, so a config pointing anywhere else
        // fails here.
        assertEquals(server.baseUrl() + "play-and-win", shadowOf(page).getLastLoadedUrl());
        // The server's page is HTML, so the ampersand in its title appears escaped.
        assertTrue(AppUser.get(server, "play-and-win").contains("Play &amp; win"));
        View close = game.findViewById(R.id.action_image_close);
        assertTrue(close.isShown());
        close.performClick();
        AppUser.idle();
        assertTrue(game.isFinishing());
    }
}
