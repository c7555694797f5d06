/*
 * Tests each entry of a line's menu on the dashboard for the seed customer. The tests check the
 * result on the server, the clipboard, or the started intent, sheet or dialog. `home()` signs in
 * and opens the dashboard, and `menuOf` refreshes it so the line's allowed entries load, then taps
 * the line's row and returns the popup. Dialog steps go through `JobSteps.inDialog` and
 * `clickConfirm`. Server state is read back by `line`, which looks the number up in the customer's
 * numbers list.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.data_pool_sharing.DPSActivity;
import sa.dalnevan.vm.ui.managesims.createaccount.ManageSimCreateAccountActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;
import passwordconfirm.PasswordConfirmationDialog;
import selsatix.WalletBottomSheet;

/**
 * The number menu of HomeActivity (a line's row in the dashboard's numbers list): each entry reaches its
 * result on the server or opens the screen the code names. The seed customer has lines 966500000004 and
 * 966500000005 and has handed 966500000006 and 966500000007 to noor@example.com.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NumberMenuJobTest {

    /**
     * Lines named in the class comment: one of the customer's own and two handed to another user.
     */
    private static final String OWN = "966500000005", HANDED = "966500000006", HANDED_TOO = "966500000007";

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /** Signs in, opens the dashboard, pulls it to refresh (which loads the line's allowed features) and taps the line. */
    private static View menuOf(HomeActivity home, String number) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) DashboardJobTest.current(home)).onRefresh();
        // The refresh must settle before the row is tapped, or the popup may lack the entries that
        // depend on the line's features.
        AppUser.idle();
        // The row is found by the number past its first five characters, e.g. 0000005 for
        // 966500000005.
        assertTrue(JobSteps.clickItem(DashboardJobTest.numbers(home), number.substring(5)));
        // The menu is the latest popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static HomeActivity home() {
        AppUser.signIn(DashboardJobTest.LAYLA, DashboardJobTest.LAYLA_PASSWORD);
        return DashboardJobTest.openDashboard();
    }

    /**
     * Throws `AssertionError` when the number is absent, which the `until` lambda in
     * `takeSimBackNeedsThePassword` treats as not yet.
     */
    private static JSONObject line(String number) throws Exception {
        JSONArray lines = new JSONArray(AppUser.get(TestApi.server(), "customer/numbers"));
        for (int i = 0; i < lines.length(); i++)
            if (number.equals(lines.getJSONObject(i).getString("MSISDN"))) return lines.getJSONObject(i);
        throw new AssertionError("no line " + number);
    }

    private static void tap(HomeActivity home, View menu, int entry) {
        assertTrue(JobSteps.clickItem(menu, home.getString(entry)));
    }

    /** Types into the dialog's field once its text watcher (debounced by half a second) has seen the prefilled text. */
    private static void type(View dialogView, String text) throws InterruptedException {
        // 600 ms is past the 500 ms debounce, so the watcher settles on the prefilled text before
        // the new text is set, and again after.
        Thread.sleep(600);
        AppUser.idle();
        // The first EditText found depth-first from the dialog's root view is the name field.
        EditText field = editText(dialogView.getRootView());
        field.setText(text);
        Thread.sleep(600);
        AppUser.idle();
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Idling first lets a pending launch be recorded. `getNextStartedActivity` consumes it, so
     * each intent is returned once.
     */
    private static Intent started(HomeActivity home) {
        AppUser.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void renameSendsTheNewName() throws Exception {
        HomeActivity home = home();
        tap(home, menuOf(home, OWN), R.string.popup_15_1_4_a_action_edit_name);
        View save = JobSteps.inDialog(home, R.id.btn_save);
        type(save, "Work phone");
        save.performClick();
        AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_save) == null);
        assertEquals("Work phone", line(OWN).getString("Name"));
    }

    @Test
    public void aBlankNameIsRefused() throws Exception {
        HomeActivity home = home();
        // The name before the attempt, to prove a refused save leaves it unchanged.
        String before = line(OWN).getString("Name");
        tap(home, menuOf(home, OWN), R.string.popup_15_1_4_a_action_edit_name);
        View save = JobSteps.inDialog(home, R.id.btn_save);
        // Only spaces: the dialog must show its invalid-name error and send nothing.
        type(save, "   ");
        save.performClick();
        AppUser.idle();
        assertNotNull(JobSteps.withText(save.getRootView(), home.getString(R.string.error_invalid_name)));
        assertEquals(before, line(OWN).getString("Name"));
    }

    @Test
    public void copyPukPutsTheLinesPukOnTheClipboard() throws Exception {
        HomeActivity home = home();
        tap(home, menuOf(home, OWN), R.string.popup_15_1_4_a_action_copy_puk);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line(OWN).getString("PUKCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void makePrimaryMakesTheLinePrimary() throws Exception {
        HomeActivity home = home();
        // Chooses whichever of the two own lines is not primary, so the action changes something.
        String number = line(OWN).getBoolean("IsPrimary") ? DashboardJobTest.LAYLA : OWN;
        tap(home, menuOf(home, number), R.string.popup_15_1_4_a_action_make_primary);
        assertTrue(clickConfirm(home, R.string.scr_13_0_1_action_confirm));
        AppUser.idle();
        assertTrue(line(number).getBoolean("IsPrimary"));
    }

    @Test
    public void topUpOpensTheVoucherScreenForTheLine() throws Exception {
        HomeActivity home = home();
        // The label is the resource formatted with an empty argument and trimmed, which is how the
        // menu text is matched.
        assertTrue(JobSteps.clickItem(menuOf(home, OWN), home.getString(R.string.popup_3902_a_action_top_up_ios, "").trim()));
        Intent intent = started(home);
        assertEquals(OneOffVoucherActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void shareDataOpensDataSharing() throws Exception {
        HomeActivity home = home();
        tap(home, menuOf(home, OWN), R.string.scr_3902_lbl_share_data);
        assertEquals(DPSActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void assignSimAsksThenOpensTheNewUsersAccount() throws Exception {
        HomeActivity home = home();
        String number = line(OWN).getBoolean("IsPrimary") ? DashboardJobTest.LAYLA : OWN;
        tap(home, menuOf(home, number), R.string.popup_15_1_4_a_action_assign_sim);
        assertTrue(clickConfirm(home, R.string.popup_15_1_5_action_confirm));
        assertEquals(ManageSimCreateAccountActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void autoAllowanceOfAHandedLineShowsTheWalletSheet() throws Exception {
        HomeActivity home = home();
        // A line handed to another user, whose menu offers auto allowance; the wallet sheet must
        // appear among the fragments.
        assertTrue(JobSteps.clickItem(menuOf(home, HANDED_TOO), home.getString(R.string.popup_3902_i_action_auto_allowance_ios, "").trim()));
        AppUser.idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WalletBottomSheet));
    }

    @Test
    public void takeSimBackNeedsThePassword() throws Exception {
        HomeActivity home = home();
        tap(home, menuOf(home, HANDED), R.string.popup_15_1_4_d_action_remove_user);
        assertTrue(clickConfirm(home, R.string.popup_15_1_6_action_confirm));
        View submit = JobSteps.inDialog(home, R.id.submit_button);
        EditText password = ((VirginPasswordEditTextUpdated) JobSteps.inDialog(home, R.id.password_edit)).getEditTextView();
        // A wrong password first: the error must show and the line must stay with its new owner.
        password.setText("Wrong123!");
        submit.performClick();
        AppUser.until(() -> JobSteps.withText(submit.getRootView(), home.getString(R.string.error_invalid_password)) != null);
        assertNotNull(JobSteps.withText(submit.getRootView(), home.getString(R.string.error_invalid_password)));
        assertEquals("owner", line(HANDED).getString("AccessTypeName"));

        // The password dialog is dismissed so the second attempt starts from a new menu.
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PasswordConfirmationDialog)
                .forEach(f -> ((PasswordConfirmationDialog) f).dismiss());
        AppUser.idle();
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the line's row takes one tap in 1.5 s
        tap(home, menuOf(home, HANDED), R.string.popup_15_1_4_d_action_remove_user);
        assertTrue(clickConfirm(home, R.string.popup_15_1_6_action_confirm));
        ((VirginPasswordEditTextUpdated) JobSteps.inDialog(home, R.id.password_edit)).getEditTextView().setText(DashboardJobTest.LAYLA_PASSWORD);
        JobSteps.inDialog(home, R.id.submit_button).performClick();
        // The server may update later than the tap, so this polls, and lookup failures count as
        // not yet.
        AppUser.until(() -> {
            try {
                return "customer".equals(line(HANDED).getString("AccessTypeName"));
            } catch (Exception e) {
                return false;
            }
        });
        // Taking the SIM back also moves the line's email back to the seed customer's.
        assertEquals("layla@example.com", line(HANDED).getString("Email"));
    }

    /** Clicks the confirm button of the confirmation dialog shown last. */
    private static boolean clickConfirm(HomeActivity home, int text) {
        // Looks for a `ConfirmDialogFragment` whose dialog shows the button text. Returns false
        // when no dialog has it.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof dialogs.ConfirmDialogFragment && ((dialogs.ConfirmDialogFragment) f).getDialog() != null) {
                // Climbs from the matched text to the nearest view with a click listener, since
                // the text may sit inside a clickable container.
                View confirm = JobSteps.withText(((dialogs.ConfirmDialogFragment) f).getDialog().getWindow().getDecorView(), home.getString(text));
                while (confirm != null && !confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();
                if (confirm != null) {
                    confirm.performClick();
                    AppUser.idle();
                    return true;
                }
            }
        }
        return false;
    }
}
