/*
 * Opens MoreFragmentLoaderActivity on the services list for a fresh account's activated line. It
 * taps every clickable view of every row and records what each opened: the short class name of a
 * started activity, the texts of a dialog, or null. Rows are scrolled to one at a time, and the
 * list is measured and laid out by hand so their holders can be found. The test needs more than
 * one entry and requires each one except the store locator to open something.
 */
package optionalservices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import app.services.OptionalNavigation;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** The services menu (More -> Optional services): each service of the business config opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OptionalServicesJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void eachServiceOpensItsScreen() throws Exception {
        String number = AppUser.fresh(TestApi.server());
        // The line activated by the fresh sign-up is passed to the screen in its intent.
        NumberDetails line = UserSessionHelper.getActivatedNumber();
        MoreFragmentLoaderActivity services = Robolectric.buildActivity(MoreFragmentLoaderActivity.class,
                MoreFragmentLoaderActivity.newIntent(ApplicationProvider.getApplicationContext(), line, OptionalNavigation.Services)).setup().get();
        AppUser.idle();
        RecyclerView list = services.findViewById(R.id.optional_list);
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling, idling, then measuring and laying out at the list's own size lets the
            // holder for position i be found.
            list.scrollToPosition(i);
            AppUser.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(i);
            // A row with no holder yields an empty list, so it adds nothing.
            for (View tap : item == null ? new ArrayList<View>() : clickable(item.itemView, new ArrayList<>())) {
                tap.performClick();
                AppUser.idle();
                // Each tap's started intent is taken off the shadow, so the next tap reads only
                // its own.
                Intent started = shadowOf(services).getNextStartedActivity();
                // The key is the tapped view's description joined with spaces; two views with the
                // same description keep only the later result.
                opened.put(String.join(" ", StartTest.describe(tap, new ArrayList<>())),
                        started != null ? started.getComponent().getShortClassName()
                                : JobSteps.dialogTexts(services).isEmpty() ? null : "dialog " + JobSteps.dialogTexts(services));
            }
        }
        System.out.println("Services of " + number + ": " + opened);
        // Requiring more than one entry catches a list that loaded nothing or only one row.
        assertTrue(opened.size() > 1);
        // the store locator first asks Play services' location settings, which never answer here (README): left out
        String storeLocator = services.getString(R.string.scr_3600_AA_item_store_locator);
        // Each entry must have opened an activity or a dialog; the store locator is matched by its
        // label text.
        opened.forEach((service, screen) -> assertTrue(service + " opened nothing", screen != null || service.equals(storeLocator)));
    }

    /** The views that take a tap under v (a section holds several services). */
    private static ArrayList<View> clickable(View v, ArrayList<View> out) {
        // A view with a listener is kept and its children are still searched, so nested clickable
        // views all count.
        if (v.hasOnClickListeners()) out.add(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            clickable(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
