/*
 * Walks the More tab into Settings of a HomeActivity on a fixed tall xxhdpi screen and checks what
 * each control leaves behind: the server's missed-call record, the started licences activity, and
 * the saved theme and language preferences. Each test starts from AppUser.fresh. The first opens
 * the theme dialog last, because picking a theme starts HomeActivity again. The second allows
 * in_app_languages and signs in again before the dashboard is built, so the language choice is
 * offered.
 */
package app.ui.lineverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.opensourcelibraries.OpenSourceLibrariesActivity;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.friendimobile.vm.R;

/**
 * A. Settings (More tab -> Settings): the missed-calls notification saved on the server (fingerprint sign-in:
 * FingerprintJobTest); the open-source licences page lists the app's libraries; the dark theme kept and the dashboard started again; for a customer with in-app languages,
 * the chosen language kept and the dashboard recreated (there are no Arabic strings: the texts stay English).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void settingsAreSaved() throws Exception {
        AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        pause(1000);
        // The bottom-bar item is looked up by the NavigationItem ordinal used as its view id.
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3103_a_settings)));
        pause(1000);

        tap(home, R.id.switch_enable_miss_calls);
        // Checked once right after the tap, with no polling; the expected text includes the
        // closing brace, so IsActivate must be the entry's last field.
        assertTrue(AppUser.get(server, "calls_notifications/customer_service").contains("{\"ServiceType\":\"missed_call\",\"IsActivate\":true}"));

        tap(home, R.id.lbl_open_sources_libraries);
        // Robolectric records started activities without creating them, so the recorded intent is
        // used to build the licences screen here.
        Activity libraries = Robolectric.buildActivity(OpenSourceLibrariesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        pause(500);
        // The screen's text is also passed as the failure message, so a failing run prints what
        // was shown.
        assertTrue(shown(libraries), shown(libraries).contains("Retrofit"));

        // last: a new theme applies to the activities created after it
        tap(home, R.id.lbl_mode_selection);
        ListView themes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 of System, Light, Dark picks Dark, which is saved as "dark".
        themes.performItemClick(themes.getChildAt(2), 2, 2); // System, Light, Dark
        pause(1000);
        assertEquals("dark", PreferenceHelper.getString(home, "fmksa_pref_dark_mode_type"));
        // The theme change shows up as a new start of HomeActivity recorded on the shadow.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenLanguageIsKeptAndTheDashboardRecreated() throws Exception {
        String number = AppUser.fresh(server);
        server.allowFeature(number, "in_app_languages");
        AppUser.signIn(number, "Fresh123!"); // the next sign-in reads the product's features
        // The controller is kept, not only the activity, because recreation replaces the instance
        // it holds.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup();
        HomeActivity home = controller.get();
        pause(1000);
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3103_a_settings)));
        pause(1000);

        tap(home, R.id.lbl_lang_selection);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of en, ar picks Arabic, which is saved as "ar".
        languages.performItemClick(languages.getChildAt(1), 1, 1); // en, ar
        pause(1000);
        assertEquals("ar", PreferenceHelper.getString(home, "fmksa_pref_in_app_language"));
        assertTrue(home.isDestroyed()); // recreated to apply the language
        // After recreation the controller holds a new, live HomeActivity in place of the destroyed
        // one.
        assertTrue(controller.get() != home && !controller.get().isDestroyed());
    }
}
