package sa.dalnevan.vm.ui.help.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;

/** Section L: the help centre lists the FAQ topics. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void helpCentreListsTheFaqTopics() throws Exception {
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE_THEN_API));
        Activity screen = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertTrue(AppUser.until(() -> String.join("\n", StartTest.describe(screen.getWindow().getDecorView(), new java.util.ArrayList<>())).contains("Plans and packs")));
    }
}
