/*
 * Checks the storefront as a guest sign-up opens it, in three tests. The listed plan cards must
 * match the count of plan banners the server serves, and view all must open PlanViewAllFragment.
 * The plans summary dialog, rebuilt from its class and arguments, must show the same texts. A
 * served subcategory must survive a Parcel round trip with the same card count. Every test uses
 * the one server started for the class, and the first two launch the splash flow first so a
 * session and configuration exist.
 */
package sa.dalnevan.vm.ui.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import banner.SignUpMode;
import dalvevik.PlanViewAllFragment;
import dalvevik.StorefrontViewModel;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.friendimobile.vm.R;

/** Job: a new customer browses the storefront (the sign-up graph's storefront step): the server's plan cards, then "view all". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StorefrontJobTest {

    /**
     * Shared by all three tests and started once in startServer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void listsTheServersPlanCardsAndOpensViewAll() throws Exception {
        JobSteps.launch(); // the splash's guest session and configuration
        // as SignupNavigator opens the storefront_selection step
        Activity storefront = Robolectric.buildActivity(StorefrontActivity.class,
                StorefrontActivity.createFlagIntent(RuntimeEnvironment.getApplication(), SignUpMode.SING_UP, true)).setup().get();

        // Fetches the same categories the screen loads, so the expected count comes from the
        // server rather than a fixed number.
        String categories = AppUser.http(server, "GET", "store_front/categories", null, null);
        // Counts plan banners by splitting on the exact Type field: n matches give n+1 pieces,
        // hence the minus one. The -1 limit keeps trailing empty pieces, so a match at the very
        // end still counts. For example, two matches give three pieces and a count of 2.
        int served = categories.split("\"Type\":\"PlanInformationBanner\"", -1).length - 1;
        // At least two plans are needed so the equality below tells a full list from a single
        // card.
        assertTrue("plans served: " + served, served >= 2);
        // The recycler may not exist until the storefront content has loaded, so its presence is
        // checked before its adapter count is read.
        assertTrue("plan cards listed", AppUser.until(() -> storefront.findViewById(R.id.recycler_view_card) != null
                && ((RecyclerView) storefront.findViewById(R.id.recycler_view_card)).getAdapter().getItemCount() == served));

        storefront.findViewById(R.id.plan_view_all).performClick();
        // View all counts as open only once a PlanViewAllFragment is both attached and resumed.
        assertTrue("view all", AppUser.until(() -> ((FragmentActivity) storefront).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PlanViewAllFragment && f.isResumed())));
    }

    /** The plans summary as the system rebuilds it after a rotation (from its class and arguments): the same words. */
    @Test
    public void aRebuiltPlansSummaryKeepsItsWords() throws Exception {
        AppUser.fresh(server);
        JobSteps.launch();
        FragmentActivity screen = Robolectric.buildActivity(StorefrontActivity.class,
                StorefrontActivity.createFlagIntent(RuntimeEnvironment.getApplication(), SignUpMode.SING_UP, true)).setup().get();
        AppUser.idle();
        new ViewModelProvider(screen).get(StorefrontViewModel.class).loadPlansSummary(); // the load that opens the summary
        // The summary is taken as open once a dialog with a cancel button appears. Its texts are
        // then captured as the reference.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(screen, R.id.btn_cancel) != null));
        List<String> shown = JobSteps.dialogTexts(screen);
        // The summary dialog lives in the child fragment manager of the activity's first fragment,
        // under StorefrontFragment.TAG.
        FragmentManager fm = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(StorefrontFragment.TAG);
        // Rebuilds the dialog through the fragment factory from its class name and then hands it
        // the same arguments, as after a rotation. Anything the dialog keeps outside its arguments
        // is lost, and the texts would then differ.
        DialogFragment rebuilt = (DialogFragment) fm.getFragmentFactory().instantiate(dialog.getClass().getClassLoader(), dialog.getClass().getName());
        rebuilt.setArguments(dialog.getArguments());
        // The old dialog is removed synchronously before the rebuilt one is shown under the same
        // tag, so dialogTexts sees only the rebuilt one.
        dialog.dismissNow();
        rebuilt.show(fm, StorefrontFragment.TAG);
        AppUser.idle();
        assertEquals(shown, JobSteps.dialogTexts(screen));
    }

    @Test
    public void aServedSubCategoryKeepsItsCardsThroughAParcel() throws Exception {
        // as ChangePlanData parcels the subcategory the storefront served
        SubCategory served = new Gson().fromJson(AppUser.http(server, "GET", "store_front/sub_categories?id=1", null, null), SubCategory.class);
        // Writes and re-reads through a real Parcel. The data position must be reset to 0 before
        // reading, or createFromParcel would start past the written data.
        Parcel parcel = Parcel.obtain();
        served.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SubCategory back = SubCategory.CREATOR.createFromParcel(parcel);
        assertEquals(1, back.getId());
        // Compares the first card group's list size, so a parcel that drops nested cards fails
        // here even when the id survives.
        assertEquals(served.getCards().get(0).getCardList().size(), back.getCards().get(0).getCardList().size());
    }
}
