/*
 * Drives the manage-plan screen opened from the dashboard's plan card and checks the plan and
 * balance changes on the shared test API server. managePlan opens the screen and waits for its
 * plan list. clickNear and click find and press views, moving the shadow clock past the app's
 * click throttle and idling afterwards. plan and balance read the line's state back by number, and
 * StopPlanJobTest reuses click and plan. The last two tests skip the screen flow: one shows the
 * confirm dialog with its own listener, the other calls the summary view model directly.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import app.changeplan.ChangePlanFragment;
import app.changeplan.ChangePlanSummaryViewModel;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.friendimobile.vm.R;
import ui.dialog.ConfirmDialog;

/** Manage, change and renew a plan: the dashboard's plan card -> ManageYourPlanActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ManagePlanJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called for its start-up effect only; the tests call TestApi.server() again wherever they
        // need the server.
        TestApi.server();
    }

    /** The dashboard as the login opens it; its plan card's button opens the manage-plan screen. */
    public static FragmentActivity managePlan() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        // The assertion fails unless clickItem reports a click on a view showing the plan card's
        // button text.
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3100_O_btn_update_next_plan)));
        // JobSteps.next gives the activity that the click started; the cast requires it to be a
        // FragmentActivity.
        FragmentActivity manage = (FragmentActivity) JobSteps.next(home);
        assertTrue(manage instanceof ManageYourPlanActivity);
        RecyclerView list = manage.findViewById(R.id.list_plans);
        // Waits until more than one plan is listed, then scrolls to the last one so its card is
        // laid out and can be found by text.
        AppUser.until(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppUser.idle();
        return manage;
    }

    /** Clicks the view with this id in the nearest block around the text (a list item, a group). */
    static void clickNear(FragmentActivity screen, String text, int id) {
        View v = JobSteps.withText(screen.getWindow().getDecorView(), text);
        while (v != null && v.findViewById(id) == null) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue(text, v != null);
        click(v.findViewById(id));
    }

    public static void click(View v) {
        // Moves the shadow clock two seconds forward first, so back-to-back clicks are not dropped
        // by the throttle.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the app's clicks are throttled
        assertTrue(v.performClick());
        AppUser.idle();
    }

    public static JSONObject plan(String number) throws Exception {
        // Returns the Local object of the line's plans as the server reports them.
        return new JSONObject(AppUser.get(TestApi.server(), "plans?number=" + number)).getJSONObject("Local");
    }

    public static double balance(String number) throws Exception {
        return new JSONObject(AppUser.get(TestApi.server(), "me/current_balance?number=" + number)).getDouble("remaining_balance_value");
    }

    @Test
    public void changingThePlanNowMovesTheLineToTheChosenPlan() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101"); // Basic 30 (50 SAR), 150 SAR left
        FragmentActivity manage = managePlan();
        // The plan card is found by the text 3000 inside it; its container is the part that takes
        // the click.
        clickNear(manage, "3000", R.id.container); // the Max 30 card among the plans to change to
        assertTrue(AppUser.until(() -> JobSteps.withText(manage.getWindow().getDecorView(), "150 SAR / 150") != null));
        clickNear(manage, "150 SAR / 150", R.id.action_continue); // choose it
        AppUser.until(() -> manage.findViewById(R.id.action_buttons).findViewById(R.id.update_now_button).isShown());
        click(manage.findViewById(R.id.action_buttons).findViewById(R.id.update_now_button));

        AppUser.until(manage::isFinishing);
        assertEquals("Max 30", plan(number).getString("PackName"));
        assertEquals(50, balance(number), 0.001); // 150 less the new plan's 150 plus the old one's unused 50
    }

    @Test
    public void renewingThePlanChargesItsPrice() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        FragmentActivity manage = managePlan();
        click(manage.findViewById(R.id.action_next)); // "Go to renew"
        click(manage.findViewById(R.id.layout_actions).findViewById(R.id.btn_renew));

        AppUser.until(manage::isFinishing);
        // The line starts with 150 left after its 50 plan; renewing takes another 50, giving 150 -
        // 50 = 100.
        assertEquals(100, balance(number), 0.001);
    }

    @Test
    public void renewingBeyondTheBalanceOffersATopUp() throws Exception {
        String number = AppUser.active(TestApi.server(), 50, "101"); // the plan took the whole balance
        // The renewal date before the attempt, compared at the end to show the failed renewal left
        // it unchanged.
        String renewal = plan(number).getJSONObject("NextPlansRenewalDetails").getString("RenewalDate");
        FragmentActivity manage = managePlan();
        click(manage.findViewById(R.id.action_next));
        click(manage.findViewById(R.id.layout_actions).findViewById(R.id.btn_renew));

        // The subtitle names a shortfall of the full 50 price against a balance of 0, built with
        // the app's formatter and currency string so the text matches exactly.
        String shortfall = FormattingUtils.formatAmount(50.0) + " " + manage.getString(R.string.general_currency);
        assertTrue(JobSteps.dialogTexts(manage).contains(manage.getString(R.string.scr_13_4_1_c_subtitle, shortfall)));
        assertEquals(0, balance(number), 0.001);
        assertEquals(renewal, plan(number).getJSONObject("NextPlansRenewalDetails").getString("RenewalDate"));
    }

    /** The change summary's confirmation (its transaction pop-up): the price in its text, and its confirm button confirms. */
    @Test
    public void theChangeConfirmationShowsThePriceAndConfirms() throws Exception {
        AppUser.active(TestApi.server(), 200, "101");
        FragmentActivity manage = managePlan();
        // A one-element array so the anonymous listener can set it, since captured locals must be
        // effectively final.
        boolean[] confirmed = {false};
        ConfirmDialog dialog = ConfirmDialog.newInstance(new Price(150), manage.getString(R.string.scr_3204_a_confirmation_popup_description), true, "150");
        dialog.setDismissListener(new ChangePlanFragment.DialogListener() {
            @Override public void onConfirmClick() { confirmed[0] = true; }
            @Override public void onLegalClick() { }
        });
        dialog.show(manage.getSupportFragmentManager(), "confirm");
        AppUser.idle();
        // The dialog's texts are the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(JobSteps.dialogTexts(manage).toString(), JobSteps.dialogTexts(manage).contains(manage.getString(R.string.scr_3204_a_confirmation_popup_description, "150")));
        // confirmed is set only by the listener attached above, so this proves the confirm button
        // calls onConfirmClick.
        click(JobSteps.inDialog(manage, R.id.btn_plan_confirm));
        assertTrue(confirmed[0]);
    }

    @Test
    public void theChangeSummaryLoadsAndSubmitsTheChosenPlan() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        // The view model is built through the service provider without any screen, so only its
        // load and submit calls are exercised.
        ChangePlanSummaryViewModel summary = ServiceProvider.getInstance().create(ChangePlanSummaryViewModel.class);
        summary.loadPlanChangeInfo(number, "103", 0);
        // Submission waits for the loaded change info, which keeps the load-then-submit order.
        assertTrue(AppUser.until(() -> summary.getPlanChangeInfo() != null));
        summary.submitPlanChange(number, "103", null, false, null, 0);

        // The request result gets a value once the submit has finished, so the server read below
        // sees the change.
        assertTrue(AppUser.until(() -> summary.getRequestResult().getValue() != null));
        assertEquals("Max 30", plan(number).getString("PackName"));
    }
}
