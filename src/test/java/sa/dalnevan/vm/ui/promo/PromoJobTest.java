/*
 * Drives the promo code screen under Robolectric against a test API server and checks the outcome
 * both on screen and on the server. enterCode loads the cached theme, opens PromoInsertActivity
 * for a number, types the code and presses submit. Each test then waits on the result. A valid
 * code leads to a redeem dialog inside RedeemPromoFragment, and its apply button must credit the
 * line in the server's rewards history. An invalid code must show the error text and leave that
 * history's total at zero.
 */
package sa.dalnevan.vm.ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Promo codes, from the promo code screen. */
@RunWith(RobolectricTestRunner.class)
public class PromoJobTest {

    /**
     * Started once for the class and shared by both tests; each test makes its own fresh number
     * and reads rewards only for that number.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Returns right after the submit click, before the server has answered, so callers poll with
     * AppUser.until instead of asserting at once.
     */
    private static FragmentActivity enterCode(String number, String code) {
        // the splash loads the theme (its promotion images) before any screen reads it from the cache
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE_THEN_API));
        FragmentActivity screen = Robolectric.buildActivity(PromoInsertActivity.class, PromoInsertActivity.createIntent(
                ApplicationProvider.getApplicationContext(), new NumberDetails(number, null))).setup().get();
        // Runs pending work so the screen has finished starting before the code is typed and
        // submitted.
        AppUser.idle();
        ((EditText) screen.findViewById(R.id.edit_code)).setText(code);
        screen.findViewById(R.id.submit_btn).performClick();
        return screen;
    }

    @Test
    public void aValidCodeIsRedeemedOnTheLine() throws Exception {
        String number = AppUser.fresh(server);
        FragmentActivity screen = enterCode(number, "WELCOME10");
        Fragment promo = screen.getSupportFragmentManager().findFragmentByTag(RedeemPromoFragment.class.getSimpleName());
        // The dialog is a child of the promo fragment, so it is looked up in that fragment's child
        // manager; it is polled because it only appears after the server's answer.
        assertTrue(AppUser.until(() -> promo.getChildFragmentManager().findFragmentByTag(RedeemPromoDialog.class.getSimpleName()) != null));
        DialogFragment dialog = (DialogFragment) promo.getChildFragmentManager().findFragmentByTag(RedeemPromoDialog.class.getSimpleName());
        // The apply button lives in the dialog's own window, not in the activity's views, so it is
        // found through getDialog.
        dialog.getDialog().findViewById(R.id.btn_apply).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                // Polled because the reward is recorded after the click; the IOException is
                // rethrown as an AssertionError because the lambda's type lets no checked
                // exception through.
                return AppUser.get(server, "history/rewards?number=" + number).contains("\"TotalRewards\":10");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void anInvalidCodeShowsTheErrorAndRedeemsNothing() throws Exception {
        String number = AppUser.fresh(server);
        FragmentActivity screen = enterCode(number, "NOSUCHCODE");
        TextView error = screen.findViewById(R.id.error_text);
        // the server refuses the code; the app has no text of its own for that error code, so it shows its fallback
        assertTrue(AppUser.until(() -> error.isShown() && error.getText().length() > 0));
        // The expected text is the app's own already-used message resource, not a text from the
        // server, which is what the fallback means here.
        assertEquals(screen.getString(R.string.src_3800_b_lbl_this_promo_code_has_already_been_used), error.getText().toString());
        // Read once without polling: the error is already shown, so the refusal has been answered,
        // and the total must still be 0.
        assertTrue(AppUser.get(server, "history/rewards?number=" + number).contains("\"TotalRewards\":0"));
    }
}
