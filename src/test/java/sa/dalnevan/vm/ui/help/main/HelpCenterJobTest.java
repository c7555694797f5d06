package sa.dalnevan.vm.ui.help.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.help.content.HelpCenterContentActivity;
import sa.friendimobile.vm.R;

/** The help centre lists the FAQ topics; a topic lists its articles, an article opens its page. */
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

    /** The screen's list (its fragments make it in code, without an id). */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void aTopicsArticleOpensItsPage() throws Exception {
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE_THEN_API));
        Activity screen = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView topics = list(screen.getWindow().getDecorView());
        assertTrue(AppUser.until(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0));
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 2000);
        topics.getChildAt(0).performClick();
        AppUser.idle();
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(HelpCenterContentActivity.class, intent).setup().get();
        RecyclerView articles = list(topic.getWindow().getDecorView());
        assertTrue(AppUser.until(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 2));
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 2000);
        articles.getChildAt(1).performClick();
        AppUser.idle();
        WebView page = topic.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "faqs/articles/12?lang=en", Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(AppUser.get(server, "faqs/articles/12").contains("How do I buy a data pack?"));
    }
}
