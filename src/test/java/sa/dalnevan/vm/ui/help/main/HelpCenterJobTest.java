/*
 * Opens the help centre and its topic screens in Robolectric against the shared test API server,
 * and checks what they list and load. A depth-first search finds the RecyclerView each screen
 * builds without an id. Each list is then measured and laid out by hand so its rows exist and can
 * be clicked. One test binds an article row twice directly through its Epoxy model and holder. It
 * then waits for the first, superseded image load to finish, and checks that the stale image never
 * reaches the row.
 */
package sa.dalnevan.vm.ui.help.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.ApiServer;
import app.helpsearch.HelpArticleItem;
import app.helpsearch.SearchArticleItemModel;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.help.content.HelpCenterContentActivity;
import sa.friendimobile.vm.R;

/** The help centre lists the FAQ topics; a topic lists its articles, an article opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterJobTest {

    /**
     * Set once before the tests and shared by all three.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void helpCentreListsTheFaqTopics() throws Exception {
        // A fresh user and a theme loaded from cache, falling back to the API, are in place before
        // the screen opens and reads them.
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE_THEN_API));
        Activity screen = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // StartTest.describe gathers the texts of the view tree into the given list. They are
        // joined with newlines so a single contains check covers every one.
        assertTrue(AppUser.until(() -> String.join("\n", StartTest.describe(screen.getWindow().getDecorView(), new java.util.ArrayList<>())).contains("Plans and packs")));
    }

    /** The screen's list (its fragments make it in code, without an id). */
    private static RecyclerView list(View v) {
        // Same depth-first search as a plain view walk: it returns the first RecyclerView in child
        // order, or null if there is none.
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
        // The topics arrive asynchronously, so the test polls until the adapter exists and holds
        // at least one row.
        assertTrue(AppUser.until(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0));
        // A RecyclerView creates child rows only after it is laid out. Without this fixed
        // 1080×2000 pass, getChildAt(0) would be null.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 2000);
        topics.getChildAt(0).performClick();
        AppUser.idle();
        // The topic click starts the content activity, and its intent is used to build that
        // activity here.
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(HelpCenterContentActivity.class, intent).setup().get();
        RecyclerView articles = list(topic.getWindow().getDecorView());
        // The test server gives the first topic exactly two articles.
        assertTrue(AppUser.until(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 2));
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 2000);
        // Clicking the second row must load article 12's page, with the English language
        // parameter, into the topic screen's web view.
        articles.getChildAt(1).performClick();
        AppUser.idle();
        WebView page = topic.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "faqs/articles/12?lang=en", Shadows.shadowOf(page).getLastLoadedUrl());
        // Confirms that the server really serves a page with that question at the article's path.
        assertTrue(AppUser.get(server, "faqs/articles/12").contains("How do I buy a data pack?"));
    }

    /** An article row rebound for an article without a topic image while the earlier topic's image still loads. */
    @Test
    public void aReboundArticleRowShowsNoEarlierTopicsImage() throws Exception {
        AppUser.fresh(server);
        // The theme is taken from the API so it can be edited. The "plans" image is then copied
        // onto the first topic's key and cached, so only topic 1 has an image.
        Theme theme = AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.API));
        theme.getFaqTopicImages().put("placeholder_general_1", theme.getFaqTopicImages().get("plans")); // topic 1 has an image
        ConfigRepository.getInstance().saveToCache(theme);
        Activity screen = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // Inflated with a parent only for its layout params; the row is never attached.
        View row = screen.getLayoutInflater().inflate(R.layout.epoxy_item_help_center_search, new FrameLayout(screen), false);
        HelpArticleItem.HelpArticleHolder holder = new HelpArticleItem.HelpArticleHolder();
        // bindView is not public on EpoxyHolder, so it is called by reflection to wire the holder
        // to the row's views.
        java.lang.reflect.Method bindView = EpoxyHolder.class.getDeclaredMethod("bindView", View.class);
        bindView.setAccessible(true);
        bindView.invoke(holder, row);
        // The first bind starts loading topic 1's image. The second rebinds the same row for an
        // article of topic 2, which has no image.
        new SearchArticleItemModel().setHelpCenterArticle(article(11, 1)).bind(holder);
        new SearchArticleItemModel().setHelpCenterArticle(article(21, 2)).bind(holder);
        // the same image once more: it is done when the first load of it would be
        AtomicBoolean loaded = new AtomicBoolean();
        // Loads the same URL again. When this load is ready, the first one would have been ready
        // too, so any late result would already be shown.
        GlideProvider.getGlide(screen).load(theme.getFaqTopicImages().get("plans").getUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                loaded.set(true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        assertTrue(AppUser.until(loaded::get));
        AppUser.idle();
        // The row's image view must stay empty; a drawable here would be topic 1's image landing
        // after the rebind.
        assertNull(((ImageView) row.findViewById(R.id.img_search)).getDrawable());
    }

    /**
     * Builds a minimal article from JSON: the given id, the name "Article <id>", and the topic id.
     */
    private static HelpCenterArticle article(int id, int topic) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Article " + id + "\",\"topic_id\":" + topic + "}", HelpCenterArticle.class);
    }
}
